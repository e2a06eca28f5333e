package se.elnolia.cello.upgradepackage.util.mohandler.swallocation;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.transaction.Coordinator;

/**
 * The SU's access to the node's SwAllocation MOs.
 */
public interface SwAllocationMO_HandlerInterface {

    /**
     * The Slot MOs of the SwAllocations that hold a repertoire of the names (Strings), each
     * once.
     */
    Vector getConnectedSlots(Collection aRepertoireNames, Coordinator aContext);
}
