package se.elnolia.cello.su.convert.step;

import java.io.File;

import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageHandlerException;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageUtil;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMaster;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.UpgradePackageUpgrader;

/**
 * Executes, on its own thread, a trigger indicated to the SU during an upgrade.
 */
public class SU_TriggerHandler implements Runnable {

    /** The trigger that suspends the performance monitoring during the upgrade. */
    public static final String SUSPEND_PM = "SUSPEND_PM";

    /** The trigger that resumes the performance monitoring. */
    public static final String RESUME_PM = "RESUME_PM";

    /** The trigger that resumes the performance monitoring when the upgrade stops. */
    public static final String RESUME_PM_AT_STOP = "RESUME_PM_AT_STOP";

    /**
     * Set only by the constructor, so the handler serves the one upgrade and participator it was
     * made for.
     */
    private UpgradeMaster myMaster;
    private File myUpgradeControlFile;
    private UpgradeParticipator myParticipator;
    private UpgradePackageMoExtended myUpgradePackageMo;
    private UpgradePackageUpgrader myUpgradePackageUpgrader;

    /** The indicated trigger specs handed over to the handler's thread. */
    private BlockingQueue mySubSpecs = new BlockingQueue();

    /**
     * @param aMaster UpgradeMaster the master of the trigger.
     * @param anUpgradeControlFile File the upgrade control file of the current upgrade.
     * @param aParticipator UpgradeParticipator the participator told of the trigger.
     * @param anUpgradePackageMo UpgradePackageMoExtended the package upgraded to.
     * @param anUpgradePackageUpgrader UpgradePackageUpgrader the upgrader of the current upgrade, or null.
     */
    public SU_TriggerHandler(UpgradeMaster aMaster, File anUpgradeControlFile,
                             UpgradeParticipator aParticipator,
                             UpgradePackageMoExtended anUpgradePackageMo,
                             UpgradePackageUpgrader anUpgradePackageUpgrader) {
        myMaster = aMaster;
        myUpgradeControlFile = anUpgradeControlFile;
        myParticipator = aParticipator;
        myUpgradePackageMo = anUpgradePackageMo;
        myUpgradePackageUpgrader = anUpgradePackageUpgrader;
    }

    /**
     * Called where the upgrade stops or ends: a RESUME_PM_AT_STOP that a trigger asked for
     * resumes the performance monitoring (SUSPEND_PM goes, as at RESUME_PM) and is removed.
     *
     * @exception UpgradeDB_StorageHandlerException when the upgrade DB can't be used.
     */
    public static void resumePM_AtStop() throws UpgradeDB_StorageHandlerException {
        if (Trace.valid(SU_TriggerHandler.class, 20))
            Trace.debug(SU_TriggerHandler.class, 20, "resumePM_AtStop()");
        if (UpgradeDB_StorageUtil.isResumePM_AtStop()) {
            // SUSPEND_PM is removed before the flag. If the second removal throws, a later call
            // still sees the flag and removes both again.
            UpgradeDB_StorageUtil.removeSuspendPM();
            UpgradeDB_StorageUtil.removeResumePM_AtStop();
            Trace.log1(SU_TriggerHandler.class, "resumePM_AtStop()", "The performance monitoring is resumed at the stop of the upgrade.");
        }
    }

    /**
     * Starts the handler's thread, which waits for the indicated trigger.
     */
    public void initiateThread() {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "initiateThread()");
        // run() takes one spec and then returns, so this thread executes only the first trigger
        // handed over.
        new Thread(this, "SU_TriggerHandler").start();
    }

    /**
     * Hands the indicated trigger over to the handler's thread.
     *
     * @param aSubSpec String the spec of the trigger.
     */
    public void triggerIndicated(String aSubSpec) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "triggerIndicated(String aSubSpec)", "aSubSpec: " + aSubSpec);
        // Only hands the spec over. The upgrade DB work and the reply to the master happen on the
        // handler's thread.
        mySubSpecs.enqueue(aSubSpec);
    }

    /**
     * Waits for the indicated trigger and executes it.
     */
    public void run() {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "run()");
        String theSubSpec;
        try {
            // Waits here until triggerIndicated enqueues a spec.
            theSubSpec = (String)mySubSpecs.dequeue();
        } catch (InterruptedException e) {
            Trace.info(getClass(), "run()", "Interrupted while waiting for a trigger.");
            // An interrupted wait ends the thread without calling triggerExecuted, so the master
            // hears nothing of this trigger.
            return;
        }
        // A trigger without a name can't be executed: it fails at once.
        boolean theSuccess = theSubSpec != null;
        try {
            // The SU's own triggers suspend and resume the performance monitoring; the upgrade DB
            // keeps what they asked for over a node restart. Other triggers are not for the SU.
            if (!theSuccess)
                Trace.info(getClass(), "run()", "A trigger without a name is not executed.");
            else if (theSubSpec.equals(SUSPEND_PM))
                UpgradeDB_StorageUtil.saveSuspendPM(true);
            else if (theSubSpec.equals(RESUME_PM))
                UpgradeDB_StorageUtil.removeSuspendPM();
            else if (theSubSpec.equals(RESUME_PM_AT_STOP))
                UpgradeDB_StorageUtil.saveResumePM_AtStop(true);
            else if (Trace.valid(getClass(), 20))
                Trace.debug(getClass(), 20, "run()", "Trigger " + theSubSpec + " needs nothing of the SU.");
            // A trigger not meant for the SU also counts as a success. Only a null name or an
            // upgrade DB failure gives false.
            if (theSuccess)
                Trace.log1(getClass(), "run()", "Trigger " + theSubSpec + " executed for " + myUpgradePackageMo
                           + " (" + myUpgradeControlFile + ").");
        } catch (UpgradeDB_StorageHandlerException e) {
            Trace.error(getClass(), "run()", "Trigger " + theSubSpec + " could not be executed.", e);
            theSuccess = false;
        }
        // The master gets the outcome on both success and failure. The spec passed back is null
        // when the trigger had no name.
        myMaster.triggerExecuted(myParticipator, theSubSpec, theSuccess);
    }
}
