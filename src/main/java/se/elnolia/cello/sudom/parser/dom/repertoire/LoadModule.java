package se.elnolia.cello.sudom.parser.dom.repertoire;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.extsuif.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * A LoadModule element: a load module of the repertoire, by product number and revision.
 */
public class LoadModule extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public LoadModule(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Only productNumber and revision are accepted. LoadModule has no sub-elements, so the
      // element array and the class array are empty.
      super(RepertoireSubElementName.LoadModule.getValue(), new AttributeProperty[] { LoadModuleAttributeName.ProductNumber, LoadModuleAttributeName.Revision },
            new ElementProperty[0], new Class[0], anAttributeList, aLocator);
   }


   /**
    * @return the product number and revision
    */
   public ProductNumberAndRevision getProductNumberAndRevision()
   {
      // Built anew on every call from the two mandatory attributes, so two calls give two distinct
      // objects.
      return new ProductNumberAndRevision(getAttribute(LoadModuleAttributeName.ProductNumber), getAttribute(LoadModuleAttributeName.Revision));
   }
}
