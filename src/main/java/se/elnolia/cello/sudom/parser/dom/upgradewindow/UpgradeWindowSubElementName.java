/*
 * Names the single child element of UpgradeWindow, OldUpgradePackage, and marks it mandatory. Both
 * interest getters always return true and the setter ignores its argument, so this element is
 * always of interest whatever callers set. Both validate overloads pass the literal parent name
 * UpgradeWindow to the inherited checks.
 */
package se.elnolia.cello.sudom.parser.dom.upgradewindow;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class UpgradeWindowSubElementName extends ElementProperty
{

    public static final UpgradeWindowSubElementName OldUpgradePackage = new UpgradeWindowSubElementName("OldUpgradePackage", true);

    private UpgradeWindowSubElementName(String value, boolean isMandatory)
    {
        super(value, isMandatory);
    }

    /**
     * Compares by name: another constant's value goes to the inherited equals, and any other
     * object is passed to it unchanged.
     */
    public boolean equals(Object object)
    {
        if (object instanceof UpgradeWindowSubElementName)
            return super.equals(((UpgradeWindowSubElementName) object).getValue());
        return super.equals(object);
    }

    public boolean getIsElementOfInterest()
    {
        return true;
    }

    public boolean isElementOfInterest()
    {
        return true;
    }

    /**
     * The flag is ignored on purpose of the getters above, which always report true.
     */
    public void setIsElementOfInterest(boolean aFlag)
    {
    }

    public void validate(Collection aListOfChildrenNames, Locator aLocator) throws ValidateException
    {
        super.validate("UpgradeWindow", aListOfChildrenNames, aLocator);
    }

    public void validate(ParsedData aData, Locator aLocator) throws ValidateException
    {
        super.validate("UpgradeWindow", aData, aLocator);
    }

    /**
     * Delegates to the inherited hashCode so it stays consistent with the name-based equals.
     */
    public int hashCode()
    {
        return super.hashCode();
    }
}
