package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

/**
 * The answer of an UpgradePackageInstaller to a cancel install request: confirmed or rejected.
 */
public abstract class CancelInstallResponseEvent extends EventObject {

    /**
     * @param aSource Object the installer that answers.
     */
    public CancelInstallResponseEvent(Object aSource) {
        // Confirmed and rejected cancel answers both pass through here; a null source throws
        // IllegalArgumentException.
        super(aSource);
    }
}
