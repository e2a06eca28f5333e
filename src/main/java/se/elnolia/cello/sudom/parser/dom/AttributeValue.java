package se.elnolia.cello.sudom.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * Base of the checkers of attribute values.
 */
public class AttributeValue
{
   /** The values of a yes/no attribute. */
   protected static final String[] YesNo = new String[] { "yes", "no" };


   /**
    * @return true if aValue is one of theValues
    */
   public static boolean validate(String aValue, String[] theValues)
   {
      // An empty theValues accepts nothing.
      for (int i = 0; i < theValues.length; i++)
      {
         // The match is exact and case-sensitive: "yes" passes, "Yes" fails. A null aValue never
         // matches and gives false.
         if (theValues[i].equals(aValue))
         {
            return true;
         }
      }
      // The caller decides whether false is an error.
      return false;
   }


   /**
    * Throws ValidateException for a value that the attribute does not allow.
    */
   protected static void errorIllegalAttributeValue(Class aClass, String aMethod, String anElementName, String anAttributeName, String aValue, Locator aLocator, boolean anIndicator) throws ValidateException
   {
      // The value is quoted so that an empty or padded value shows in the message, e.g. "" or "
      // no".
      throw new ValidateException(aClass, aMethod, "attribute " + anAttributeName + " of element " + anElementName + " has the illegal value \"" + aValue + "\""
            + (anIndicator ? " (indicator set)" : ""), aLocator);
   }


   /**
    * Reports aValue as illegal unless it is one of theValues.
    */
   protected static void check(Class aClass, String anElementName, String anAttributeName, String aValue, String[] theValues, Locator aLocator, boolean anIndicator) throws ValidateException
   {
      // The method name in the report is fixed, whichever validate variant called this.
      if (!validate(aValue, theValues))
      {
         errorIllegalAttributeValue(aClass, "validate(String aValue, Locator aLocator)", anElementName, anAttributeName, aValue, aLocator, anIndicator);
      }
   }


   /**
    * Reports aValue as illegal if it is empty or holds white space (names, product numbers and
    * revisions).
    */
   protected static void checkToken(Class aClass, String anElementName, String anAttributeName, String aValue, Locator aLocator) throws ValidateException
   {
      // aValue must not be null. Java's \s covers space, tab, newline, carriage return, form feed
      // and vertical tab anywhere in the value. So "" and "a b" are both illegal, while "CXC123"
      // passes.
      if (aValue.length() == 0 || !aValue.equals(aValue.replaceAll("\\s", "")))
      {
         errorIllegalAttributeValue(aClass, "validate(String aValue, Locator aLocator)", anElementName, anAttributeName, aValue, aLocator, false);
      }
   }
}
