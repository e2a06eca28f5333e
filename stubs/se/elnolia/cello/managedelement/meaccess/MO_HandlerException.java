// Stands in for the node platform: the failure of an MO handler's access to the MO tree.
package se.elnolia.cello.managedelement.meaccess;

/**
 * An MO handler could not read the MOs it was asked for.
 */
public class MO_HandlerException extends RuntimeException {

    public MO_HandlerException(String aMessage) {
        super(aMessage);
    }
}
