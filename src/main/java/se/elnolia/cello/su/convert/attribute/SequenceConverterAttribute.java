package se.elnolia.cello.su.convert.attribute;

import java.util.List;

/**
 * A converter attribute with a List value.
 */
public class SequenceConverterAttribute extends ConverterAttribute {

    /**
     * Creates the attribute.
     */
    public SequenceConverterAttribute(String aName, List aValue, Boolean aFlag) {
        // The list is kept as given, not copied, so later changes to it show in the attribute.
        super(aName, aValue, aFlag);
    }
}
