package se.elnolia.cello.upgradepackage.verify;

/**
 * The upgrade window could not be verified.
 */
public class VerifyUpgradeWindowException extends Exception {

    /**
     * The message is all it carries; no cause is chained.
     */
    public VerifyUpgradeWindowException(String aMessage) {
        super(aMessage);
    }
}
