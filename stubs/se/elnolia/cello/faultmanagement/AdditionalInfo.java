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
                && java.util.Objects.equals(myName, ((AdditionalInfo) anObject).myName)
                && java.util.Objects.equals(myValue, ((AdditionalInfo) anObject).myValue);
    }

    public int hashCode() {
        return java.util.Objects.hash(myName, myValue);
    }

    public String toString() {
        return myName + "=" + myValue;
    }
}
