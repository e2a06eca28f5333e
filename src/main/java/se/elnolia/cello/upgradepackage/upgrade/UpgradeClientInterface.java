package se.elnolia.cello.upgradepackage.upgrade;

/**
 * The client of an upgrade, i.e. the UpgradePackage MO that is upgraded to; the
 * UpgradePackageUpgrader reports the upgrade to it.
 */
public interface UpgradeClientInterface {

    /**
     * Sets the state of the package.
     *
     * @param aState String the new state.
     */
    void setState(String aState);

    /**
     * The upgrade request of the client has finished; the client frees its busy mark.
     */
    void finished();
}
