// Stands in for the node platform: a string attribute of stored MO data.
package se.elnolia.cello.moframework;

/**
 * A string attribute value.
 */
public class StringAttribute {

    private final String myValue;

    /**
     * Creates the attribute with its value.
     */
    public StringAttribute(String aValue) {
        myValue = aValue;
    }

    /**
     * The value; the stand-in keeps one value, whatever transaction is given (may be null).
     */
    public String getValue(Object aTransaction) {
        return myValue;
    }

    public String toString() {
        return myValue;
    }
}
