package se.elnolia.cello.upgradepackage.install.event;

/**
 * The installation of an upgrade package has been rejected.
 */
public class InstallRejectedEvent extends InstallResponseEvent {

    /**
     * @param aSource Object the installer that answers.
     */
    public InstallRejectedEvent(Object aSource) {
        super(aSource);
    }
}
