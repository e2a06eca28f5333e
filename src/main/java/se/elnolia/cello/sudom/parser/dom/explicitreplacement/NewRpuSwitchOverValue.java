package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeValue;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * Allowed values of switchOver on NewRpu.
 */
public class NewRpuSwitchOverValue extends AttributeValue
{
   /**
    * The two allowed values; an added value needs both a constant here and an entry in getValues.
    */
   public static final String     AtPiuFault = "atPiuFault";
   public static final String     AtPiuRestart = "atPiuRestart";


   /**
    * @return the allowed values
    */
   public static String[] getValues()
   {
      // A fresh array is built on every call, so a caller may change it without affecting later
      // checks.
      return new String[] { AtPiuFault, AtPiuRestart };
   }


   /**
    * A value that is not in getValues() is reported as illegal.
    */
   public static void validate(String aValue, Locator aLocator, boolean anIndicator) throws ValidateException
   {
      // anIndicator is passed to check unchanged, together with NewRpu's element name and the
      // switchOver attribute name.
      check(NewRpuSwitchOverValue.class, RpuAdditionSubElementName.NewRpu.getValue(), NewRpuAttributeName.SwitchOver.getValue(), aValue, getValues(), aLocator, anIndicator);
   }
}
