package se.elnolia.cello.upgradepackage.util.time;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Time services of the SU.
 */
public class TimeHandler {

    private TimeHandler() {
    }

    /**
     * Sleeps the milliseconds; an interrupt ends the sleep early and is kept on the thread.
     */
    public static void sleep(long aMilliseconds) {
        if (Trace.valid(TimeHandler.class, 20)) {
            Trace.debug(TimeHandler.class, 20, "sleep(long aMilliseconds)", "aMilliseconds: " + aMilliseconds);
        }
        try {
            Thread.sleep(aMilliseconds);
        } catch (InterruptedException e) {
            // Thread.sleep clears the interrupt flag when it throws. Setting it again lets callers
            // further up still see the interrupt.
            Thread.currentThread().interrupt();
        }
    }
}
