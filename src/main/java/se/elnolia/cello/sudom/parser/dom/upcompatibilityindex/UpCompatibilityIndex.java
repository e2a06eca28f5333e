package se.elnolia.cello.sudom.parser.dom.upcompatibilityindex;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.parser.dom.MainElementName;
import se.elnolia.cello.sudom.proxy.upcompatibilityindex.UP_CompatibilityIndexProxyInterface;

/**
 * An UpCompatibilityIndex element: the compatibility index of an upgrade package.
 */
public class UpCompatibilityIndex extends ParsedElement implements UP_CompatibilityIndexProxyInterface
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public UpCompatibilityIndex(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Only the index attribute is allowed. The empty arrays declare no sub-elements, so any
      // child element is not expected here.
      super(MainElementName.UpCompatibilityIndex.getValue(), new AttributeProperty[] { UP_CompatibilityIndexAttributeName.Index },
            new ElementProperty[0],
            new Class[0], anAttributeList, aLocator);
   }


   /**
    * @return the compatibility index
    */
   public String getIndex()
   {
      // OldUpgradePackage.isFor calls equals on this result to match an installed package by
      // compatibility index.
      return getAttribute(UP_CompatibilityIndexAttributeName.Index);
   }
}
