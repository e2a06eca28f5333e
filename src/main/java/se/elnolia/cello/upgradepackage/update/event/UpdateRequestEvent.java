package se.elnolia.cello.upgradepackage.update.event;

import java.util.EventObject;

/**
 * A request to update to an upgrade package, handed to the UpgradeCoordinator.
 */
public class UpdateRequestEvent extends EventObject {

    /**
     * @param aSource Object the UpgradePackage MO to be updated to.
     */
    public UpdateRequestEvent(Object aSource) {
        super(aSource);
    }
}
