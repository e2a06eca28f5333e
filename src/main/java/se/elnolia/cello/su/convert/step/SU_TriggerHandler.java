package se.elnolia.cello.su.convert.step;

import java.io.File;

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
     * Starts the handler's thread, which waits for the indicated trigger.
     */
    public void initiateThread() {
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
        mySubSpecs.enqueue(aSubSpec);
    }

    /**
     * Waits for the indicated trigger and executes it.
     */
    public void run() {
        String theSubSpec;
        try {
            theSubSpec = (String)mySubSpecs.dequeue();
        } catch (InterruptedException e) {
            Trace.info(getClass(), "run()", "Interrupted while waiting for a trigger.");
            return;
        }
        throw new UnsupportedOperationException("The trigger is not yet executed: " + theSubSpec);
    }
}
