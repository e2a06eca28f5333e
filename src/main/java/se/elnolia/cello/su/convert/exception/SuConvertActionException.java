package se.elnolia.cello.su.convert.exception;

/**
 * A converter action could not be made or applied.
 */
public class SuConvertActionException extends Exception {

    /**
     * Creates the exception with its message.
     */
    public SuConvertActionException(String aMessage) {
        // Only the message is kept; no cause is chained to this exception.
        super(aMessage);
    }
}
