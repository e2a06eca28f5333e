package se.elnolia.cello.upgradepackage.verify;

/**
 * A verification found that the upgrade is not possible; the rejected event tells why.
 */
public class VerifyFoundUpgradeNotPossibleException extends RuntimeException {

    /**
     * Unchecked, so it can pass through methods that declare no exceptions.
     */
    public VerifyFoundUpgradeNotPossibleException(String aMessage) {
        super(aMessage);
    }
}
