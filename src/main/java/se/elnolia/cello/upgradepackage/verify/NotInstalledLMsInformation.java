package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;
import java.util.Vector;

/**
 * The load modules of the package that are not installed on the node.
 */
public class NotInstalledLMsInformation {

    /**
     * By default nothing is installed and the list is empty, so hasNotInstalledLMs is false until
     * set.
     */
    private boolean myIsUpInstalled = false;

    private Collection myNotInstalledLMs = new Vector();

    public NotInstalledLMsInformation() {
    }

    public NotInstalledLMsInformation(boolean anIsUpInstalled) {
        myIsUpInstalled = anIsUpInstalled;
    }

    public void setIsUpInstalled(boolean anIsUpInstalled) {
        myIsUpInstalled = anIsUpInstalled;
    }

    public void setTheNotInstalledLMs(Collection aLoadModules) {
        // The given collection itself is kept. A null one makes hasNotInstalledLMs throw
        // NullPointerException.
        myNotInstalledLMs = aLoadModules;
    }

    /**
     * True when a load module is not installed.
     */
    public boolean hasNotInstalledLMs() {
        return !myNotInstalledLMs.isEmpty();
    }

    public String toString() {
        return "installed: " + myIsUpInstalled + ", not installed: " + myNotInstalledLMs;
    }
}
