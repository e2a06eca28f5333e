package se.elnolia.cello.su.timerforverification;

import java.util.Collection;

/**
 * The verification timer: for a while after a verify upgrade found the package fit, a
 * verification of it may leave out the checks that the verify upgrade made. The time is
 * the setting su.verificationTime in seconds (default 600).
 */
public class VerificationTimerController {

    private static final VerificationTimerController theInstance = new VerificationTimerController();

    private VerificationTimer myTimer = null;

    private VerificationTimerController() {
    }

    public static VerificationTimerController instance() {
        return theInstance;
    }

    /**
     * Starts the timer after a verify upgrade that checksummed the load modules (Strings).
     */
    public synchronized void startAfterVerifyUpgrade(Collection aChecksummedLoadModules) {
        myTimer = new VerificationTimer(System.currentTimeMillis() + 1000L * Long.getLong("su.verificationTime", 600).longValue(),
                aChecksummedLoadModules);
    }

    public synchronized boolean isVerificationTimerRunning() {
        return myTimer != null && myTimer.isRunning();
    }

    /**
     * True while the timer that a verify upgrade started runs; it is the only starter.
     */
    public boolean isVerificationTimerRunningAfterVerifyUpgrade() {
        return isVerificationTimerRunning();
    }

    public synchronized VerificationTimer getVerificationTimer() {
        return myTimer;
    }
}
