package se.elnolia.cello.upgradepackage.util.mohandler.managedelement;

import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;

/**
 * The SU's access to the node as a whole.
 */
public interface ManagedElementMO_HandlerInterface {

    /**
     * The core MPs: the PIUs in the slots of the RPU that runs the node's JVM, the fault
     * tolerant core (FTC); null when the node has none.
     */
    PlugInUnitMoSU_Access[] getFtcMos() throws ManagedElementMO_HandlerException;
}
