package se.elnolia.cello.upgradepackage.shrink;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Shrinks an upgrade package for the client that busy-marked the SU logic; it calls
 * UpgradeCoordinator.shrinkResponse when done.
 */
public class ShrinkController {

    /**
     * Executes a shrink request.
     *
     * @param aShrinkRequestEvent ShrinkRequestEvent the request.
     */
    public void shrink(ShrinkRequestEvent aShrinkRequestEvent) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "shrink(ShrinkRequestEvent aShrinkRequestEvent)",
                        "aShrinkRequestEvent: " + aShrinkRequestEvent);
        throw new UnsupportedOperationException("Shrink is not yet executed: " + aShrinkRequestEvent);
    }
}
