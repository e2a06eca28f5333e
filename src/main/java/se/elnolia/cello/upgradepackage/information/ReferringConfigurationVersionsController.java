package se.elnolia.cello.upgradepackage.information;

import java.util.Vector;

import se.elnolia.cello.configurationversion.main.ConfigurationVersionMoImpl;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoRequestEvent;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Reads the configuration versions (CVs) that refer to an upgrade package, for the client
 * that busy-marked the SU logic; it calls
 * UpgradeCoordinator.readReferringCvInformationResponse when done.
 * <p>
 * A CV refers to the package that it was taken with. The node's ConfigurationVersion MO
 * tells it in its attribute storedConfigurationVersions: the stored CVs separated by ';',
 * each <code>cvName:LDN of the UpgradePackage MO it was taken with</code>. The names of
 * the referring CVs, in that order, are set as the package's attribute
 * referringConfigurationVersions (a Vector of String).
 */
public class ReferringConfigurationVersionsController {

    /** The attribute of the CV MO that lists the stored CVs with their packages. */
    public static final String STORED_CVS = "storedConfigurationVersions";

    /**
     * Executes a read referring configuration versions request.
     *
     * @param aReadRefCV_InfoRequestEvent ReadRefCV_InfoRequestEvent the request.
     */
    public void readReadReferringCvInformation(ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "readReadReferringCvInformation(ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent)",
                        "aReadRefCV_InfoRequestEvent: " + aReadRefCV_InfoRequestEvent);
        UpgradePackageMoImpl thePackage = (UpgradePackageMoImpl) aReadRefCV_InfoRequestEvent.getSource();
        try {
            Vector theReferringCVs = new Vector();
            Object theStoredCVs = ConfigurationVersionMoImpl.instance().getAttribute(STORED_CVS);
            // A null attribute gives no entries, so an empty list is set. An empty string gives
            // one empty entry, which the ':' check skips.
            String[] theEntries = theStoredCVs == null ? new String[0] : theStoredCVs.toString().split(";");
            for (int i = 0; i < theEntries.length; i++) {
                // The limit of 2 keeps an LDN that holds ':' in one piece, e.g. "cvA:x:y" gives
                // "cvA" and "x:y".
                String[] theCV = theEntries[i].trim().split(":", 2);
                // Entries without ':' are skipped. The LDN must match exactly after trimming.
                if (theCV.length == 2 && theCV[1].trim().equals(thePackage.getLocalDistinguishedName()))
                    theReferringCVs.add(theCV[0].trim());
            }
            // Set even when the list is empty, so an earlier list is replaced.
            thePackage.setAttribute("referringConfigurationVersions", theReferringCVs);
        } finally {
            // The response is always sent, even when reading or setting fails, so the coordinator
            // is not left waiting.
            UpgradeCoordinator.instance().readReferringCvInformationResponse();
        }
    }
}
