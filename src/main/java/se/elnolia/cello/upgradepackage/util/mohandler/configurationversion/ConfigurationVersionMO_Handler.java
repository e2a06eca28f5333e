/*
 * Reads and writes attributes of the single ConfigurationVersion MO that
 * ConfigurationVersionMoImpl.instance() gives, and asks the upgrade DB storage for the name of the
 * CV the SU created. No state is kept in the handler, so each call sees the MO's current values.
 * setRollbackCVAsStartable and setRollbackData each change one attribute; calling both points
 * startableCV and currentUpgradePackage back at the rollback CV and its package.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.configurationversion;

import java.util.Vector;

import se.elnolia.cello.configurationversion.main.ConfigurationVersionMoImpl;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageHandlerException;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageUtil;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Answers from the attributes of the node's ConfigurationVersion MO: startableCV (a CV
 * name), rollbackList (a Vector of CV names, the newest first), currentUpgradePackage
 * (the LDN of the active UpgradePackage MO) and rollbackUpgradePackage (the LDN of the
 * package that the rollback CV was taken with).
 */
public class ConfigurationVersionMO_Handler implements ConfigurationVersionMO_HandlerInterface {

    /**
     * The attribute is cast as it is, so null comes back when startableCV is not set.
     */
    public String getStartableCV() {
        return (String) ConfigurationVersionMoImpl.instance().getAttribute("startableCV");
    }

    public boolean isAnUpgradeTemporaryCV(String aCvName) throws UpgradeDB_StorageHandlerException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "isAnUpgradeTemporaryCV(String aCvName)", "aCvName: " + aCvName);
        }
        // A null name gives false without touching the storage. The existence check comes first,
        // so the stored name is read only when one exists. A storage failure is thrown to the
        // caller rather than read as false.
        return aCvName != null && UpgradeDB_StorageUtil.isNameOfCreatedSU_CV_Existing()
                && aCvName.equals(UpgradeDB_StorageUtil.getNameOfCreatedSU_CV());
    }

    public String setRollbackCVAsStartable() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setRollbackCVAsStartable()");
        }
        // rollbackList holds the newest CV first, so its first element is the latest rollback
        // point.
        Vector theRollbackList = (Vector) ConfigurationVersionMoImpl.instance().getAttribute("rollbackList");
        // With an empty or unset list nothing is written, and the current startable CV is returned
        // so the caller always gets a name back.
        if (theRollbackList == null || theRollbackList.isEmpty()) {
            Trace.info(getClass(), "setRollbackCVAsStartable()", "No CV in the rollback list, the startable CV is kept.");
            return getStartableCV();
        }
        String theRollbackCV = (String) theRollbackList.firstElement();
        ConfigurationVersionMoImpl.instance().setAttribute("startableCV", theRollbackCV);
        return theRollbackCV;
    }

    public UpgradePackageMoExtended getCurrentUpgradePackage(Coordinator aContext) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getCurrentUpgradePackage(Coordinator aContext)", "aContext: " + aContext);
        }
        String theLdn = (String) ConfigurationVersionMoImpl.instance().getAttribute("currentUpgradePackage");
        // A null LDN gives null without a lookup. An MO found under the LDN that is not an
        // UpgradePackageMoExtended makes the cast throw ClassCastException.
        return theLdn == null ? null : (UpgradePackageMoExtended) MoRepository.instance().lookup(theLdn);
    }

    public void setRollbackData() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setRollbackData()");
        }
        Object theRollbackUpgradePackage = ConfigurationVersionMoImpl.instance().getAttribute("rollbackUpgradePackage");
        // When rollbackUpgradePackage is unset, currentUpgradePackage is left unchanged and is not
        // cleared.
        if (theRollbackUpgradePackage != null) {
            ConfigurationVersionMoImpl.instance().setAttribute("currentUpgradePackage", theRollbackUpgradePackage);
        }
    }

    public String createMainNameForCV(String aPrefix, String aProductNumber, String aProductRevision) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "createMainNameForCV(String aPrefix, String aProductNumber, String aProductRevision)",
                        "aPrefix: " + aPrefix + "\n\taProductNumber: " + aProductNumber
                        + "\n\taProductRevision: " + aProductRevision);
        }
        // The parts are joined with underscores, e.g. "CV", "CXP9012345", "R2A" give
        // "CV_CXP9012345_R2A". A null part appears as "null".
        return aPrefix + "_" + aProductNumber + "_" + aProductRevision;
    }

    /**
     * Counts the stored CVs of the attribute storedConfigurationVersions ("cv:package;..."); the
     * attribute maxStoredConfigurationVersions limits them, no limit when it is not set.
     */
    public VerifyCVsToBeCreatedResult verifyCVsToBeCreated(int aNumberOfCVs) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "verifyCVsToBeCreated(int aNumberOfCVs)", "aNumberOfCVs: " + aNumberOfCVs);
        }
        Object theStored = ConfigurationVersionMoImpl.instance().getAttribute("storedConfigurationVersions");
        Object theMaximum = ConfigurationVersionMoImpl.instance().getAttribute("maxStoredConfigurationVersions");
        // Stored count: an unset or blank attribute counts as 0, otherwise the number of
        // ";"-separated entries. The maximum is -1 (no limit) when unset; a non-numeric value
        // makes Integer.parseInt throw NumberFormatException. Example: stored "cv1:p1;cv2:p2"
        // gives 2, maximum "5", creating 2 gives 4 <= 5, so isPossible() is true.
        return new VerifyCVsToBeCreatedResult(aNumberOfCVs,
                theStored == null || theStored.toString().trim().length() == 0 ? 0 : theStored.toString().split(";").length,
                theMaximum == null ? -1 : Integer.parseInt(theMaximum.toString().trim()));
    }
}
