package se.elnolia.cello.upgradepackage.shrink;

import java.util.EventObject;

/**
 * A request to shrink an upgrade package, handed to the UpgradeCoordinator.
 */
public class ShrinkRequestEvent extends EventObject {

    /**
     * @param aSource Object the UpgradePackage MO to be shrunk.
     */
    public ShrinkRequestEvent(Object aSource) {
        // EventObject throws IllegalArgumentException for a null source.
        super(aSource);
    }
}
