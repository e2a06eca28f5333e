package se.elnolia.cello.upgradepackage.util.time;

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
        try {
            Thread.sleep(aMilliseconds);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
