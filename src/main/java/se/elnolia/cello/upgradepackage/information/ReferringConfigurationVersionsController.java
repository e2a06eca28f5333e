package se.elnolia.cello.upgradepackage.information;

import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoRequestEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Reads the configuration versions that refer to an upgrade package, for the client
 * that busy-marked the SU logic; it calls
 * UpgradeCoordinator.readReferringCvInformationResponse when done.
 */
public class ReferringConfigurationVersionsController {

    /**
     * Executes a read referring configuration versions request.
     *
     * @param aReadRefCV_InfoRequestEvent ReadRefCV_InfoRequestEvent the request.
     */
    public void readReadReferringCvInformation(ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "readReadReferringCvInformation(ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent)",
                        "aReadRefCV_InfoRequestEvent: " + aReadRefCV_InfoRequestEvent);
        throw new UnsupportedOperationException("Reading the referring configuration versions is not yet executed: "
                                                + aReadRefCV_InfoRequestEvent);
    }
}
