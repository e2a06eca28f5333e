package se.elnolia.cello.upgradepackage.install;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * A cancel of an installation is rejected, e.g. since no installation is executing.
 */
public class CancelInstallRequestException extends MoAccessException {

    /**
     * @param aMessage String the reason.
     */
    public CancelInstallRequestException(String aMessage) {
        // As a MoAccessException it can be thrown from methods declared to throw that type.
        super(aMessage);
    }
}
