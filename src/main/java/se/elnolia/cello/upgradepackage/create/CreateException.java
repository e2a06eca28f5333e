package se.elnolia.cello.upgradepackage.create;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * An UpgradePackage MO could not be created; the message tells why.
 */
public class CreateException extends MoAccessException {

    /**
     * As a MoAccessException it can leave create through that method's throws MoAccessException
     * clause.
     */
    public CreateException(String aMessage) {
        super(aMessage);
    }
}
