package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;

/**
 * Sub-elements of RpuAddition: the RPU to copy or modify, an optional second one, and the new RPUs.
 */
public class RpuAdditionSubElementName extends ElementProperty
{
   /**
    * OldRpu and NewRpu are mandatory, and only OldRpu2 is optional; so getOldRpu2 may return null.
    */
   public static final RpuAdditionSubElementName OldRpu = new RpuAdditionSubElementName("OldRpu", true);
   public static final RpuAdditionSubElementName OldRpu2 = new RpuAdditionSubElementName("OldRpu2", false);
   public static final RpuAdditionSubElementName NewRpu = new RpuAdditionSubElementName("NewRpu", true);


   private RpuAdditionSubElementName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
