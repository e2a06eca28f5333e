package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeValue;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * Allowed values of reverseRelations on NewRpu: yes or no.
 */
public class NewRpuReverseRelationsValue extends AttributeValue
{
   /**
    * @return the allowed values
    */
   public static String[] getValues()
   {
      // This is the shared YesNo array from AttributeValue, also returned for other yes/no
      // attributes; callers must not change its contents.
      return YesNo;
   }


   /**
    * A value that is not in getValues() is reported as illegal.
    */
   public static void validate(String aValue, Locator aLocator, boolean anIndicator) throws ValidateException
   {
      // anIndicator is passed to check unchanged, together with NewRpu's element name and the
      // reverseRelations attribute name.
      check(NewRpuReverseRelationsValue.class, RpuAdditionSubElementName.NewRpu.getValue(), NewRpuAttributeName.ReverseRelations.getValue(), aValue, getValues(), aLocator, anIndicator);
   }
}
