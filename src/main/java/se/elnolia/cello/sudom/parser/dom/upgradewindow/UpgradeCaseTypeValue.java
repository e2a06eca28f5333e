package se.elnolia.cello.sudom.parser.dom.upgradewindow;

import se.elnolia.cello.sudom.parser.dom.AttributeValue;

/**
 * Allowed values of type on UpgradeCase: the kind of upgrade that the case runs. The texts are
 * the descriptions of the upgrade types (TypeOfUpgrade) that ValidSequencesInformation is asked
 * about.
 */
public class UpgradeCaseTypeValue extends AttributeValue
{
   /**
    * DocumentObjectProxy compares the type with Update to pick an UpdateSequence instead of an
    * UpgradeSequence, so these texts must match the attribute values exactly.
    */
   public static final String Upgrade           = "Upgrade";
   public static final String RebootNodeUpgrade = "RebootNodeUpgrade";
   public static final String Update            = "Update";


   /**
    * @return the allowed values
    */
   public static String[] getValues()
   {
      // A new array on each call, so a caller that changes the array cannot change the allowed
      // set.
      return new String[] { Upgrade, RebootNodeUpgrade, Update };
   }


   /**
    * @return true if aValue is allowed
    */
   public static boolean validate(String aValue)
   {
      return validate(aValue, getValues());
   }
}
