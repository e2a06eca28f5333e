package se.elnolia.cello.upgradepackage.upgrade;

import java.io.File;

import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.su.convert.step.SU_TriggerHandler;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.su.oneclickupgrade.OneClickUpgradeController;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageHandlerException;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageUtil;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.trace.UpgradeTraceHandler;
import se.elnolia.cello.upgradepackage.upgrade.exception.UpgradeRejectedException;
import se.elnolia.cello.upgradepackage.util.datacontainer.WaitingForConfirmUpgrade;

/**
 * Keeps the node in upgrade execution mode while the UpgradeCoordinator executes the
 * upgrade sequence of an upgrade package, and back in normal execution mode after it.
 * The upgrade DB holds the package upgraded to (new active UP) from the start of the
 * sequence until the confirm; the package's attribute restartStepLabel holds the step
 * of a node restart. At the node's start the upgrade goes on after that step, or, when
 * the node restarted in the middle of an upgrade otherwise, the upgrade has failed.
 */
public class UpgradePackageUpgrader {

    /** The UpgradePackage attribute that holds the label of the step that restarted the node. */
    public static final String RESTART_STEP_LABEL = "restartStepLabel";

    private File myUpgradeControlFile;
    private String mySequenceLabel;
    private UpgradeClientInterface myUpgradeClientInterface;
    /**
     * False unless setTolerateErrors is called.
     */
    private boolean myTolerateErrors = false;
    /**
     * Set in upgradeExecutionMode and read in normalExecutionMode.
     */
    private boolean myIsOneClickUpgrade = false;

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
     * Enters upgrade execution mode before the upgrade sequence is executed from the given
     * step: a sequence started from its beginning stores the package as the new active UP.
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
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "upgradeExecutionMode(String aProductNumber, String aProductRevision, File anUpgradeControlFile, String aStepLabel, String anExecutedStepLabel)",
                        "aProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision
                        + "\n\tanUpgradeControlFile: " + anUpgradeControlFile + "\n\taStepLabel: " + aStepLabel
                        + "\n\tanExecutedStepLabel: " + anExecutedStepLabel);
        // Checked before the upgrade DB is touched, so a missing file leaves the DB as it was.
        if (!anUpgradeControlFile.isFile())
            throw new UpgradeRejectedException("The upgrade control file " + anUpgradeControlFile + " of "
                                               + aProductNumber + " " + aProductRevision + " is missing.");
        try {
            // A null or empty step label means the sequence starts at its beginning. A continued
            // sequence keeps the product already stored.
            if (aStepLabel == null || aStepLabel.length() == 0) {
                UpgradeDB_StorageUtil.saveNewActiveUP_ProductNumber(aProductNumber);
                UpgradeDB_StorageUtil.saveNewActiveUP_ProductRevision(aProductRevision);
            }
            myIsOneClickUpgrade = OneClickUpgradeController.isOneClickUpgrade(aProductNumber, aProductRevision);
        } catch (UpgradeDB_StorageHandlerException e) {
            // The client's state is not changed yet when this rejection is thrown.
            throw new UpgradeRejectedException("The upgrade DB can't be used: " + e);
        }
        // Set only after the DB work succeeded.
        myUpgradeClientInterface.setState(UpgradePackageMoImpl.UPGRADE_EXECUTING);
        Trace.log1(getClass(), "upgradeExecutionMode(String aProductNumber, String aProductRevision, File anUpgradeControlFile, String aStepLabel, String anExecutedStepLabel)",
                   "Upgrade to " + aProductNumber + " " + aProductRevision + ": sequence " + mySequenceLabel + " of "
                   + myUpgradeControlFile + " after step '" + aStepLabel + "' (executed step '" + anExecutedStepLabel + "').");
    }

    /**
     * Returns to normal execution mode when the upgrade sequence has been executed to its
     * end: the package waits for the confirm, and the client's request has finished. A
     * one-click upgrade goes on with its confirm.
     *
     * @param anExecutedStepLabel String the last executed step label.
     */
    public void normalExecutionMode(String anExecutedStepLabel) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "normalExecutionMode(String anExecutedStepLabel)",
                        "anExecutedStepLabel: " + anExecutedStepLabel);
        myUpgradeClientInterface.setState(UpgradePackageMoImpl.AWAITING_CONFIRM);
        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                                 new WaitingForConfirmUpgrade(this));
        // The busy mark is freed before a one-click confirm thread is started.
        myUpgradeClientInterface.finished();
        if (myIsOneClickUpgrade)
            new OneClickUpgradeController(OneClickUpgradeController.UPGRADE_AWAITING_CONFIRMATION,
                                          (UpgradePackageMoImpl)myUpgradeClientInterface).initiateThread();
    }

    /**
     * @return boolean true when errors are tolerated during the upgrade.
     */
    public boolean getTolerateErrors() {
        return myTolerateErrors;
    }

    /**
     * @param aTolerateErrors boolean true when the upgrade sequence tolerates errors (it has a FindPiuToTolerate).
     */
    public void setTolerateErrors(boolean aTolerateErrors) {
        myTolerateErrors = aTolerateErrors;
    }

    /**
     * Called by the SU start: goes on with an upgrade that restarted the node, or ends one
     * that the node restarted in the middle of as failed (the package is installed again,
     * and the upgrade DB forgets the upgrade).
     */
    public static void continueUpgradeAtStart() {
        if (Trace.valid(UpgradePackageUpgrader.class, 20))
            Trace.debug(UpgradePackageUpgrader.class, 20, "continueUpgradeAtStart()");
        try {
            // Nothing stored means no upgrade was running at the restart.
            if (!UpgradeDB_StorageUtil.isNewActiveUP_Existing())
                return;
            UpgradePackageMoImpl theMo = null;
            // There is no break, so when several packages match, the last one found is used.
            for (MoIterator theIt = MoRepository.instance().lookupType("UpgradePackage"); theIt.hasMoreElements();) {
                UpgradePackageMoImpl theUp = (UpgradePackageMoImpl)theIt.nextMo();
                if (theUp.getDocumentNumberOpt().equals(UpgradeDB_StorageUtil.getNewActiveUP_ProductNumber())
                    && theUp.getDocumentRevisionOpt().equals(UpgradeDB_StorageUtil.getNewActiveUP_ProductRevision()))
                    theMo = theUp;
            }
            // With no matching package, the step label is null and only the second branch can
            // apply.
            String theStepLabel = theMo == null ? null : (String)theMo.getAttribute(RESTART_STEP_LABEL);
            if (theStepLabel != null && !UpgradeDB_StorageUtil.isExecutedFromState()) {
                Trace.log1(UpgradePackageUpgrader.class, "continueUpgradeAtStart()", "The upgrade to " + theMo
                           + " goes on after step " + theStepLabel + ".");
                // Cleared before continuing, so a later restart finds a step label only if a step
                // records one again.
                theMo.setAttribute(RESTART_STEP_LABEL, null);
                UpgradeCoordinator.instance().setMyExecutedStepLabel(theStepLabel);
                theMo.continueUpgrade(theStepLabel);
            } else if (theMo == null || UpgradePackageMoImpl.UPGRADE_EXECUTING.equals(theMo.getState())) {
                Trace.info(UpgradePackageUpgrader.class, "continueUpgradeAtStart()", "The upgrade to " + theMo
                           + " failed: the node restarted before it ended.");
                // With no matching package, only the upgrade DB is cleaned.
                if (theMo != null)
                    theMo.setState(UpgradePackageMoImpl.INSTALL_COMPLETED);
                // Reads the new active UP, so this must come before removeNewActiveUP.
                if (OneClickUpgradeController.isOneClickUpgrade(UpgradeDB_StorageUtil.getNewActiveUP_ProductNumber(),
                                                                UpgradeDB_StorageUtil.getNewActiveUP_ProductRevision())) {
                    UpgradeDB_StorageUtil.removeOneClickUpgrade();
                    UpgradeTraceHandler.instance().getTraceInfoData().setOneClickUpgrade(false);
                }
                SU_TriggerHandler.resumePM_AtStop();
                UpgradeDB_StorageUtil.removeExecutedFromState();
                // Last, since the checks above read it.
                UpgradeDB_StorageUtil.removeNewActiveUP();
            }
        } catch (Exception e) {
            // Any failure is only traced; the start goes on.
            Trace.error(UpgradePackageUpgrader.class, "continueUpgradeAtStart()", "The upgrade could not go on.", e);
        }
    }
}
