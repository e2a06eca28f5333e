package se.elnolia.cello.upgradepackage.upgrade.step.replaceconfigsupportmos;

/**
 * Handling of the reliable program uniters (RPUs) failed.
 */
public class RPU_HandlerException extends Exception {

    /**
     * @param aMessage String the reason.
     */
    public RPU_HandlerException(String aMessage) {
        // The message is the only state kept; no cause is chained.
        super(aMessage);
    }
}
