package se.elnolia.cello.sudom.parser.dom.repertoire;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;

/**
 * Attributes of PiuTypeRef: the product number and revision of the PIU type.
 */
public class PiuTypeRefAttributeName extends AttributeProperty
{
   /**
    * Both attributes are marked mandatory, so a PiuTypeRef needs a product number and a revision.
    */
   public static final PiuTypeRefAttributeName ProductNumber = new PiuTypeRefAttributeName("productNumber", true);
   public static final PiuTypeRefAttributeName Revision = new PiuTypeRefAttributeName("revision", true);


   /**
    * Private, so the constants above are the only instances of this class.
    */
   private PiuTypeRefAttributeName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
