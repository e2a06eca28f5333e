package se.elnolia.cello.upgradepackage.upgrade;

/**
 * The client of an upgrade, i.e. the UpgradePackage MO that is upgraded to; the
 * UpgradePackageUpgrader reports the upgrade to it.
 */
public interface UpgradeClientInterface {
}
