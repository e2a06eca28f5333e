/*
 * Defines the one attribute accepted on the UpCompatibilityIndex element, a mandatory "index", as
 * a shared constant. Parsing code checks a raw SAX attribute list with verifyNames, then calls
 * validate on the constant with the value it read, so an absent attribute is reported under the
 * UpCompatibilityIndex element name.
 */
package se.elnolia.cello.sudom.parser.dom.upcompatibilityindex;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class UP_CompatibilityIndexAttributeName extends AttributeProperty {

       public static final UP_CompatibilityIndexAttributeName Index = new UP_CompatibilityIndexAttributeName("index", true);
       
       private UP_CompatibilityIndexAttributeName(String aValue, boolean mandatory) {
              super(aValue, mandatory);
       }

       /**
        * Two constants of this class compare through their attribute-name strings via the
        * superclass, not by identity; any other object goes to the superclass as given.
        */
       public boolean equals(Object anObject) {
              if (anObject instanceof UP_CompatibilityIndexAttributeName)
                     return super.equals(((UP_CompatibilityIndexAttributeName)anObject).getValue());
              else
                     return super.equals(anObject);
       }
      public void validate(String aValue, Locator aLocator) throws ValidateException {
              // Only a null value counts as missing: an empty string passes, and an optional
              // constant would never raise the error.
              if (aValue == null && isMandatory) {
                     super.errorAttributeMissing(getClass(), "validate(String aValue, Locator aLocator)", "UpCompatibilityIndex", super.getValue(), aLocator);
              }
       }
       
       /**
        * The allowed list holds only the index name; callers such as UpgradeCaseRef treat a null
        * or non-empty result as unexpected names.
        */
       public static String[] verifyNames(AttributeList anAttributeList) {
              return AttributeProperty.verifyNames(anAttributeList, new String[] { Index.getValue() });
       }

       
       public int hashCode() {
              return super.hashCode();
       }
}
