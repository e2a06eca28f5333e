package se.elnolia.cello.upgradepackage.install;

import java.util.EventObject;

import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRequestEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Installs an upgrade package, or cancels an ongoing installation, on its own thread.
 * The UpgradeCoordinator starts one installer for each request and hands the request
 * over; the installer answers with UpgradeCoordinator.installResponse or
 * cancelInstallResponse.
 */
public class UpgradePackageInstaller extends Thread {

    /** The request handed over by the coordinator; the thread waits for it. */
    private BlockingQueue myRequests = new BlockingQueue();

    /** Set on a running installation when a cancel of it has been requested. */
    private volatile boolean myIsCancelInstallRequested = false;

    /**
     * Creates an installer; start() starts its thread, which waits for the request.
     */
    public UpgradePackageInstaller() {
        super("UpgradePackageInstaller");
    }

    /**
     * Hands an install request over to the installer's thread.
     *
     * @param anInstallRequestEvent InstallRequestEvent the request.
     */
    public void installRequest(InstallRequestEvent anInstallRequestEvent) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "installRequest(InstallRequestEvent anInstallRequestEvent)",
                        "anInstallRequestEvent: " + anInstallRequestEvent);
        myRequests.enqueue(anInstallRequestEvent);
    }

    /**
     * Hands a cancel install request over to the installer's thread.
     *
     * @param aCancelInstallRequestEvent CancelInstallRequestEvent the request.
     */
    public void cancelInstallRequest(CancelInstallRequestEvent aCancelInstallRequestEvent) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "cancelInstallRequest(CancelInstallRequestEvent aCancelInstallRequestEvent)",
                        "aCancelInstallRequestEvent: " + aCancelInstallRequestEvent);
        myRequests.enqueue(aCancelInstallRequestEvent);
    }

    /**
     * Marks that a cancel of this installation has been requested.
     *
     * @param anIsCancelInstallRequested boolean true when a cancel has been requested.
     */
    public void setIsCancelInstallRequested(boolean anIsCancelInstallRequested) {
        myIsCancelInstallRequested = anIsCancelInstallRequested;
    }

    /**
     * Waits for the request and executes it.
     */
    public void run() {
        EventObject theRequest;
        try {
            theRequest = (EventObject)myRequests.dequeue();
        } catch (InterruptedException e) {
            Trace.info(getClass(), "run()", "Interrupted while waiting for a request.");
            return;
        }
        throw new UnsupportedOperationException("The installer does not yet execute: " + theRequest);
    }
}
