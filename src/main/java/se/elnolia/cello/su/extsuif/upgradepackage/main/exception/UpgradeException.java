package se.elnolia.cello.su.extsuif.upgradepackage.main.exception;

/**
 * An upgrade request was aborted.
 */
public class UpgradeException extends Exception {

    /**
     * @param aMessage String the reason.
     */
    public UpgradeException(String aMessage) {
        // Only the reason is kept; no cause is chained.
        super(aMessage);
    }
}
