package se.elnolia.cello.sudom.parser.dom.upgradewindow;

import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.sudom.parser.dom.productdata.ProductData;
import se.elnolia.cello.sudom.parser.dom.upcompatibilityindex.UpCompatibilityIndex;

/**
 * An OldUpgradePackage element: an installed upgrade package, by product data or compatibility index, and the cases that upgrade from it.
 */
public class OldUpgradePackage extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public OldUpgradePackage(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // OtherUpgradePackages has a null class entry. The remaining four names are read as the
      // classes at the same positions.
      super(UpgradeWindowSubElementName.OldUpgradePackage.getValue(), new AttributeProperty[0],
            new ElementProperty[] { OldUpgradePackageSubElementName.OtherUpgradePackages, OldUpgradePackageSubElementName.ProductData, OldUpgradePackageSubElementName.UP_CompatibilityIndex, OldUpgradePackageSubElementName.UpgradeCase, OldUpgradePackageSubElementName.PreUpgradeCase },
            new Class[] { null, ProductData.class, UpCompatibilityIndex.class, UpgradeCase.class, PreUpgradeCase.class }, anAttributeList, aLocator);
   }


   /**
    * @return true if the installed package has the product data of this element, or its
    *         compatibility index
    */
   public boolean isFor(String aProductNumber, String aProductRevision, String aCompatibilityIndex)
   {
      // Either child may be absent. Each match below is tried only when its child is present.
      ProductData theProductData = (ProductData) getChild(OldUpgradePackageSubElementName.ProductData);
      UpCompatibilityIndex theIndex = (UpCompatibilityIndex) getChild(OldUpgradePackageSubElementName.UP_CompatibilityIndex);
      // One match is enough: equal product number and revision, or an equal compatibility index.
      // An element with neither child matches nothing.
      return (theProductData != null && theProductData.getProductDataContainer().equals(new ProductNumberAndRevision(aProductNumber, aProductRevision)))
            || (theIndex != null && theIndex.getIndex().equals(aCompatibilityIndex));
   }


   /**
    * @return the UpgradeCase elements
    */
   public Vector getUpgradeCases()
   {
      // PreUpgradeCase children are not included, even though PreUpgradeCase extends UpgradeCase,
      // because they are stored under their own name.
      return getChildren(OldUpgradePackageSubElementName.UpgradeCase);
   }
}
