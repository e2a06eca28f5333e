package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * The handler of the UpgradePackage MO's information on how its PIUs are upgraded;
 * the PIU restart operations of an upgrade read and update it.
 */
public interface AttributePiusUpgradeInformationHandlerInterface {

    /**
     * Sets the upgrade information of a PIU.
     *
     * @param aPiu ManagedObject the PlugInUnit MO.
     * @param anInformation String what the upgrade does with the PIU.
     */
    void setPiuUpgradeInformation(ManagedObject aPiu, String anInformation);
}
