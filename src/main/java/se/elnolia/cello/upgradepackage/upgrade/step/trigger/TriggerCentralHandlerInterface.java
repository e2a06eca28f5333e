package se.elnolia.cello.upgradepackage.upgrade.step.trigger;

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
}
