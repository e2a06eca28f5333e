package se.elnolia.cello.sudom.parser.dom.upgradewindow;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * An UpgradeCase element: a case, and the kind of upgrade it is.
 */
public class UpgradeCase extends ParsedElement
{
   /**
    * These hold the attribute properties given to the constructor, so getCase and getType read the
    * attributes of whichever element was built.
    */
   private AttributeProperty myCaseName = null;
   private AttributeProperty myTypeName = null;


   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public UpgradeCase(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // UpgradeCase uses its own element name and its Case and Type attributes.
      this(OldUpgradePackageSubElementName.UpgradeCase, UpgradeCaseAttributeName.Case, UpgradeCaseAttributeName.Type, anAttributeList, aLocator);
   }


   /**
    * For the elements that are read like UpgradeCase, with their own case and type attributes.
    */
   protected UpgradeCase(ElementProperty aName, AttributeProperty aCaseName, AttributeProperty aTypeName, AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Only the case and type attributes are allowed; the empty arrays mean the element takes no
      // child elements.
      super(aName.getValue(), new AttributeProperty[] { aCaseName, aTypeName }, new ElementProperty[0], new Class[0], anAttributeList, aLocator);
      myCaseName = aCaseName;
      myTypeName = aTypeName;
   }


   /**
    * @return the case
    */
   public String getCase()
   {
      return getAttribute(myCaseName);
   }


   /**
    * @return the kind of upgrade
    */
   public String getType()
   {
      return getAttribute(myTypeName);
   }
}
