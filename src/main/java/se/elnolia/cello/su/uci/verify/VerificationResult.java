package se.elnolia.cello.su.uci.verify;

import se.elnolia.cello.upgradepackage.main.util.ActionResultData;

/**
 * The result of a verification: whether it was executed, whether it found the upgrade
 * possible, and the action result data that tells why not.
 */
public class VerificationResult {

    private final boolean myIsExecuted;

    private final boolean myIsOk;

    private final ActionResultData myActionResultData;

    /**
     * An executed (or skipped) verification that found nothing against the upgrade.
     */
    public VerificationResult(boolean anIsExecuted) {
        // A result made this way is always ok with no action result data, even when it was not
        // executed.
        this(anIsExecuted, true, null);
    }

    public VerificationResult(boolean anIsExecuted, boolean anIsOk, ActionResultData anActionResultData) {
        myIsExecuted = anIsExecuted;
        myIsOk = anIsOk;
        myActionResultData = anActionResultData;
    }

    /**
     * False when the verification found the upgrade not possible.
     */
    public boolean isOk() {
        return myIsOk;
    }

    /**
     * Why the upgrade is not possible, or null.
     */
    public ActionResultData getActionResultData() {
        return myActionResultData;
    }

    public String toString() {
        // The action result data is shown only when there is one.
        return "executed: " + myIsExecuted + ", ok: " + myIsOk + (myActionResultData == null ? "" : ", " + myActionResultData);
    }
}
