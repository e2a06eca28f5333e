package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

/**
 * The answer of an UpgradePackageInstaller to an install request: confirmed or rejected.
 */
public abstract class InstallResponseEvent extends EventObject {

    /**
     * @param aSource Object the installer that answers.
     */
    public InstallResponseEvent(Object aSource) {
        // Confirmed and rejected install answers share this; a null source throws
        // IllegalArgumentException.
        super(aSource);
    }
}
