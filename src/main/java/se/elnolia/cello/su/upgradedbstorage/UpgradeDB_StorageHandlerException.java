package se.elnolia.cello.su.upgradedbstorage;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * The Upgrade DB could not be read or written.
 */
public class UpgradeDB_StorageHandlerException extends MoAccessException {

    /**
     * Creates the exception with its message.
     */
    public UpgradeDB_StorageHandlerException(String aMessage) {
        // A MoAccessException, so callers that handle MO access errors also handle this one.
        super(aMessage);
    }
}
