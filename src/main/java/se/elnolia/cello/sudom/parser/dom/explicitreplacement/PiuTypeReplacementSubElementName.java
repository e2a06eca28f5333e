/*
 * Names the two sub-elements that the PiuTypeReplacement constructor passes to its base class,
 * both marked mandatory.
 */
package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;

/**
 * Sub-elements of PiuTypeReplacement: the replaced PIU type and the new one.
 */
public class PiuTypeReplacementSubElementName extends ElementProperty
{
   /**
    * PiuTypeReplacement pairs this with no class and NewPiuType with NewPiuType.class, in this
    * order.
    */
   public static final PiuTypeReplacementSubElementName OldPiuType = new PiuTypeReplacementSubElementName("OldPiuType", true);
   public static final PiuTypeReplacementSubElementName NewPiuType = new PiuTypeReplacementSubElementName("NewPiuType", true);


   private PiuTypeReplacementSubElementName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
