// Stands in for the node platform: an MO could not be read, written or created.
package se.elnolia.cello.moframework;

/**
 * An MO access failed.
 */
public class MoAccessException extends Exception {

    public MoAccessException() {
        super();
    }

    public MoAccessException(String aMessage) {
        super(aMessage);
    }
}
