package se.elnolia.cello.upgradepackage.util.mohandler.slot;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;

/**
 * The SU's access to the node's Slot MOs.
 */
public interface SlotMO_HandlerInterface {

    /**
     * The SwAllocation MOs whose slot lists hold the slot.
     */
    SwAllocationMoSU_Access[] getConnectedSwAllocations(SlotMoSU_Access aSlot);

    /**
     * The product number of the board in the slot.
     */
    String getSlotProductNumber(SlotMoSU_Access aSlot);

    /**
     * The R-state of the board in the slot.
     */
    String getSlotRState(SlotMoSU_Access aSlot);

    /**
     * The Slot MOs whose upgrade group type is among the names (Strings).
     */
    Vector getSlotsWithUpgradeGroupTypeNames(Collection anUpgradeGroupTypeNames) throws SlotMO_HandlerException;
}
