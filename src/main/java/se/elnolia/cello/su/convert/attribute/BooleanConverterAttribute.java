package se.elnolia.cello.su.convert.attribute;

/**
 * A converter attribute with a Boolean value.
 */
public class BooleanConverterAttribute extends ConverterAttribute {

    /**
     * Creates the attribute.
     */
    public BooleanConverterAttribute(String aName, Boolean aValue, Boolean aFlag) {
        // The parameter type limits the value to a Boolean; null is not excluded.
        super(aName, aValue, aFlag);
    }
}
