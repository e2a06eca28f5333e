package se.elnolia.cello.su.convert.attribute;

/**
 * A converter attribute with a Long value.
 */
public class LongConverterAttribute extends ConverterAttribute {

    /**
     * Creates the attribute.
     */
    public LongConverterAttribute(String aName, Long aValue, Boolean aFlag) {
        // The parameter type limits the value to a Long; null is not excluded.
        super(aName, aValue, aFlag);
    }
}
