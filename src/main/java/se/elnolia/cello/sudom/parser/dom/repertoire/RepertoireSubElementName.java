package se.elnolia.cello.sudom.parser.dom.repertoire;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;

/**
 * Sub-elements of Repertoire: the PIU types that the repertoire is for, and its load modules.
 */
public class RepertoireSubElementName extends ElementProperty
{
   /**
    * Both sub-elements are marked not mandatory, so a Repertoire may have neither PiuTypeRef nor
    * LoadModule elements.
    */
   public static final RepertoireSubElementName PiuTypeRef = new RepertoireSubElementName("PiuTypeRef", false);
   public static final RepertoireSubElementName LoadModule = new RepertoireSubElementName("LoadModule", false);


   private RepertoireSubElementName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
