/*
 * Defines the attributes accepted on an UpgradeLogic element, name and compatibilityIndex, both
 * mandatory. verifyNames checks a SAX attribute list against exactly these two names. Callers then
 * call validate on each constant with the value they read, and an absent mandatory attribute is
 * reported with UpgradeLogic as the element.
 */
package se.elnolia.cello.sudom.parser.dom.upgradelogic;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class UpgradeLogicAttributeName extends AttributeProperty {

       public static final UpgradeLogicAttributeName Name = new UpgradeLogicAttributeName("name", true);

       public static final UpgradeLogicAttributeName CompatibilityIndex = new UpgradeLogicAttributeName("compatibilityIndex", true);

       private UpgradeLogicAttributeName(String aValue, boolean mandatory) {
              super(aValue, mandatory);
       }

       public boolean equals(Object o) {
              if (o instanceof UpgradeLogicAttributeName)
                     return super.equals(((UpgradeLogicAttributeName)o).getValue());
              else
                     return super.equals(o);
       }
       
      /**
       * A null value is the only missing case: an empty string passes, and an optional constant
       * would never trigger the error.
       */
      public void validate(String aValue, Locator aLocator) throws ValidateException {
              if (aValue == null && isMandatory) {
                     super.errorAttributeMissing(getClass(), "validate(String aValue, Locator aLocator)", "UpgradeLogic", super.getValue(), aLocator);
              }
       }

       public static String[] verifyNames(AttributeList anAttributeList) {
              return AttributeProperty.verifyNames(anAttributeList, new String[] { Name.getValue(), CompatibilityIndex.getValue() });
       }
       
       public int hashCode() {
              return super.hashCode();
       }
}
