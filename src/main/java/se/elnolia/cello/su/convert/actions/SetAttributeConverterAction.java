package se.elnolia.cello.su.convert.actions;

/**
 * Sets attributes of the MO with the LDN.
 */
public class SetAttributeConverterAction extends ConverterAction {

    /**
     * Creates the action for the MO with the LDN.
     */
    public SetAttributeConverterAction(String anLdn) {
        // A null LDN here would act on every MO of the type, as ConverterAction reads null.
        super(anLdn);
    }
}
