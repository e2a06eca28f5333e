package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * Attributes of RpuAddition: modifyExisting (yes: the old RPU is modified instead of copied).
 */
public class RpuAdditionAttributeName extends AttributeProperty
{
   public static final RpuAdditionAttributeName ModifyExisting = new RpuAdditionAttributeName("modifyExisting", false);


   private RpuAdditionAttributeName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }


   /**
    * A present value must be yes or no.
    */
   public void validate(String aValue, Locator aLocator) throws ValidateException
   {
      // modifyExisting is optional, so an absent value, null, passes; only a given value is
      // checked against yes and no.
      if (aValue != null)
      {
         RpuAdditionModifyExistingValue.validate(aValue, aLocator, false);
      }
   }
}
