package se.elnolia.cello.su.extsuif.upgradepackage.util.enumer;

/**
 * Base of the enumerations that hold an int value and a description. Two
 * instances are equal when their values are.
 */
public class EnumInt {

    private final int myValue;

    private final String myDescription;

    protected EnumInt(int aValue) {
        // The description stays null, so selectInstance by description never finds this instance,
        // and toString shows "(null)".
        this(aValue, null);
    }

    protected EnumInt(int aValue, String aDescription) {
        myValue = aValue;
        myDescription = aDescription;
    }

    /**
     * The value.
     */
    public int getValue() {
        return myValue;
    }

    /**
     * The description.
     */
    public String getDescription() {
        return myDescription;
    }

    /**
     * True when the value is the given one.
     */
    public boolean equals(int aValue) {
        return myValue == aValue;
    }

    /**
     * An Integer equals its value; another EnumInt of the same class equals its value.
     */
    public boolean equals(Object anObject) {
        if (anObject instanceof Integer) {
            // Equal to a boxed Integer of the same value, e.g. an instance of value 3 equals
            // Integer 3.
            return equals(((Integer) anObject).intValue());
        }
        // Only the exact same class matches: instances of two different subclasses with the same
        // value are not equal.
        if (anObject != null && anObject.getClass() == getClass()) {
            return equals(((EnumInt) anObject).getValue());
        }
        return false;
    }

    public int hashCode() {
        // The value is the hash, which agrees with equals comparing values.
        return myValue;
    }

    /**
     * The instance among the given ones that has the value, or null.
     */
    protected static EnumInt selectInstance(int aValue, EnumInt[] anInstances) {
        // The first match in array order is returned when two instances share a value.
        for (int i = 0; i < anInstances.length; i++) {
            if (anInstances[i].equals(aValue)) {
                return anInstances[i];
            }
        }
        return null;
    }

    /**
     * The instance among the given ones that has the description, or null.
     */
    protected static EnumInt selectInstance(String aDescription, EnumInt[] anInstances) {
        for (int i = 0; i < anInstances.length; i++) {
            // A null description matches nothing, not even instances made without one.
            if (aDescription != null && aDescription.equals(anInstances[i].getDescription())) {
                return anInstances[i];
            }
        }
        return null;
    }

    public String toString() {
        return getClass().getName() + ": " + myValue + " (" + myDescription + ")";
    }
}
