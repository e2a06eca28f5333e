package se.elnolia.cello.upgradepackage.trace;

/**
 * The trace information data of the SU: whether a one-click upgrade is running, which the node's
 * log is told of.
 */
public class TraceInfoData {

    private boolean myOneClickUpgrade = false;

    /**
     * Records whether a one-click upgrade is running, and logs a change of it.
     */
    public synchronized void setOneClickUpgrade(boolean anOneClickUpgrade) {
        // Only a change is logged, so repeated calls with the same value write no log line.
        if (myOneClickUpgrade != anOneClickUpgrade) {
            Trace.log1(getClass(), "setOneClickUpgrade(boolean anOneClickUpgrade)",
                    "One-click upgrade running: " + anOneClickUpgrade);
        }
        // Synchronized, so the compare and the set act as one step and each change is logged once.
        myOneClickUpgrade = anOneClickUpgrade;
    }
}
