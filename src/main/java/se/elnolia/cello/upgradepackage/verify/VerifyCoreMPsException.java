package se.elnolia.cello.upgradepackage.verify;

/**
 * The core MPs could not be verified.
 */
public class VerifyCoreMPsException extends Exception {

    /**
     * Only a message is kept; no cause is chained.
     */
    public VerifyCoreMPsException(String aMessage) {
        super(aMessage);
    }
}
