package se.elnolia.cello.upgradepackage.util.mohandler.rpu;

/**
 * The node's RPU MOs could not be read or checked.
 */
public class RPU_MO_HandlerException extends Exception {

    public RPU_MO_HandlerException(String aMessage) {
        // Carries the message only; the handler puts the failing RPU and the cause's text into it.
        super(aMessage);
    }
}
