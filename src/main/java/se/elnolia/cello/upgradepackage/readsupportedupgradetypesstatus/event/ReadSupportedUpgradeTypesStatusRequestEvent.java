package se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event;

import java.util.EventObject;

/**
 * A request to read which types of upgrade an upgrade package supports.
 */
public class ReadSupportedUpgradeTypesStatusRequestEvent extends EventObject {

    /**
     * @param aSource Object the UpgradePackage MO whose supported upgrade types are read.
     */
    public ReadSupportedUpgradeTypesStatusRequestEvent(Object aSource) {
        // The source must be an UpgradePackageMoImpl; the service casts it and fails otherwise.
        super(aSource);
    }
}
