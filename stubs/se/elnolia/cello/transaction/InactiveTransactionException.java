// Stands in for the node platform: the transaction has already ended.
package se.elnolia.cello.transaction;

/**
 * The transaction is no longer active.
 */
public class InactiveTransactionException extends Exception {

    public InactiveTransactionException() {
        super("the transaction is not active");
    }
}
