/*
 * Validates the two attributes, case and type, of a PreUpgradeCase element. Each constant stands
 * for one attribute name and is mandatory. When validate is called on a constant, it picks the
 * check by that constant's own name. A type value is checked by PreUpgradeCaseTypeValue, which
 * returns a verdict. A case value is handed to PreUpgradeCaseCaseValue together with the locator.
 * Missing and illegal values are reported against the PreUpgradeCase element name.
 */
package se.elnolia.cello.sudom.parser.dom.upgradewindow;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class PreUpgradeCaseAttributeName extends AttributeProperty implements AttributeValidationInterface
{
    public static final PreUpgradeCaseAttributeName Case = new PreUpgradeCaseAttributeName("case", true);

    public static final PreUpgradeCaseAttributeName Type = new PreUpgradeCaseAttributeName("type", true);

    private PreUpgradeCaseAttributeName(String aValue, boolean anIsMandatory)
    {
        super(aValue, anIsMandatory);
    }

    public boolean equals(Object anObject)
    {
        if (anObject instanceof PreUpgradeCaseAttributeName)
            return super.equals(((PreUpgradeCaseAttributeName) anObject).getValue());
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
        // A null value means the attribute is absent; only a mandatory attribute reports it as
        // missing, and both constants are mandatory.
        if (aValue == null)
        {
            if (isMandatory)
            {
                errorAttributeMissing(PreUpgradeCaseAttributeName.class, "validate(String aValue, Locator aLocator, boolean anIsTransform)",OldUpgradePackageSubElementName.PreUpgradeCase.getValue(), super
                                .getValue(), aLocator);
            }
        }
        else
        {
            // Dispatches on this constant's name: Type.validate checks a type value and
            // Case.validate checks a case value.
            if (getValue().equals(Type.getValue()))
            {
                validity = PreUpgradeCaseTypeValue.validate(aValue);
            }
            else if (getValue().equals(Case.getValue()))
            {
                // Validity stays true on this branch, so any rejection of a case value has to come
                // from this call, not from the check below.
                PreUpgradeCaseCaseValue.validate(aValue, aLocator);
            }
            // Reached only when the type check returns false, for example for an unknown type
            // string.
            if (validity == false)
            {
                super.errorIllegalAttributeValue(this.getClass(), "validate(String aValue, Locator aLocator, boolean anIsTransform)", OldUpgradePackageSubElementName.PreUpgradeCase.getValue(), super.getValue(), aValue, aLocator, anIsTransform);
            }
        }
    }

    /**
     * Hands the inherited helper exactly two allowed names, case and type, for checking the
     * element's attribute list.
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
