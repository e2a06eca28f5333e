package se.elnolia.cello.upgradepackage.upgrade.step.trigger;

import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMaster;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;

/**
 * The central handler of upgrade triggers: the upgrade participators registered with
 * it are told of each trigger indicated during an upgrade.
 */
public interface TriggerCentralHandlerInterface {

    /**
     * Registers an upgrade participator.
     *
     * @param aParticipator UpgradeParticipator the participator.
     */
    void addUpgradeParticipator(UpgradeParticipator aParticipator);

    /**
     * Indicates a trigger: each registered participator is told of it.
     *
     * @param aMaster UpgradeMaster the master, told by each participator when it has executed the trigger.
     * @param aSubSpec String the spec of the trigger.
     * @return int the number of participators told.
     */
    int triggerIndication(UpgradeMaster aMaster, String aSubSpec);
}
