package se.elnolia.cello.sudom.parser.dom.upgradewindow;

import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.parser.dom.MainElementName;

/**
 * The UpgradeWindow element: the upgrade packages that this one can be installed over, with their upgrade cases.
 */
public class UpgradeWindow extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public UpgradeWindow(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // UpgradeWindow has no attributes of its own; its only children are OldUpgradePackage
      // elements.
      super(MainElementName.UpgradeWindow.getValue(), new AttributeProperty[0],
            new ElementProperty[] { UpgradeWindowSubElementName.OldUpgradePackage },
            new Class[] { OldUpgradePackage.class }, anAttributeList, aLocator);
   }


   /**
    * @return the OldUpgradePackage elements
    */
   public Vector getOldUpgradePackages()
   {
      // The elements in the order they were parsed.
      return getChildren(UpgradeWindowSubElementName.OldUpgradePackage);
   }
}
