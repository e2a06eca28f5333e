package se.elnolia.cello.upgradepackage.verify;

/**
 * The supported PIUs could not be verified.
 */
public class VerifySupportedPIUsException extends Exception {

    /**
     * The message is all it carries; no cause is chained.
     */
    public VerifySupportedPIUsException(String aMessage) {
        super(aMessage);
    }
}
