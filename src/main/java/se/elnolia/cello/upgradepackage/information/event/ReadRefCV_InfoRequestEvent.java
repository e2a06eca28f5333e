package se.elnolia.cello.upgradepackage.information.event;

import java.util.EventObject;

/**
 * A request to read the configuration versions that refer to an upgrade package,
 * handed to the UpgradeCoordinator.
 */
public class ReadRefCV_InfoRequestEvent extends EventObject {

    /**
     * @param aSource Object the UpgradePackage MO whose referring configuration versions are read.
     */
    public ReadRefCV_InfoRequestEvent(Object aSource) {
        // EventObject throws IllegalArgumentException on a null source.
        super(aSource);
    }
}
