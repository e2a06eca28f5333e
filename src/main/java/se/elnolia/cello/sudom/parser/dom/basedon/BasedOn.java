package se.elnolia.cello.sudom.parser.dom.basedon;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.parser.dom.MainElementName;
import se.elnolia.cello.sudom.parser.dom.productdata.ProductData;
import se.elnolia.cello.sudom.util.datacontainer.BasedOnContainer;

/**
 * A BasedOn element: an upgrade package that this one is based on.
 */
public class BasedOn extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public BasedOn(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Information is the only allowed attribute. ProductData children are parsed by the
      // ProductData class.
      super(MainElementName.BasedOn.getValue(), new AttributeProperty[] { BasedOnAttributeName.Information },
            new ElementProperty[] { BasedOnSubElementName.ProductData },
            new Class[] { ProductData.class }, anAttributeList, aLocator);
   }


   /**
    * @return the information and the product data
    */
   public BasedOnContainer getBasedOnContainer()
   {
      // Only the first ProductData is used. Later ones are kept but ignored here.
      ProductData theProductData = (ProductData) getChild(BasedOnSubElementName.ProductData);
      // Both parts may be null: no Information attribute, or no ProductData child.
      return new BasedOnContainer(getAttribute(BasedOnAttributeName.Information), theProductData == null ? null : theProductData.getProductDataContainer());
   }
}
