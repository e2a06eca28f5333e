package se.elnolia.cello.su.extsuif.upgradepackage.util.enumer;

/**
 * The kinds of upgrade that an upgrade window's cases name; the description is the
 * UpgradeCase type text of the upgrade control file.
 */
public class TypeOfUpgrade extends EnumInt {

    /** An upgrade run by an upgrade sequence. */
    public static final TypeOfUpgrade Upgrade = new TypeOfUpgrade(0, "Upgrade");

    /** An upgrade with a restart of the node. */
    public static final TypeOfUpgrade RebootNodeUpgrade = new TypeOfUpgrade(1, "RebootNodeUpgrade");

    /** An update run by an update sequence. */
    public static final TypeOfUpgrade Update = new TypeOfUpgrade(2, "Update");

    private TypeOfUpgrade(int aValue, String aDescription) {
        super(aValue, aDescription);
    }
}
