// Stands in for the node platform: a participant of a transaction.
package se.elnolia.cello.transaction;

/**
 * Told when the transaction it registered in commits or rolls back.
 */
public interface Resource {

    boolean prepare();

    void commit();

    void rollback();
}
