package se.elnolia.cello.upgradepackage.upgrade.step.trigger;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMaster;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The node's central handler of upgrade triggers; the start registers it as the
 * TriggerCentralHandlerInterface service.
 */
public class TriggerCentralHandler implements TriggerCentralHandlerInterface {

    /** The registered upgrade participators, in the order they registered. */
    private Vector myUpgradeParticipators = new Vector();

    /**
     * Registers an upgrade participator.
     *
     * @param aParticipator UpgradeParticipator the participator.
     */
    public void addUpgradeParticipator(UpgradeParticipator aParticipator) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "addUpgradeParticipator(UpgradeParticipator aParticipator)",
                        "aParticipator: " + aParticipator.participatorName());
        // There is no duplicate check. A participator added twice is told twice and counted twice,
        // so TriggerOp waits for two answers.
        myUpgradeParticipators.addElement(aParticipator);
    }

    /**
     * Indicates a trigger: each registered participator is told of it.
     *
     * @param aMaster UpgradeMaster the master of the trigger.
     * @param aSubSpec String the spec of the trigger.
     * @return int the number of participators told.
     */
    public int triggerIndication(UpgradeMaster aMaster, String aSubSpec) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "triggerIndication(UpgradeMaster aMaster, String aSubSpec)",
                        "aMaster: " + aMaster + "\n\taSubSpec: " + aSubSpec);
        Trace.log1(getClass(), "triggerIndication(UpgradeMaster aMaster, String aSubSpec)", "Trigger " + aSubSpec + " indicated.");
        // The snapshot keeps the loop and the returned count apart from participators that
        // register while others are being told.
        Object[] theParticipators = myUpgradeParticipators.toArray();
        for (int i = 0; i < theParticipators.length; i++) {
            ((UpgradeParticipator) theParticipators[i]).triggerIndicated(aMaster, aSubSpec);
        }
        // TriggerOp waits for exactly this many triggerExecuted calls.
        return theParticipators.length;
    }
}
