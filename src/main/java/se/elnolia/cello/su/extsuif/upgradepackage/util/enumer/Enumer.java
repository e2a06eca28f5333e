package se.elnolia.cello.su.extsuif.upgradepackage.util.enumer;

/**
 * Base of the enumerations that hold a string value. Two instances are equal when
 * their values are.
 */
public class Enumer {

    private final String myValue;

    protected Enumer(String aValue) {
        myValue = aValue;
    }

    /**
     * The value.
     */
    public String getValue() {
        return myValue;
    }

    /**
     * True when the value is the given one.
     */
    public boolean equals(String aValue) {
        // Case-sensitive: "SystemUpgrade" does not equal the value "systemUpgrade". A null
        // argument gives false.
        return myValue.equals(aValue);
    }

    /**
     * A String equals its value; another Enumer of the same class equals its value.
     */
    public boolean equals(Object anObject) {
        if (anObject instanceof String) {
            return equals((String) anObject);
        }
        // Only the exact same class matches, so equal texts in different Enumer subclasses are not
        // equal.
        if (anObject != null && anObject.getClass() == getClass()) {
            return equals(((Enumer) anObject).getValue());
        }
        return false;
    }

    public int hashCode() {
        // The value text's hash, which agrees with equals.
        return myValue.hashCode();
    }

    public String toString() {
        return myValue;
    }
}
