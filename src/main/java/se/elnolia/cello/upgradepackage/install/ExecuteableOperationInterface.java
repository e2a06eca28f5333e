package se.elnolia.cello.upgradepackage.install;

/**
 * An operation that is executed as one unit, e.g. a verify of an upgrade package.
 */
public interface ExecuteableOperationInterface {

    /**
     * Executes the operation.
     *
     * @exception ExecuteableOperationException when the operation fails.
     */
    void execute() throws ExecuteableOperationException;
}
