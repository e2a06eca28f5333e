package se.elnolia.cello.upgradepackage.main.exception;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * An action or operation on the UpgradePackage MO is not allowed now.
 */
public class ActionNotAllowedException extends MoAccessException {

    /**
     * As a MoAccessException it reaches callers that handle MO access failures.
     */
    public ActionNotAllowedException(String aMessage) {
        super(aMessage);
    }
}
