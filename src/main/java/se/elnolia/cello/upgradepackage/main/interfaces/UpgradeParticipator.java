package se.elnolia.cello.upgradepackage.main.interfaces;

/**
 * A participator in upgrades: it is told of each trigger that an upgrade master
 * indicates during an upgrade.
 */
public interface UpgradeParticipator {

    /**
     * @return String the name of the participator.
     */
    String participatorName();

    /**
     * A trigger has been indicated.
     *
     * @param aMaster UpgradeMaster the master of the trigger.
     * @param aSubSpec String the spec of the trigger.
     */
    void triggerIndicated(UpgradeMaster aMaster, String aSubSpec);
}
