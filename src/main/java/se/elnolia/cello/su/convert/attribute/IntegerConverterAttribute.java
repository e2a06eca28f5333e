package se.elnolia.cello.su.convert.attribute;

/**
 * A converter attribute with a Integer value.
 */
public class IntegerConverterAttribute extends ConverterAttribute {

    /**
     * Creates the attribute.
     */
    public IntegerConverterAttribute(String aName, Integer aValue, Boolean aFlag) {
        // The parameter type limits the value to an Integer; null is not excluded.
        super(aName, aValue, aFlag);
    }
}
