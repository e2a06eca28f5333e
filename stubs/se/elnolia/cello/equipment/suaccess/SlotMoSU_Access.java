// Stands in for the node platform: a Slot MO as the SU reads it.
package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A Slot MO: productNumber and productRevision are those of the board in the slot (its
 * hardware), upgradeGroupTypeName the upgrade group the slot belongs to.
 */
public class SlotMoSU_Access extends ManagedObject {

    public SlotMoSU_Access(ManagedObject aParent, String anIdentity) {
        super(aParent, "Slot", anIdentity);
    }

    /**
     * The product number of the board in the slot, or null.
     */
    public String getProductNumber(Coordinator aContext) {
        return (String) getAttribute("productNumber");
    }

    /**
     * The R-state (revision) of the board in the slot, or null.
     */
    public String getProductRevision(Coordinator aContext) {
        return (String) getAttribute("productRevision");
    }

    /**
     * The name of the upgrade group type of the slot, or null.
     */
    public String getUpgradeGroupTypeName(Coordinator aContext) {
        return (String) getAttribute("upgradeGroupTypeName");
    }
}
