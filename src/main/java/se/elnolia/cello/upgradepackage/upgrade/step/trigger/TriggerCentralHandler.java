package se.elnolia.cello.upgradepackage.upgrade.step.trigger;

import java.util.Vector;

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
        myUpgradeParticipators.addElement(aParticipator);
    }
}
