package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;
import java.util.Vector;

/**
 * The C-AUEs (the slots whose programs an upgrade changes) that the C-AUE consistency check
 * found inconsistent; they are reported but do not block an upgrade.
 */
public class C_AUE_InconsistencyInformationsContainer {

    /**
     * Insertion order and duplicates are kept, since add does no checks.
     */
    private final Collection myInconsistencies = new Vector();

    /**
     * Adds an inconsistent C-AUE (CAuesInformation).
     */
    public void add(Object anInconsistency) {
        myInconsistencies.add(anInconsistency);
    }

    /**
     * True when no C-AUE is inconsistent.
     */
    public boolean isEmpty() {
        return myInconsistencies.isEmpty();
    }

    public String toString() {
        // Prints as the list of C-AUEs, "[]" when empty.
        return String.valueOf(myInconsistencies);
    }
}
