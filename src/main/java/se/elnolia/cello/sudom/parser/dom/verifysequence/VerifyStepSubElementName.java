/*
 * Names the four child elements allowed inside a VerifyStep element and validates them against
 * that parent. Every constant is optional, so no child is required. The private constructor limits
 * the instances to these constants. Both validate overloads take the parent name from
 * VerifySequenceSubElementName.VerifyStep, so this class's checks follow that constant's value.
 * Element-of-interest handling is entirely inherited.
 */
package se.elnolia.cello.sudom.parser.dom.verifysequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class VerifyStepSubElementName extends ElementProperty
{

    public static final VerifyStepSubElementName PreUpgradeSu = new VerifyStepSubElementName("PreUpgradeSu", false);

    public static final VerifyStepSubElementName VerifyUP = new VerifyStepSubElementName("VerifyUP", false);

    public static final VerifyStepSubElementName SoftJvmUpgrade = new VerifyStepSubElementName("SoftJvmUpgrade", false);

    public static final VerifyStepSubElementName Trigger = new VerifyStepSubElementName("Trigger", false);

    private VerifyStepSubElementName(String value, boolean isMandatory)
    {
        super(value, isMandatory);
    }

    /**
     * Compares by name: another constant's value goes to the inherited equals, and any other
     * object is passed to it unchanged.
     */
    public boolean equals(Object object)
    {
        if (object instanceof VerifyStepSubElementName)
            return super.equals(((VerifyStepSubElementName) object).getValue());
        return super.equals(object);
    }

    /**
     * Checks a list of child names found under VerifyStep against the rules of this element.
     */
    public void validate(Collection aListOfChildrenNames, Locator aLocator) throws ValidateException
    {
        super.validate(VerifySequenceSubElementName.VerifyStep.getValue(), aListOfChildrenNames, aLocator);
    }

    /**
     * Checks parsed data against this element's rules, with VerifyStep as the parent.
     */
    public void validate(ParsedData aData, Locator aLocator) throws ValidateException
    {
        super.validate(VerifySequenceSubElementName.VerifyStep.getValue(), aData, aLocator);
    }

    /**
     * Delegates to the inherited hashCode so it stays consistent with the name-based equals.
     */
    public int hashCode()
    {
        return super.hashCode();
    }
}
