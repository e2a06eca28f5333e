package se.elnolia.cello.su.convert.attribute;

/**
 * An attribute name and value that a converter action gives stored MO data, with the flag the
 * step gives it.
 */
public abstract class ConverterAttribute {

    private final String myName;

    /**
     * Typed Object here; each subclass constructor fixes the value's type.
     */
    private final Object myValue;

    /**
     * The flag has no getter; within this class, only toString reads it.
     */
    private final Boolean myFlag;

    /**
     * Creates the attribute.
     */
    protected ConverterAttribute(String aName, Object aValue, Boolean aFlag) {
        myName = aName;
        myValue = aValue;
        myFlag = aFlag;
    }

    /**
     * The attribute name.
     */
    public String getName() {
        return myName;
    }

    /**
     * The value.
     */
    public Object getValue() {
        return myValue;
    }

    public String toString() {
        return myName + "=" + myValue + " (" + myFlag + ")";
    }
}
