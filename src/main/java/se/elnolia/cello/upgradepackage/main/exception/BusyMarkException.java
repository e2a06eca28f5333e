package se.elnolia.cello.upgradepackage.main.exception;

/**
 * The SU logic could not be busy marked.
 */
public class BusyMarkException extends ActionNotAllowedException {

    /**
     * A failed busy mark is thereby also an action not allowed now.
     */
    public BusyMarkException(String aMessage) {
        super(aMessage);
    }
}
