// Stands in for the node platform: an MO operation needed an active transaction.
package se.elnolia.cello.moframework;

/**
 * The operation needs an active transaction.
 */
public class TransactionRequiredException extends MoAccessException {

    public TransactionRequiredException() {
        super("transaction required");
    }
}
