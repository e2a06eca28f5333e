package se.elnolia.cello.sudom.parser.dom.explicitaddition;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeValue;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * Allowed values of addDataInOldPiuTypeLoadList on PiuTypeLoadListDataAddition: yes or no.
 */
public class PiuTypeLoadListDataAdditionAddDataInOldPiuTypeLoadListsValue extends AttributeValue
{
   /**
    * @return the allowed values
    */
   public static String[] getValues()
   {
      // This returns the shared array, so changing it would change every yes/no check.
      return YesNo;
   }


   /**
    * A value that is not in getValues() is reported as illegal.
    */
   public static void validate(String aValue, Locator aLocator, boolean anIndicator) throws ValidateException
   {
      // The match is exact and case-sensitive, so only "yes" and "no" pass. anIndicator only
      // changes the error message.
      check(PiuTypeLoadListDataAdditionAddDataInOldPiuTypeLoadListsValue.class, ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition.getValue(), PiuTypeLoadListDataAdditionAttributeName.AddDataInOldPiuTypeLoadLists.getValue(), aValue, getValues(), aLocator, anIndicator);
   }
}
