package se.elnolia.cello.upgradepackage.util.mohandler.managedelement;

/**
 * The node's core MPs could not be found.
 */
public class ManagedElementMO_HandlerException extends Exception {

    public ManagedElementMO_HandlerException(String aMessage) {
        // Carries the message only; the handler puts the cause's text into it.
        super(aMessage);
    }
}
