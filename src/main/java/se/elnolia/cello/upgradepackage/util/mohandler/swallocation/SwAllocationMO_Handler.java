/*
 * Collects the slots served by the repertoires named in the request, going from each SwAllocation
 * MO's repertoire list to its slot list. The given context is passed to both attribute reads.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.swallocation;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Reads the SwAllocation MOs.
 */
public class SwAllocationMO_Handler implements SwAllocationMO_HandlerInterface {

    public Vector getConnectedSlots(Collection aRepertoireNames, Coordinator aContext) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getConnectedSlots(Collection aRepertoireNames, Coordinator aContext)",
                        "aRepertoireNames: " + aRepertoireNames + "\n\taContext: " + aContext);
        }
        Vector theSlots = new Vector();
        for (MoIterator theMos = MoRepository.instance().lookupType("SwAllocation"); theMos.hasMoreElements();) {
            SwAllocationMoSU_Access theAllocation = (SwAllocationMoSU_Access) theMos.nextMo();
            ManagedObject[] theRepertoires = theAllocation.getRepertoireList(aContext);
            // Each matching repertoire adds the allocation's slots again, so the containment check
            // below keeps each slot only once.
            for (int i = 0; i < theRepertoires.length; i++) {
                // Null entries are skipped, and a repertoire matches by its identity. A null names
                // collection throws NullPointerException here once a non-null repertoire is met.
                if (theRepertoires[i] != null && aRepertoireNames.contains(theRepertoires[i].getIdentity())) {
                    ManagedObject[] theSlotList = theAllocation.getSlotList(aContext);
                    for (int j = 0; j < theSlotList.length; j++) {
                        // Slots keep the order they are first met. Example: allocation A lists R1
                        // and R2 with slots S1 and S2, and allocation B lists R1 with slot S2; for
                        // names {R1, R2} the result is [S1, S2].
                        if (theSlotList[j] != null && !theSlots.contains(theSlotList[j])) {
                            theSlots.add(theSlotList[j]);
                        }
                    }
                }
            }
        }
        return theSlots;
    }
}
