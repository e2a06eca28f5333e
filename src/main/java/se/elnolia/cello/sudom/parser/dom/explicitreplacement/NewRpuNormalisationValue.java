package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeValue;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * Allowed values of normalisation on NewRpu.
 */
public class NewRpuNormalisationValue extends AttributeValue
{
   /**
    * These are the exact strings that getValues offers; an added value needs a constant here and
    * an entry in getValues.
    */
   public static final String     Automatic = "automatic";
   public static final String     Manual = "manual";


   /**
    * @return the allowed values
    */
   public static String[] getValues()
   {
      // A fresh array is built on every call, so a caller may change it without affecting later
      // checks.
      return new String[] { Automatic, Manual };
   }


   /**
    * A value that is not in getValues() is reported as illegal.
    */
   public static void validate(String aValue, Locator aLocator, boolean anIndicator) throws ValidateException
   {
      // The element name comes from RpuAdditionSubElementName.NewRpu, and anIndicator is passed on
      // unchanged.
      check(NewRpuNormalisationValue.class, RpuAdditionSubElementName.NewRpu.getValue(), NewRpuAttributeName.Normalisation.getValue(), aValue, getValues(), aLocator, anIndicator);
   }
}
