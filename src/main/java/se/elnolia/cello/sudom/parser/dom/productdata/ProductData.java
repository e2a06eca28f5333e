package se.elnolia.cello.sudom.parser.dom.productdata;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.parser.dom.MainElementName;
import se.elnolia.cello.sudom.util.datacontainer.ProductDataContainer;

/**
 * A ProductData element: the name, number and revision of a product.
 */
public class ProductData extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public ProductData(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Only name, number and revision are accepted. ProductData has no sub-elements, so the
      // element array and the class array are empty.
      super(MainElementName.ProductData.getValue(), new AttributeProperty[] { ProductDataAttributeName.Name, ProductDataAttributeName.Number, ProductDataAttributeName.Revision },
            new ElementProperty[0],
            new Class[0], anAttributeList, aLocator);
   }


   /**
    * @return the product data
    */
   public ProductDataContainer getProductDataContainer()
   {
      // A new container is built on every call. Name is optional and may be absent; number and
      // revision are mandatory.
      return new ProductDataContainer(getAttribute(ProductDataAttributeName.Name), getAttribute(ProductDataAttributeName.Number), getAttribute(ProductDataAttributeName.Revision));
   }
}
