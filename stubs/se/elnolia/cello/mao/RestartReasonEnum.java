// Stands in for the node platform: the reason of a node restart and who asked for it.
package se.elnolia.cello.mao;

/**
 * A restart reason: its number and the class that asked for the restart.
 */
public class RestartReasonEnum {

    private final int myValue;

    private final Class myRequester;

    /**
     * Creates the reason with its number, asked for by the class.
     */
    public RestartReasonEnum(int aValue, Class aRequester) {
        myValue = aValue;
        myRequester = aRequester;
    }

    /**
     * The number of the reason.
     */
    public int getValue() {
        return myValue;
    }

    public String toString() {
        return myValue + " (" + (myRequester == null ? "" : myRequester.getName()) + ")";
    }
}
