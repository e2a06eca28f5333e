package se.elnolia.cello.upgradepackage.util.mohandler.configurationversion;

/**
 * Whether the CVs that an upgrade creates fit among the CVs the node may store.
 */
public class VerifyCVsToBeCreatedResult {

    private final int myToBeCreated;

    private final int myStored;

    private final int myMaximum;

    /**
     * @param aMaximum int the number of CVs the node may store, negative for no limit.
     */
    public VerifyCVsToBeCreatedResult(int aToBeCreated, int aStored, int aMaximum) {
        myToBeCreated = aToBeCreated;
        myStored = aStored;
        myMaximum = aMaximum;
    }

    /**
     * True when the CVs can be created.
     */
    public boolean isPossible() {
        // Stored 8 plus 2 to be created fits a maximum of 10 but not a maximum of 9. Any negative
        // maximum allows everything.
        return myMaximum < 0 || myStored + myToBeCreated <= myMaximum;
    }

    public String toString() {
        return "to be created: " + myToBeCreated + ", stored: " + myStored + ", maximum: " + (myMaximum < 0 ? "none" : "" + myMaximum);
    }
}
