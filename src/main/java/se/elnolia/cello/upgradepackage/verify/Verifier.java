package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Verifies that an upgrade package can be upgraded to on the node. The result is
 * reported through the ProgressInformationHandler.
 */
public class Verifier {

    /**
     * Executes a verify request.
     *
     * @param aVerifyRequestEvent VerifyRequestEvent the request.
     */
    public void verifyRequest(VerifyRequestEvent aVerifyRequestEvent) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "verifyRequest(VerifyRequestEvent aVerifyRequestEvent)",
                        "aVerifyRequestEvent: " + aVerifyRequestEvent);
        throw new UnsupportedOperationException("The verifier does not yet execute: " + aVerifyRequestEvent);
    }
}
