package se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event;

import java.util.EventObject;

/**
 * The types of upgrade that an upgrade package supports from the active one.
 */
public class ReadSupportedUpgradeTypesStatusResponseEvent extends EventObject {

    /**
     * @param aSource Object the service that answers.
     */
    public ReadSupportedUpgradeTypesStatusResponseEvent(Object aSource) {
        super(aSource);
    }
}
