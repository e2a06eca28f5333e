package se.elnolia.cello.upgradepackage.install.event;

/**
 * The installation of an upgrade package has been executed.
 */
public class InstallConfirmedEvent extends InstallResponseEvent {

    /**
     * @param aSource Object the installer that answers.
     */
    public InstallConfirmedEvent(Object aSource) {
        // A null installer as source throws IllegalArgumentException from EventObject.
        super(aSource);
    }
}
