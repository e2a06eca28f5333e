package se.elnolia.cello.upgradepackage.verify;

/**
 * The CVs that an upgrade creates could not be verified.
 */
public class VerifyCreationOfCVsException extends Exception {

    /**
     * Only a message is kept; no cause is chained.
     */
    public VerifyCreationOfCVsException(String aMessage) {
        super(aMessage);
    }
}
