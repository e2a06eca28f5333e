/*
 * Accepts only "yes" for NewRpu's isForDeviceProgram attribute and reports any other value as
 * illegal.
 */
package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeValue;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class NewRpuIsForDeviceProgramValue extends AttributeValue
{
   public static final String                Yes            = "yes";


   public static String[] getValues()
   {
      return new String[] { Yes };
   }


   public static void validate(String aValue, Locator aLocator, boolean aObsIndicator) throws ValidateException
   {
      // Compares against a fresh array from getValues; on no match, the attribute name, value and
      // aObsIndicator go to the shared error routine.
      if (!validate(aValue, getValues()))
      {
         errorIllegalAttributeValue(NewRpuIsForDeviceProgramValue.class, "validate(String aValue, Locator aLocator)", RpuAdditionSubElementName.NewRpu.getValue(), NewRpuAttributeName.IsForDeviceProgram.getValue(), aValue, aLocator, aObsIndicator);
      }
   }


}
