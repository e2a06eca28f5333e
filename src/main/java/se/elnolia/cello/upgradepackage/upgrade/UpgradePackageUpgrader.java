package se.elnolia.cello.upgradepackage.upgrade;

import java.io.File;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.exception.UpgradeRejectedException;

/**
 * Keeps the node in upgrade execution mode while the UpgradeCoordinator executes the
 * upgrade sequence of an upgrade package, and back in normal execution mode after it.
 */
public class UpgradePackageUpgrader {

    private File myUpgradeControlFile;
    private String mySequenceLabel;
    private UpgradeClientInterface myUpgradeClientInterface;

    /**
     * @param anUpgradeControlFile File the upgrade control file of the package.
     * @param aSequenceLabel String the label of the upgrade sequence to be executed.
     * @param anUpgradeClientInterface UpgradeClientInterface the client of the upgrade.
     */
    public UpgradePackageUpgrader(File anUpgradeControlFile, String aSequenceLabel,
                                  UpgradeClientInterface anUpgradeClientInterface) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "UpgradePackageUpgrader(File anUpgradeControlFile, String aSequenceLabel, UpgradeClientInterface anUpgradeClientInterface)",
                        "anUpgradeControlFile: " + anUpgradeControlFile + "\n\taSequenceLabel: " + aSequenceLabel
                        + "\n\tanUpgradeClientInterface: " + anUpgradeClientInterface);
        myUpgradeControlFile = anUpgradeControlFile;
        mySequenceLabel = aSequenceLabel;
        myUpgradeClientInterface = anUpgradeClientInterface;
    }

    /**
     * Enters upgrade execution mode before the upgrade sequence is executed from the given step.
     *
     * @param aProductNumber String the product number of the package.
     * @param aProductRevision String the product revision of the package.
     * @param anUpgradeControlFile File the upgrade control file of the package.
     * @param aStepLabel String the step label the execution starts from.
     * @param anExecutedStepLabel String the last executed step label.
     * @exception UpgradeRejectedException when the upgrade can't be executed.
     */
    public void upgradeExecutionMode(String aProductNumber, String aProductRevision,
                                     File anUpgradeControlFile, String aStepLabel,
                                     String anExecutedStepLabel) throws UpgradeRejectedException {
        throw new UnsupportedOperationException("The upgrader does not yet enter upgrade execution mode.");
    }

    /**
     * Returns to normal execution mode when the upgrade sequence has been executed to its end.
     *
     * @param anExecutedStepLabel String the last executed step label.
     */
    public void normalExecutionMode(String anExecutedStepLabel) {
        throw new UnsupportedOperationException("The upgrader does not yet return to normal execution mode.");
    }

    /**
     * @return boolean true when errors are tolerated during the upgrade.
     */
    public boolean getTolerateErrors() {
        throw new UnsupportedOperationException("The upgrader does not yet know whether errors are tolerated.");
    }
}
