package se.elnolia.cello.upgradepackage.verify;

/**
 * The checksums could not be verified.
 */
public class VerifyChecksumException extends Exception {

    /**
     * Only a message is kept; no cause is chained.
     */
    public VerifyChecksumException(String aMessage) {
        super(aMessage);
    }
}
