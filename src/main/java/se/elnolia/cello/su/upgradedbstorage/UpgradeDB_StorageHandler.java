/*
 * Keeps named string values in a Properties map that is read lazily from one file and written back
 * after changes. One shared handler comes from a synchronized factory, and every public accessor
 * is synchronized on it. Each accessor goes through getAttributes, which reads the file on the
 * first call only and caches the map. setAttribute and removeAttribute then call save, which
 * writes the whole map to a sibling ".new" file and renames it over the old one. Read and write
 * failures surface as UpgradeDB_StorageHandlerException.
 */
package se.elnolia.cello.su.upgradedbstorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The Upgrade DB kept in the file upgradeDB in the folder <code>${node.home}/db</code> (system
 * property node.home, default "run"). The file is read on first use and written again on each
 * change, so the values survive a node restart.
 */
public class UpgradeDB_StorageHandler implements UpgradeDB_StorageHandlerInterface {

    /**
     * Resolved once when the class loads, so a later change to node.home does not move the store.
     */
    private static final File theDbFile =
        new File(new File(System.getProperty("node.home", "run"), "db"), "upgradeDB");

    private static UpgradeDB_StorageHandler theInstance;

    /**
     * Null until getAttributes first succeeds; after that this cached map is what reads use, and
     * the file is only written, never read again.
     */
    private Properties myAttributes;

    /**
     * Opens the store from its file; it is read on first use.
     */
    UpgradeDB_StorageHandler() {
    }

    /**
     * The node's Upgrade DB.
     */
    public static synchronized UpgradeDB_StorageHandlerInterface instance() {
        if (theInstance == null) {
            theInstance = new UpgradeDB_StorageHandler();
        }
        return theInstance;
    }

    public synchronized String getAttribute(String aName) throws UpgradeDB_StorageHandlerException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getAttribute(String aName)", "aName: " + aName);
        }
        return getAttributes().getProperty(aName);
    }

    public synchronized void setAttribute(String aName, String aValue) throws UpgradeDB_StorageHandlerException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setAttribute(String aName, String aValue)",
                        "aName: " + aName + "\n\taValue: " + aValue);
        }
        // Properties, being a Hashtable, throws NullPointerException for a null name or value, so
        // nothing is saved then.
        getAttributes().setProperty(aName, aValue);
        save();
    }

    public synchronized void removeAttribute(String aName) throws UpgradeDB_StorageHandlerException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "removeAttribute(String aName)", "aName: " + aName);
        }
        // Only a name that was present causes a write; removing an unknown name leaves the file
        // untouched.
        if (getAttributes().remove(aName) != null) {
            save();
        }
    }

    public synchronized Collection getAttributeNames() throws UpgradeDB_StorageHandlerException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getAttributeNames()");
        }
        // A copy of the key set, so callers can iterate it after the lock is released without
        // changing the store.
        return new Vector(getAttributes().keySet());
    }

    private Properties getAttributes() throws UpgradeDB_StorageHandlerException {
        if (myAttributes == null) {
            Properties theAttributes = new Properties();
            // A missing file is not an error: the store starts empty and the file is created on
            // the first write.
            if (theDbFile.exists()) {
                try {
                    InputStream theIn = new FileInputStream(theDbFile);
                    try {
                        theAttributes.load(theIn);
                    } finally {
                        theIn.close();
                    }
                } catch (IOException e) {
                    throw new UpgradeDB_StorageHandlerException("Failed to read " + theDbFile + ": " + e);
                }
            }
            // Set only after a successful read, so after a failed read the next call tries the
            // file again.
            myAttributes = theAttributes;
        }
        return myAttributes;
    }

    // Writes a new file beside the old one and moves it in place, so a failed write keeps the old.
    private void save() throws UpgradeDB_StorageHandlerException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "save()", "theDbFile: " + theDbFile + "\n\tmyAttributes: " + myAttributes);
        }
        // With the default home this is run/db/upgradeDB.new, beside run/db/upgradeDB.
        File theNewFile = new File(theDbFile.getPath() + ".new");
        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // below fails with an IOException.
        theDbFile.getParentFile().mkdirs();
        try {
            OutputStream theOut = new FileOutputStream(theNewFile);
            try {
                myAttributes.store(theOut, "Upgrade DB");
            } finally {
                theOut.close();
            }
        } catch (IOException e) {
            throw new UpgradeDB_StorageHandlerException("Failed to write " + theNewFile + ": " + e);
        }
        if (!theNewFile.renameTo(theDbFile)) {
            throw new UpgradeDB_StorageHandlerException("Failed to replace " + theDbFile);
        }
    }
}
