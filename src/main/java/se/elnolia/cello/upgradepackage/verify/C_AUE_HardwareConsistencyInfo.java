/*
 * Holds one hardware finding as a text that the constructor builds once. Equality, hash code and
 * string form all come from that text, so two findings with the same PIU, type of upgrade, case,
 * board and PIU type count as one in a set.
 */
package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.TypeOfUpgrade;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;

/**
 * A core MP whose configured PIU type does not match the board in its slot, found for an
 * upgrade type and case.
 */
public class C_AUE_HardwareConsistencyInfo {

    private final String myText;

    public C_AUE_HardwareConsistencyInfo(PlugInUnitMoSU_Access aPIU, TypeOfUpgrade aTypeOfUpgrade, String aCase,
            SlotMoSU_Access aSlot, PiuTypeMoSU_Access aPiuType) {
        // A null type of upgrade leaves out its value, and a null PIU type prints as "none". aSlot
        // must not be null, as its product number and revision are read.
        myText = aPIU + " (" + (aTypeOfUpgrade == null ? "" : aTypeOfUpgrade.getValue() + " ") + "case " + aCase
                + "): board " + aSlot.getProductNumber(null) + " " + aSlot.getProductRevision(null) + ", PIU type "
                + (aPiuType == null ? "none" : aPiuType.getProductNumber(null) + " " + aPiuType.getProductRevision(null));
    }

    public C_AUE_HardwareConsistencyInfo(PlugInUnitMoSU_Access aPIU, TypeOfUpgrade aTypeOfUpgrade, String aCase,
            SlotMoSU_Access aSlot) {
        this(aPIU, aTypeOfUpgrade, aCase, aSlot, null);
    }

    public boolean equals(Object anObject) {
        // The other object's toString is its text, so equals agrees with hashCode.
        return anObject instanceof C_AUE_HardwareConsistencyInfo && myText.equals(anObject.toString());
    }

    public int hashCode() {
        return myText.hashCode();
    }

    public String toString() {
        return myText;
    }
}
