package se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus;

import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusRequestEvent;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusResponseEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Reads which types of upgrade an upgrade package supports from the active one.
 */
public class ReadSupportedUpgradeTypesStatusService {

    /**
     * Reads the supported upgrade types status.
     *
     * @param aRequestEvent ReadSupportedUpgradeTypesStatusRequestEvent the request.
     * @exception ReadSupportedUpgradeTypesStatusServiceException when the status can't be read.
     * @return ReadSupportedUpgradeTypesStatusResponseEvent the status.
     */
    public ReadSupportedUpgradeTypesStatusResponseEvent readSupportedUpgradeTypesStatus(
            ReadSupportedUpgradeTypesStatusRequestEvent aRequestEvent)
            throws ReadSupportedUpgradeTypesStatusServiceException {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "readSupportedUpgradeTypesStatus(ReadSupportedUpgradeTypesStatusRequestEvent aRequestEvent)",
                        "aRequestEvent: " + aRequestEvent);
        throw new UnsupportedOperationException("Reading the supported upgrade types status is not yet executed: "
                                                + aRequestEvent);
    }
}
