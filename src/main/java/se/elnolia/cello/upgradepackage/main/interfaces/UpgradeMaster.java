package se.elnolia.cello.upgradepackage.main.interfaces;

/**
 * The master of an upgrade trigger, handed to the upgrade participators told of it.
 */
public interface UpgradeMaster {
}
