// Stands in for the node platform: one item of additional information of an alarm.
package se.elnolia.cello.faultmanagement;

/**
 * A name and a value; two items are equal when both are.
 */
public class AdditionalInfo {

    private final String myName;

    private final String myValue;

    public AdditionalInfo(String aName, String aValue) {
        myName = aName;
        myValue = aValue;
    }

    public boolean equals(Object anObject) {
        return anObject instanceof AdditionalInfo
                && equal(myName, ((AdditionalInfo) anObject).myName)
                && equal(myValue, ((AdditionalInfo) anObject).myValue);
    }

    public int hashCode() {
        return 31 * (31 + hash(myName)) + hash(myValue);
    }

    private static boolean equal(String aText, String anOther) {
        return aText == null ? anOther == null : aText.equals(anOther);
    }

    private static int hash(String aText) {
        return aText == null ? 0 : aText.hashCode();
    }

    public String toString() {
        return myName + "=" + myValue;
    }
}
