package se.elnolia.cello.su.convert.actions;

/**
 * Adds new attributes, with their default values, to every MO of the step's type.
 */
public class AddAttributeConverterAction extends ConverterAction {

    /**
     * Creates the action for every MO of the type.
     */
    public AddAttributeConverterAction() {
        // Null is the LDN that ConverterAction reads as every MO of the type.
        super(null);
    }
}
