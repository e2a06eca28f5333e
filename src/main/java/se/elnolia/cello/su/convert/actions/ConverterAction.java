package se.elnolia.cello.su.convert.actions;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.su.convert.attribute.ConverterAttribute;

/**
 * Attributes that a converter step gives the stored data of the MO with the LDN, or of every MO
 * of the step's type when the LDN is null.
 */
public abstract class ConverterAction {

    private final String myLdn;

    /**
     * Vector keeps the attributes in the order added. getConverterAttributes hands out this same
     * collection, not a copy.
     */
    private final Collection myConverterAttributes = new Vector();

    /**
     * Creates the action for the MO with the LDN (null: every MO of the type).
     */
    protected ConverterAction(String anLdn) {
        // A null LDN stands for every MO of the type; AddAttributeConverterAction always passes
        // null.
        myLdn = anLdn;
    }

    /**
     * Adds an attribute to the action.
     */
    public void addConverterAttribute(ConverterAttribute anAttribute) {
        myConverterAttributes.add(anAttribute);
    }

    /**
     * The LDN of the MO, or null for every MO of the type.
     */
    public String getLdn() {
        return myLdn;
    }

    /**
     * The attributes (ConverterAttribute) of the action.
     */
    public Collection getConverterAttributes() {
        return myConverterAttributes;
    }

    public String toString() {
        return getClass().getName() + "(" + myLdn + "): " + myConverterAttributes;
    }
}
