package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

/**
 * The handler of the UpgradePackage MO's information on how its PIUs are upgraded;
 * the PIU restart operations of an upgrade read and update it.
 */
public interface AttributePiusUpgradeInformationHandlerInterface {
}
