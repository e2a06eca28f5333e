/*
 * Validates the two attributes, case and type, of an UpgradeCase element. Each constant stands for
 * one attribute name and is mandatory. When validate is called on a constant, it picks the check
 * by that constant's own name. A type value is checked by UpgradeCaseTypeValue, which returns a
 * verdict. A case value is handed to UpgradeCaseCaseValue together with the locator. Missing and
 * illegal values are reported against the UpgradeCase element name, which is taken from
 * OldUpgradePackageSubElementName.
 */
package se.elnolia.cello.sudom.parser.dom.upgradewindow;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class UpgradeCaseAttributeName extends AttributeProperty implements AttributeValidationInterface
{
    public static final UpgradeCaseAttributeName Case = new UpgradeCaseAttributeName("case", true);

    public static final UpgradeCaseAttributeName Type = new UpgradeCaseAttributeName("type", true);

    private UpgradeCaseAttributeName(String aValue, boolean anIsMandatory)
    {
        super(aValue, anIsMandatory);
    }

    private UpgradeCaseAttributeName(String aValue)
    {
        super(aValue);
    }

    /**
     * Compares by name: another constant's string value goes to the inherited equals, and any
     * other object is passed to it unchanged.
     */
    public boolean equals(Object anObject)
    {
        if (anObject instanceof UpgradeCaseAttributeName)
            return super.equals(((UpgradeCaseAttributeName) anObject).getValue());
        return super.equals(anObject);
    }

    public void validate(String aValue, Locator aLocator, boolean anIsTransform) throws ValidateException
    {
        // The debug text is built only when level-25 tracing is enabled for this class.
        if (UpgradeTrace.valid(getClass(), 25))
        {
            UpgradeTrace.debug(getClass(), 25, "validate(String aValue, Locator aLocator, boolean anIsTransform)", "aValue: " + aValue + "\n\taLocator: " + aLocator + "\n\tanIsTransform: " + anIsTransform);
        }
        boolean validity = true;
        // A null value means the attribute is absent; only mandatory attributes report it, and
        // both constants are mandatory.
        if (aValue == null)
        {
            if (isMandatory)
            {
                errorAttributeMissing(UpgradeCaseAttributeName.class, "validate(String aValue, Locator aLocator, boolean anIsTransform)",OldUpgradePackageSubElementName.UpgradeCase.getValue(), super
                                .getValue(), aLocator);
            }
        }
        else
        {
            // Dispatches on this constant's name: Type.validate checks a type value and
            // Case.validate checks a case value.
            if (getValue().equals(Type.getValue()))
            {
                validity = UpgradeCaseTypeValue.validate(aValue);
            }
            else if (getValue().equals(Case.getValue()))
            {
                // Validity stays true on this branch, so any rejection of a case value has to come
                // from this call itself.
                UpgradeCaseCaseValue.validate(aValue, aLocator);
            }
            // Reached only when UpgradeCaseTypeValue rejects the type value. The error names the
            // element, the attribute, the offending value and the transform flag.
            if (validity == false)
            {
                super.errorIllegalAttributeValue(this.getClass(),
                        "validate ( String aValue, Locator aLocator, boolean anIsTransform)", OldUpgradePackageSubElementName.UpgradeCase.getValue(), super.getValue(), aValue, aLocator, anIsTransform);
            }
        }
    }

    /**
     * Hands the inherited helper exactly the two allowed names, case and type, for checking the
     * attribute list.
     */
    public static String[] verifyNames(AttributeList aList)
    {
        return verifyNames(aList, new String[] { Case.getValue(), Type.getValue() });
    }

    public int hashCode()
    {
        return super.hashCode();
    }
}
