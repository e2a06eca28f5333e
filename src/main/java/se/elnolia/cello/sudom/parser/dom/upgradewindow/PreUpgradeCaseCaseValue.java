package se.elnolia.cello.sudom.parser.dom.upgradewindow;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeValue;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * The case of PreUpgradeCase. It must be a non-empty text without white space.
 */
public class PreUpgradeCaseCaseValue extends AttributeValue
{
   /**
    * An empty value, or one with white space, is reported as illegal.
    */
   public static void validate(String aValue, Locator aLocator) throws ValidateException
   {
      // Both the element name and the attribute name go to checkToken, so an error names the
      // PreUpgradeCase case attribute rather than the UpgradeCase one.
      checkToken(PreUpgradeCaseCaseValue.class, OldUpgradePackageSubElementName.PreUpgradeCase.getValue(), PreUpgradeCaseAttributeName.Case.getValue(), aValue, aLocator);
   }
}
