package se.elnolia.cello.upgradepackage.install.event;

/**
 * The installation of an upgrade package has been rejected.
 */
public class InstallRejectedEvent extends InstallResponseEvent {

    /** Why the installation was rejected. */
    private final String myReason;

    /**
     * @param aSource Object the installer that answers.
     * @param aReason String why the installation was rejected.
     */
    public InstallRejectedEvent(Object aSource, String aReason) {
        super(aSource);
        // The reason is kept as given; a null one is allowed and shows as "reason=null".
        myReason = aReason;
    }

    /**
     * @return String why the installation was rejected.
     */
    public String getReason() {
        return myReason;
    }

    public String toString() {
        // EventObject gives the class name and source, so a source S and reason "no space" read
        // "...InstallRejectedEvent[source=S][reason=no space]".
        return super.toString() + "[reason=" + myReason + "]";
    }
}
