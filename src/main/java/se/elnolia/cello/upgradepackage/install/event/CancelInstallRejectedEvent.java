package se.elnolia.cello.upgradepackage.install.event;

/**
 * The cancel of the ongoing installation has been rejected.
 */
public class CancelInstallRejectedEvent extends CancelInstallResponseEvent {

    /**
     * @param aSource Object the installer that answers.
     */
    public CancelInstallRejectedEvent(Object aSource) {
        // As with every EventObject, a null source throws IllegalArgumentException here.
        super(aSource);
    }
}
