package se.elnolia.cello.upgradepackage.verify.ssw;

import java.util.Collection;
import java.util.Vector;

/**
 * The result of the signed software validation: the number of load modules whose signature
 * failed (0 when none failed or the validation did not run), and the load modules
 * (ProductNumberAndRevision) that passed it: those whose signature was validated, and those
 * without one.
 */
public class SSW_ValidationInformation {

    private final int myFailures;

    private final Collection myValidated;

    public SSW_ValidationInformation(int aFailures) {
        // A fresh empty Vector, so this constructor never leaves the validated list null.
        this(aFailures, new Vector());
    }

    public SSW_ValidationInformation(int aFailures, Collection aValidated) {
        myFailures = aFailures;
        myValidated = aValidated;
    }

    /**
     * True when a signature failed.
     */
    public boolean isFailed() {
        // Any nonzero count fails, whatever the validated list holds: 1 failure with 12 validated
        // still fails.
        return myFailures != 0;
    }

    public Collection getSignedSoftwareInformation() {
        return myValidated;
    }

    public String toString() {
        return "failed signatures: " + myFailures + ", validated: " + myValidated;
    }
}
