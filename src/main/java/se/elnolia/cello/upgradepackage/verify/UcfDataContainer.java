package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;

/**
 * The UCF data that the PIU type checks of slots in more than one SwAllocation read: those
 * slots, and the names of the repertoires that the UCF defines.
 */
public class UcfDataContainer {

    /** Slot MOs connected to more than one SwAllocation. */
    public final Collection slotsInSeveralSwAllocations;

    /** The names of the repertoires of the UCF. */
    public final Collection ucfRepertoireNames;

    /**
     * Both collections are kept as passed, not copied, so later changes to them show through the
     * fields.
     */
    public UcfDataContainer(Collection aSlots, Collection aRepertoireNames) {
        slotsInSeveralSwAllocations = aSlots;
        ucfRepertoireNames = aRepertoireNames;
    }
}
