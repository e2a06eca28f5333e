package se.elnolia.cello.upgradepackage.util.mohandler.slot;

/**
 * The node's Slot MOs could not be read.
 */
public class SlotMO_HandlerException extends Exception {

    /**
     * aMessage is the detail text that getMessage returns.
     */
    public SlotMO_HandlerException(String aMessage) {
        super(aMessage);
    }
}
