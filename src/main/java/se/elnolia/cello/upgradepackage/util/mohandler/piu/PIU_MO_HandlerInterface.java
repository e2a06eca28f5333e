package se.elnolia.cello.upgradepackage.util.mohandler.piu;

import java.util.Collection;

import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;

/**
 * The SU's access to the node's PlugInUnit (PIU) MOs.
 */
public interface PIU_MO_HandlerInterface {

    /**
     * All PIU MOs of the node.
     */
    Collection getAllPIU_MOs();

    /**
     * The slot that the PIU is in.
     */
    SlotMoSU_Access getSlotMO(PlugInUnitMoSU_Access aPIU);

    /**
     * The PIU in the slot, or null.
     */
    PlugInUnitMoSU_Access getPIU_MO(SlotMoSU_Access aSlot);

    /**
     * True when every PIU is operationally enabled.
     */
    boolean isAllPIUEnabled();
}
