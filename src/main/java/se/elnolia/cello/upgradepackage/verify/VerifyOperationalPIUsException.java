package se.elnolia.cello.upgradepackage.verify;

/**
 * The operational states of the PIUs could not be verified.
 */
public class VerifyOperationalPIUsException extends Exception {

    /**
     * The message is all it carries; no cause is chained.
     */
    public VerifyOperationalPIUsException(String aMessage) {
        super(aMessage);
    }
}
