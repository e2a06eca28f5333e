package se.elnolia.cello.upgradepackage.update;

import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.update.event.UpdateRequestEvent;

/**
 * Updates to an upgrade package on its own thread, for the client that busy-marked the
 * SU logic; it calls UpgradeCoordinator.updateResponse when done.
 */
public class UpdateController implements Runnable {

    /** The update requests handed over to the controller's thread. */
    private BlockingQueue myUpdateRequests = new BlockingQueue();

    private Thread myThread = null;

    /**
     * Starts the controller's thread, which waits for the update request.
     */
    public void initiateThread() {
        myThread = new Thread(this, "UpdateController");
        myThread.start();
    }

    /**
     * Hands an update request over to the controller's thread.
     *
     * @param anUpdateRequestEvent UpdateRequestEvent the request.
     */
    public void updateRequest(UpdateRequestEvent anUpdateRequestEvent) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "updateRequest(UpdateRequestEvent anUpdateRequestEvent)",
                        "anUpdateRequestEvent: " + anUpdateRequestEvent);
        myUpdateRequests.enqueue(anUpdateRequestEvent);
    }

    /**
     * Stops the controller's thread when the update has been answered.
     */
    public void cleanup() {
        if (myThread != null)
            myThread.interrupt();
        myThread = null;
    }

    /**
     * Waits for the update request and executes it.
     */
    public void run() {
        UpdateRequestEvent theRequest;
        try {
            theRequest = (UpdateRequestEvent)myUpdateRequests.dequeue();
        } catch (InterruptedException e) {
            Trace.info(getClass(), "run()", "Stopped while waiting for an update request.");
            return;
        }
        throw new UnsupportedOperationException("The update is not yet executed: " + theRequest);
    }
}
