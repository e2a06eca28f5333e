package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;

/**
 * Attributes of OldRpu and OldRpu2: the mandatory label of the existing RPU.
 */
public class OldRpuAttributeName extends AttributeProperty
{
   /**
    * Mandatory for both OldRpu and OldRpu2, because both use this same constant.
    */
   public static final OldRpuAttributeName RpLabel = new OldRpuAttributeName("rpLabel", true);


   private OldRpuAttributeName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
