package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

/**
 * A request to cancel the ongoing installation of an upgrade package.
 */
public class CancelInstallRequestEvent extends EventObject {

    /**
     * @param aSource Object the UpgradePackage MO whose installation is to be cancelled.
     */
    public CancelInstallRequestEvent(Object aSource) {
        // The source is the MO to cancel; EventObject refuses a null one with
        // IllegalArgumentException.
        super(aSource);
    }
}
