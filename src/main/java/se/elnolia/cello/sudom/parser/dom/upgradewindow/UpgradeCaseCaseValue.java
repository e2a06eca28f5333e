package se.elnolia.cello.sudom.parser.dom.upgradewindow;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeValue;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * The case of UpgradeCase. It must be a non-empty text without white space.
 */
public class UpgradeCaseCaseValue extends AttributeValue
{
   /**
    * An empty value, or one with white space, is reported as illegal.
    */
   public static void validate(String aValue, Locator aLocator) throws ValidateException
   {
      // Same rule as PreUpgradeCase case, but an error is reported with the UpgradeCase element
      // name and attribute.
      checkToken(UpgradeCaseCaseValue.class, OldUpgradePackageSubElementName.UpgradeCase.getValue(), UpgradeCaseAttributeName.Case.getValue(), aValue, aLocator);
   }
}
