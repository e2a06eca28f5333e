package se.elnolia.cello.upgradepackage.main.interfaces;

/**
 * The master of an upgrade trigger, handed to the upgrade participators told of it.
 */
public interface UpgradeMaster {

    /**
     * A participator has executed the trigger.
     *
     * @param aParticipator UpgradeParticipator the participator.
     * @param aSubSpec String the spec of the trigger.
     * @param aSuccess boolean false when the participator failed to execute it.
     */
    void triggerExecuted(UpgradeParticipator aParticipator, String aSubSpec, boolean aSuccess);
}
