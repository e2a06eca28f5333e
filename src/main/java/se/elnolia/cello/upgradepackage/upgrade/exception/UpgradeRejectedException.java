package se.elnolia.cello.upgradepackage.upgrade.exception;

/**
 * An upgrade, or a step of it, is rejected.
 */
public class UpgradeRejectedException extends Exception {

    /**
     * @param aMessage String the reason.
     */
    public UpgradeRejectedException(String aMessage) {
        // The reason is the only detail the exception carries.
        super(aMessage);
    }
}
