package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.su.signedsw.SignedSoftwareUtils;
import se.elnolia.cello.su.timerforverification.VerificationTimerController;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationInterface;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.verifysequence.BlockingVerifyUpgradeExecOp;
import se.elnolia.cello.upgradepackage.upgrade.step.verifysequence.NonBlockingVerifyUpgradeExecOp;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Verifies that an upgrade package can be upgraded to on the node. The result is
 * reported through the ProgressInformationHandler.
 */
public class Verifier {

    /**
     * Executes a verify request: a BlockingVerifyRequestEvent with the blocking verify, whose
     * rejection also comes back as the exception; else the verify upgrade, which starts the
     * verification timer of the package when it finds it fit. No verify-upgrade trigger is
     * handled by this SU, so the load modules' checksums are always taken.
     *
     * @param aVerifyRequestEvent VerifyRequestEvent the request.
     * @exception ActionNotAllowedException when a blocking verify was rejected.
     */
    public void verifyRequest(VerifyRequestEvent aVerifyRequestEvent) throws ActionNotAllowedException {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "verifyRequest(VerifyRequestEvent aVerifyRequestEvent)",
                        "aVerifyRequestEvent: " + aVerifyRequestEvent);
        // This is decided once, up front, so the catch below can tell the two kinds apart.
        boolean isBlocking = aVerifyRequestEvent instanceof BlockingVerifyRequestEvent;
        try {
            ExecuteableOperationInterface theOperation = isBlocking
                    ? new BlockingVerifyUpgradeExecOp((BlockingVerifyRequestEvent) aVerifyRequestEvent)
                    : new NonBlockingVerifyUpgradeExecOp(aVerifyRequestEvent, false);
            // The package is recorded before execute, so it stays set even when the verification
            // then throws.
            VerificationTimerController.instance().setVerifiedPackage(aVerifyRequestEvent.getUpgradePackageMo());
            theOperation.execute();
            // Only a non-blocking verify starts the timer, and only when execute returned
            // normally; a throw skips this.
            if (!isBlocking) {
                VerificationTimerController.instance().startAfterVerifyUpgrade(aVerifyRequestEvent.getUpgradePackageMo(),
                        SignedSoftwareUtils.getSSW_ValidationInformationOnlyProductAndRevisionNumbers(
                                aVerifyRequestEvent.getUpgradePackageMo().getLoadModules(null)));
            }
        } catch (Exception e) {
            // Every exception is traced here, a rejection included. For a non-blocking verify it
            // is also swallowed here.
            Trace.info(getClass(), "verifyRequest(VerifyRequestEvent aVerifyRequestEvent)",
                       "The verification of " + aVerifyRequestEvent.getUpgradePackageMo() + " ended: " + e);
            if (isBlocking) {
                // Only the cause's message is kept. A null message gives "The upgrade is not
                // possible: null".
                throw new ActionNotAllowedException("The upgrade is not possible: " + e.getMessage());
            }
        }
    }
}
