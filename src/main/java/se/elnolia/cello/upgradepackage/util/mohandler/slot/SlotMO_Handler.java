/*
 * Reads Slot MOs and finds the SwAllocation MOs whose slot lists name a slot. Every lookup scans
 * the repository on each call; nothing is cached. The product accessors read the Slot MO with a
 * null context.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.slot;

import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Reads the Slot MOs and the SwAllocation MOs that name them.
 */
public class SlotMO_Handler implements SlotMO_HandlerInterface {

    public SwAllocationMoSU_Access[] getConnectedSwAllocations(SlotMoSU_Access aSlot) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getConnectedSwAllocations(SlotMoSU_Access aSlot)", "aSlot: " + aSlot);
        }
        Vector theAllocations = new Vector();
        for (MoIterator theMos = MoRepository.instance().lookupType("SwAllocation"); theMos.hasMoreElements();) {
            SwAllocationMoSU_Access theAllocation = (SwAllocationMoSU_Access) theMos.nextMo();
            // Membership uses equals on the slot list's elements, so only an allocation that lists
            // this Slot MO counts. The result keeps the repository's order.
            if (Arrays.asList(theAllocation.getSlotList(null)).contains(aSlot)) {
                theAllocations.add(theAllocation);
            }
        }
        return (SwAllocationMoSU_Access[]) theAllocations.toArray(new SwAllocationMoSU_Access[0]);
    }

    public String getSlotProductNumber(SlotMoSU_Access aSlot) {
        // Read straight from the Slot MO; nothing is looked up in the repository.
        return aSlot.getProductNumber(null);
    }

    public String getSlotRState(SlotMoSU_Access aSlot) {
        // The R-state is the slot's product revision attribute.
        return aSlot.getProductRevision(null);
    }

    public Vector getSlotsWithUpgradeGroupTypeNames(Collection anUpgradeGroupTypeNames) throws SlotMO_HandlerException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getSlotsWithUpgradeGroupTypeNames(Collection anUpgradeGroupTypeNames)",
                        "anUpgradeGroupTypeNames: " + anUpgradeGroupTypeNames);
        }
        Vector theSlots = new Vector();
        try {
            for (MoIterator theMos = MoRepository.instance().lookupType("Slot"); theMos.hasMoreElements();) {
                SlotMoSU_Access theSlot = (SlotMoSU_Access) theMos.nextMo();
                // A slot is kept when its upgrade group type name is in the collection. A null
                // collection throws NullPointerException here, and this exception is not wrapped.
                if (anUpgradeGroupTypeNames.contains(theSlot.getUpgradeGroupTypeName(null))) {
                    theSlots.add(theSlot);
                }
            }
        } catch (ClassCastException e) {
            throw new SlotMO_HandlerException("A Slot MO is not a slot of the node: " + e.getMessage());
        }
        return theSlots;
    }
}
