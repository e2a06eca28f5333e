package se.elnolia.cello.su.upgradedbstorage;

/**
 * The Upgrade DB could not be read or written.
 */
public class UpgradeDB_StorageHandlerException extends Exception {

    /**
     * Creates the exception with its message.
     */
    public UpgradeDB_StorageHandlerException(String aMessage) {
        super(aMessage);
    }
}
