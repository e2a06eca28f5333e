package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * Attributes of UpgradeCaseRef: the mandatory case that the enclosing element is for.
 */
public class UpgradeCaseRefAttributeName extends AttributeProperty
{
   public static final UpgradeCaseRefAttributeName Case = new UpgradeCaseRefAttributeName("case", true);


   private UpgradeCaseRefAttributeName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }


   /**
    * A missing case is reported against UpgradeCaseRef.
    */
   public void validate(String aValue, Locator aLocator) throws ValidateException
   {
      // Passes the UpgradeCaseRef element name, so a failing value is reported against that
      // element.
      validate(UpgradeSequenceSubElementName.UpgradeCaseRef.getValue(), aValue, aLocator);
   }


   /**
    * @return the attribute names in anAttributeList other than case
    */
   public static String[] verifyNames(AttributeList anAttributeList)
   {
      // Case is the only name allowed. Every other attribute name in the list is returned.
      return verifyNames(anAttributeList, new String[] { Case.getValue() });
   }
}
