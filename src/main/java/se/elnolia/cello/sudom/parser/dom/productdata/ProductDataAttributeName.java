/*
 * Names the three attributes that ProductData passes to its base class and that
 * getProductDataContainer reads back as name, number and revision.
 */
package se.elnolia.cello.sudom.parser.dom.productdata;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;

/**
 * Attributes of ProductData: the product name, number and revision.
 */
public class ProductDataAttributeName extends AttributeProperty
{
   /**
    * The only optional attribute here; number and revision are mandatory.
    */
   public static final ProductDataAttributeName Name = new ProductDataAttributeName("name", false);
   public static final ProductDataAttributeName Number = new ProductDataAttributeName("number", true);
   public static final ProductDataAttributeName Revision = new ProductDataAttributeName("revision", true);


   /**
    * Private, so the three constants are the only instances.
    */
   private ProductDataAttributeName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
