package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;
import java.util.Vector;

/**
 * The result of the checksum check of the package's load modules.
 */
public class FailedLoadModulesChecksumErrorInformation {

    /**
     * By default the package is not installed and has no failed load modules, so hasChecksumErrors
     * is false until they are set.
     */
    private boolean myIsUpInstalled = false;

    private Collection myChecksumErrorsLoadModules = new Vector();

    public FailedLoadModulesChecksumErrorInformation() {
    }

    public FailedLoadModulesChecksumErrorInformation(boolean anIsUpInstalled) {
        myIsUpInstalled = anIsUpInstalled;
    }

    public void setIsUpInstalled(boolean anIsUpInstalled) {
        myIsUpInstalled = anIsUpInstalled;
    }

    /**
     * Sets the load modules ("productNumber_revision: reason") whose checksum failed.
     */
    public void setChecksumErrorsLoadModules(Collection aLoadModules) {
        // The given collection itself is kept, not a copy. A null one makes hasChecksumErrors
        // throw NullPointerException.
        myChecksumErrorsLoadModules = aLoadModules;
    }

    /**
     * True when a load module's checksum failed.
     */
    public boolean hasChecksumErrors() {
        return !myChecksumErrorsLoadModules.isEmpty();
    }

    public String toString() {
        return "installed: " + myIsUpInstalled + ", failed: " + myChecksumErrorsLoadModules;
    }
}
