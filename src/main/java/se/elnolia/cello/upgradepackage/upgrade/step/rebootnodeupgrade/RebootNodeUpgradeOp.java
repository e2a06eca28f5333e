package se.elnolia.cello.upgradepackage.upgrade.step.rebootnodeupgrade;

import org.xml.sax.SAXException;

import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageHandlerException;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageUtil;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.UpgradePackageUpgrader;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartReqInformation;

/**
 * The operation of a RebootNodeUpgrade step: the node is restarted on the upgrade
 * package; it also handles a PIU restart that was rejected during the upgrade. The
 * package keeps the label of the step, the upgrade DB that the node runs in the to
 * state; after the restart the SU start goes on with the step after it.
 */
public class RebootNodeUpgradeOp implements ExecutableOp {

    /** The restart reason of a node restart that an upgrade step asks for. */
    public static final int UPGRADE_RESTART_REASON = 22;

    private UpgradePackageMoImpl myUpgradePackageMo;
    private String myStepLabel;
    private UpgradePackageUpgrader myUpgradePackageUpgrader;

    /**
     * @param anUpgradePackageMo UpgradePackageMoImpl the package upgraded to.
     * @param aStepLabel String the label of the step.
     * @param anUpgradePackageUpgrader UpgradePackageUpgrader the upgrader of the package.
     */
    public RebootNodeUpgradeOp(UpgradePackageMoImpl anUpgradePackageMo, String aStepLabel,
                               UpgradePackageUpgrader anUpgradePackageUpgrader) {
        myUpgradePackageMo = anUpgradePackageMo;
        myStepLabel = aStepLabel;
        myUpgradePackageUpgrader = anUpgradePackageUpgrader;
    }

    /**
     * Restarts the node on the package; it does not return when the restart is made.
     *
     * @param anObserver ActionListener told of the execution, or null.
     * @exception SAXException when the restart can't be requested.
     */
    public void executeOp(ActionListener anObserver) throws SAXException {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "executeOp(ActionListener anObserver)",
                        "myStepLabel: " + myStepLabel + "\n\tmyUpgradePackageUpgrader: " + myUpgradePackageUpgrader);
        try {
            // The step label is stored and the upgrade DB switched to the to state before the
            // restart is requested. Per the class comment, the SU start after the restart relies
            // on both.
            myUpgradePackageMo.setAttribute(UpgradePackageUpgrader.RESTART_STEP_LABEL, myStepLabel);
            UpgradeDB_StorageUtil.changeExecutedFromStateTo_ToState();
            // Progress listeners are told before the restart request, since executeOp does not
            // return once the restart is made.
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                                     new NodeRestartReqInformation(this));
            ((ManagedElementMoSU_Access)((SingletonMoFactory)MoFactoryMgr.instance().lookup("ManagedElement")).getMo())
                    .systemInitiatedRestartFromSU(0, UPGRADE_RESTART_REASON, "upgrade to " + myUpgradePackageMo
                                                  + ", step " + myStepLabel, null);
        } catch (UpgradeDB_StorageHandlerException e) {
            // Only a failure of the upgrade DB switch is turned into a SAXException here.
            throw new SAXException("The node restart of step " + myStepLabel + " can't be requested: " + e);
        }
    }

    /**
     * Restarts the node since a PIU could not be restarted during the upgrade: when errors
     * are tolerated the upgrade goes on after the restart, else it fails.
     *
     * @param aProductNumber String the product number of the package.
     * @param aProductRevision String the product revision of the package.
     * @param aTolerateErrors boolean true when errors are tolerated.
     * @exception SAXException when errors are not tolerated, or the restart can't be requested.
     */
    public void executeOpAtPiuRestartRejected(String aProductNumber, String aProductRevision,
                                              boolean aTolerateErrors) throws SAXException {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "executeOpAtPiuRestartRejected(String aProductNumber, String aProductRevision, boolean aTolerateErrors)",
                        "aProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision
                        + "\n\taTolerateErrors: " + aTolerateErrors);
        // Without error tolerance the upgrade fails with no restart, and the message names the
        // package and the step.
        if (!aTolerateErrors)
            throw new SAXException("A PIU could not be restarted in the upgrade to " + aProductNumber + " "
                                   + aProductRevision + ", step " + myStepLabel + ".");
        Trace.info(getClass(), "executeOpAtPiuRestartRejected(String aProductNumber, String aProductRevision, boolean aTolerateErrors)",
                   "A PIU could not be restarted in the upgrade to " + aProductNumber + " " + aProductRevision
                   + "; the node is restarted instead.");
        // This reuses the planned node restart, so the step label is stored and the upgrade DB
        // switched just as for a RebootNodeUpgrade step. No observer is told.
        executeOp(null);
    }
}
