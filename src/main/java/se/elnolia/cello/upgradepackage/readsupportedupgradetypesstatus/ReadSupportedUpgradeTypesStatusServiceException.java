package se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * The supported upgrade types status could not be read.
 */
public class ReadSupportedUpgradeTypesStatusServiceException extends MoAccessException {

    /**
     * @param aMessage String the reason.
     */
    public ReadSupportedUpgradeTypesStatusServiceException(String aMessage) {
        // As a MoAccessException, a read failure reaches callers as an MO access failure.
        super(aMessage);
    }
}
