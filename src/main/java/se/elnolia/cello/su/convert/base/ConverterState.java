package se.elnolia.cello.su.convert.base;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt;

/**
 * Why the converter runs: an upgrade, the step before it, or a restore.
 */
public class ConverterState extends EnumInt {

    public static final ConverterState UPGRADE = new ConverterState(0, "upgrade");

    public static final ConverterState PREUPGRADE = new ConverterState(1, "preupgrade");

    public static final ConverterState RESTORE = new ConverterState(2, "restore");

    /**
     * Private, so UPGRADE, PREUPGRADE and RESTORE, valued 0, 1 and 2, are the only states.
     */
    private ConverterState(int aValue, String aDescription) {
        super(aValue, aDescription);
    }
}
