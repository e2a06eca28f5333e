package se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus;

import java.util.Vector;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.TypeOfUpgrade;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.ValidSequencesInformation;
import se.elnolia.cello.sudom.parser.dom.MainElementName;
import se.elnolia.cello.sudom.proxy.upcompatibilityindex.UP_CompatibilityIndexProxyInterface;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusRequestEvent;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusResponseEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Reads which types of upgrade an upgrade package supports from the active one: a type is
 * supported when the package's upgrade window has a case of the type for the active package
 * (its product number and revision, or its compatibility index) that a sequence runs.
 */
public class ReadSupportedUpgradeTypesStatusService {

    /**
     * Checked in this order, so the response lists supported types as Upgrade, RebootNodeUpgrade,
     * Update; a type not in this array is never reported.
     */
    private static final TypeOfUpgrade[] theTypes = {TypeOfUpgrade.Upgrade, TypeOfUpgrade.RebootNodeUpgrade, TypeOfUpgrade.Update};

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
        // The request's source must be an UpgradePackageMoImpl; any other source fails with a
        // ClassCastException.
        ValidSequencesInformation theValidSequences = getValidSequences((UpgradePackageMoImpl) aRequestEvent.getSource());
        Vector theSupportedTypes = new Vector();
        for (int i = 0; i < theTypes.length; i++) {
            // When no type is supported the response carries an empty vector, not an exception.
            if (theValidSequences.isSupported(theTypes[i]))
                theSupportedTypes.add(theTypes[i]);
        }
        return new ReadSupportedUpgradeTypesStatusResponseEvent(this, theSupportedTypes);
    }

    /**
     * The cases of the package's upgrade window for the node's active package.
     *
     * @param aPackage UpgradePackageMoImpl the package.
     * @exception ReadSupportedUpgradeTypesStatusServiceException when the node has no active
     *            package or an upgrade control file can't be read.
     * @return ValidSequencesInformation the cases, by type.
     */
    public static ValidSequencesInformation getValidSequences(UpgradePackageMoImpl aPackage)
            throws ReadSupportedUpgradeTypesStatusServiceException {
        if (Trace.valid(ReadSupportedUpgradeTypesStatusService.class, 20))
            Trace.debug(ReadSupportedUpgradeTypesStatusService.class, 20, "getValidSequences(UpgradePackageMoImpl aPackage)",
                        "aPackage: " + aPackage);
        // The cases are matched against the node's current package, not against the requested
        // package itself.
        UpgradePackageMoImpl theActive = (UpgradePackageMoImpl) ServiceFinder.getConfigurationVersionMO_HandlerInterface()
                .getCurrentUpgradePackage(null);
        // Without an active package there is no product number, revision or index to match cases
        // against.
        if (theActive == null)
            throw new ReadSupportedUpgradeTypesStatusServiceException("The node has no active upgrade package to upgrade from.");
        try {
            // An active UCF without a compatibility index passes a null index instead of failing.
            UP_CompatibilityIndexProxyInterface theIndex = theActive.parseUcf(MainElementName.UpCompatibilityIndex, null)
                    .getUP_CompatibilityIndexProxyInterface();
            return aPackage.parseUcf(MainElementName.UpgradeWindow, null).getValidSequences(theActive.getDocumentNumber(null),
                    theActive.getDocumentRevision(null), theIndex == null ? null : theIndex.getIndex());
        } catch (Exception e) {
            throw new ReadSupportedUpgradeTypesStatusServiceException("The upgrade window of " + aPackage
                    + " from the active package " + theActive + " could not be read: " + e.getMessage());
        }
    }
}
