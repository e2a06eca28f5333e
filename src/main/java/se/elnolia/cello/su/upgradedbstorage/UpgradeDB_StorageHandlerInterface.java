package se.elnolia.cello.su.upgradedbstorage;

import java.util.Collection;

/**
 * The Upgrade DB: named string values that survive a node restart.
 */
public interface UpgradeDB_StorageHandlerInterface {

    /**
     * The value stored under the name, or null when there is none.
     */
    String getAttribute(String aName) throws UpgradeDB_StorageHandlerException;

    /**
     * Stores the value under the name, replacing an earlier one.
     */
    void setAttribute(String aName, String aValue) throws UpgradeDB_StorageHandlerException;

    /**
     * Removes the value stored under the name, if any.
     */
    void removeAttribute(String aName) throws UpgradeDB_StorageHandlerException;

    /**
     * The names of all stored values (Strings).
     */
    Collection getAttributeNames() throws UpgradeDB_StorageHandlerException;
}
