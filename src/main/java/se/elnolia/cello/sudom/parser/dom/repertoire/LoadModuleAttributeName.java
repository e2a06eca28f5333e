package se.elnolia.cello.sudom.parser.dom.repertoire;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;

/**
 * Attributes of LoadModule and AddJavaLM: the product number and revision of the load module.
 */
public class LoadModuleAttributeName extends AttributeProperty
{
   /**
    * Both are mandatory, and getProductNumberAndRevision in LoadModule reads both.
    */
   public static final LoadModuleAttributeName ProductNumber = new LoadModuleAttributeName("productNumber", true);
   public static final LoadModuleAttributeName Revision = new LoadModuleAttributeName("revision", true);


   private LoadModuleAttributeName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
