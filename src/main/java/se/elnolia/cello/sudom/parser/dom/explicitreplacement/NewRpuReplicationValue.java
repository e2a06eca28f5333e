package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeValue;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * Allowed values of replication on NewRpu.
 */
public class NewRpuReplicationValue extends AttributeValue
{
   /**
    * Mixed case is kept as written, as in applControlled and atShutDown; these strings are the
    * allowed values.
    */
   public static final String     Always = "always";
   public static final String     ApplControlled = "applControlled";
   public static final String     AtShutDown = "atShutDown";
   public static final String     Never = "never";


   /**
    * @return the allowed values
    */
   public static String[] getValues()
   {
      // A new array is built on every call, in the order of the constants; an added constant must
      // also be added here.
      return new String[] { Always, ApplControlled, AtShutDown, Never };
   }


   /**
    * A value that is not in getValues() is reported as illegal.
    */
   public static void validate(String aValue, Locator aLocator, boolean anIndicator) throws ValidateException
   {
      // anIndicator is passed to check unchanged, together with NewRpu's element name and the
      // replication attribute name.
      check(NewRpuReplicationValue.class, RpuAdditionSubElementName.NewRpu.getValue(), NewRpuAttributeName.Replication.getValue(), aValue, getValues(), aLocator, anIndicator);
   }
}
