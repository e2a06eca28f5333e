package se.elnolia.cello.su.extsuif.upgradepackage.util.enumer;

/**
 * The kinds of upgrade that an upgrade window's cases name; the value is the
 * UpgradeCase type text of the upgrade control file.
 */
public class TypeOfUpgrade extends Enumer {

    /** An upgrade run by an upgrade sequence. */
    public static final TypeOfUpgrade Upgrade = new TypeOfUpgrade("Upgrade");

    /** An upgrade with a restart of the node. */
    public static final TypeOfUpgrade RebootNodeUpgrade = new TypeOfUpgrade("RebootNodeUpgrade");

    /** An update run by an update sequence. */
    public static final TypeOfUpgrade Update = new TypeOfUpgrade("Update");

    /**
     * Private, so these three are the only kinds. Their values must match the UpgradeCase type
     * text exactly, because Enumer compares case-sensitively.
     */
    private TypeOfUpgrade(String aValue) {
        super(aValue);
    }
}
