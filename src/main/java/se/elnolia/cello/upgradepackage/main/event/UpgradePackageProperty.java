package se.elnolia.cello.upgradepackage.main.event;

/**
 * Marks an event whose value is a property of the UpgradePackage MO.
 */
public interface UpgradePackageProperty {
}
