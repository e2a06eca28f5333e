package se.elnolia.cello.upgradepackage.install;

/**
 * An executeable operation failed.
 */
public class ExecuteableOperationException extends Exception {

    /**
     * @param aMessage String the reason.
     */
    public ExecuteableOperationException(String aMessage) {
        // A checked exception: every caller of execute must catch it or declare it.
        super(aMessage);
    }
}
