package se.elnolia.cello.su.timerforverification;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The verification timer: for a while after a verify upgrade found the package fit, a
 * verification of it may leave out the checks that the verify upgrade made. The time is
 * the setting su.verificationTime in seconds (default 600). The timer belongs to the package
 * it was started for: a verification of another package does not see it.
 */
public class VerificationTimerController {

    private static final VerificationTimerController theInstance = new VerificationTimerController();

    private VerificationTimer myTimer = null;

    /** The package that the timer was started for, and the package being verified. */
    private Object myTimerPackage = null;
    private Object myVerifiedPackage = null;

    private VerificationTimerController() {
    }

    public static VerificationTimerController instance() {
        return theInstance;
    }

    /**
     * Starts the timer of the package after a verify upgrade that checksummed its load modules
     * (Strings).
     */
    public synchronized void startAfterVerifyUpgrade(Object anUpgradePackage, Collection aChecksummedLoadModules) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "startAfterVerifyUpgrade(Object anUpgradePackage, Collection aChecksummedLoadModules)",
                        "anUpgradePackage: " + anUpgradePackage
                        + "\n\taChecksummedLoadModules: " + aChecksummedLoadModules);
        }
        // Only one package has a timer at a time: a new start replaces the earlier timer and its
        // package.
        myTimerPackage = anUpgradePackage;
        // Long.getLong falls back to 600 when su.verificationTime is missing or not a number. The
        // value is read at each start, so a changed setting applies from the next start. Example:
        // 600 s gives a deadline of now + 600000 ms.
        myTimer = new VerificationTimer(System.currentTimeMillis() + 1000L * Long.getLong("su.verificationTime", 600).longValue(),
                aChecksummedLoadModules);
    }

    /**
     * Names the package that the verification now starting is for.
     */
    public synchronized void setVerifiedPackage(Object anUpgradePackage) {
        myVerifiedPackage = anUpgradePackage;
    }

    /**
     * True while the timer of the package being verified runs.
     */
    public synchronized boolean isVerificationTimerRunning() {
        // The packages are compared by identity, so the verified package must be the same object
        // that the timer was started for.
        return myTimer != null && myTimer.isRunning() && myTimerPackage == myVerifiedPackage;
    }

    /**
     * True while the timer that a verify upgrade started runs; it is the only starter.
     */
    public boolean isVerificationTimerRunningAfterVerifyUpgrade() {
        // Needs no lock of its own, because the call it makes takes the lock.
        return isVerificationTimerRunning();
    }

    public synchronized VerificationTimer getVerificationTimer() {
        return myTimer;
    }
}
