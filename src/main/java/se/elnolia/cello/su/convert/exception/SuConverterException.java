package se.elnolia.cello.su.convert.exception;

/**
 * The converter information could not be made or read.
 */
public class SuConverterException extends Exception {

    /**
     * Creates the exception with its message.
     */
    public SuConverterException(String aMessage) {
        // Carries the message only; no cause is set on this exception.
        super(aMessage);
    }
}
