package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

/**
 * A request to install an upgrade package, handed to the UpgradeCoordinator.
 */
public class InstallRequestEvent extends EventObject {

    /**
     * @param aSource Object the UpgradePackage MO to be installed.
     */
    public InstallRequestEvent(Object aSource) {
        // The source is the MO to install; EventObject refuses a null one with
        // IllegalArgumentException.
        super(aSource);
    }
}
