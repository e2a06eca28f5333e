package se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event;

import java.util.EventObject;
import java.util.Vector;

/**
 * The types of upgrade that an upgrade package supports from the active one.
 */
public class ReadSupportedUpgradeTypesStatusResponseEvent extends EventObject {

    /** The supported types (TypeOfUpgrade), in the order Upgrade, RebootNodeUpgrade, Update. */
    public Vector supportedUpgradeTypes = null;

    /**
     * @param aSource Object the service that answers.
     * @param aSupportedUpgradeTypes Vector the supported types (TypeOfUpgrade).
     */
    public ReadSupportedUpgradeTypesStatusResponseEvent(Object aSource, Vector aSupportedUpgradeTypes) {
        super(aSource);
        // The vector is stored as given, not copied; from the service it is empty, not null, when
        // no type is supported.
        supportedUpgradeTypes = aSupportedUpgradeTypes;
    }
}
