package se.elnolia.cello.upgradepackage.install.event;

/**
 * The ongoing installation has been cancelled.
 */
public class CancelInstallConfirmedEvent extends CancelInstallResponseEvent {

    /**
     * @param aSource Object the installer that answers.
     */
    public CancelInstallConfirmedEvent(Object aSource) {
        // EventObject throws IllegalArgumentException for a null source, so the answering
        // installer must pass itself.
        super(aSource);
    }
}
