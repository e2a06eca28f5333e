package se.elnolia.cello.sudom.parser.dom.upgradewindow;

import se.elnolia.cello.sudom.parser.dom.AttributeValue;

/**
 * Allowed values of type on PreUpgradeCase: the same kinds of upgrade as on UpgradeCase.
 */
public class PreUpgradeCaseTypeValue extends AttributeValue
{
   /**
    * @return true if aValue is allowed
    */
   public static boolean validate(String aValue)
   {
      // This shares the list of UpgradeCaseTypeValue, so a kind added there is also allowed on
      // PreUpgradeCase.
      return validate(aValue, UpgradeCaseTypeValue.getValues());
   }
}
