package se.elnolia.cello.su.convert.attribute;

/**
 * A converter attribute with a String value.
 */
public class StringConverterAttribute extends ConverterAttribute {

    /**
     * Creates the attribute.
     */
    public StringConverterAttribute(String aName, String aValue, Boolean aFlag) {
        // The parameter type limits the value to a String; getValue returns it as an Object.
        super(aName, aValue, aFlag);
    }
}
