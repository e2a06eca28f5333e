/*
 * Declares the mandatory sub-element PiuTypeLoadListDataAddition of the ExplicitAddition element
 * and delegates validation to ElementProperty with "ExplicitAddition" as the parent name. The
 * constant's value is read by PiuTypeLoadListDataAdditionSubElementName and
 * PiuTypeLoadListDataAdditionAttributeName as their parent element name, so renaming it changes
 * their error text as well.
 */
package se.elnolia.cello.sudom.parser.dom.explicitaddition;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class ExplicitAdditionSubElementName extends ElementProperty {

  public static final ExplicitAdditionSubElementName PiuTypeLoadListDataAddition = new ExplicitAdditionSubElementName("PiuTypeLoadListDataAddition", true);

  private ExplicitAdditionSubElementName(String aValue, boolean isMandatory) {
    super(aValue, isMandatory);
  }

  /**
   * An instance of this class is compared through its name string; other objects go to the
   * superclass comparison.
   */
  public boolean equals(Object anObject) {
    if (anObject instanceof ExplicitAdditionSubElementName) {
      return super.equals(((ExplicitAdditionSubElementName)anObject).getValue());
    }
    
    return super.equals(anObject);
  }
  
  public int hashCode() {
      return super.hashCode();
   }

  /**
   * The collection overload and the ParsedData overload both report problems under the literal
   * parent name "ExplicitAddition".
   */
  public void validate(Collection aCollection, Locator aLocator) throws ValidateException {
    super.validate("ExplicitAddition", aCollection, aLocator);
  }
  
  public void validate( ParsedData anObject, Locator aLocator ) throws ValidateException {
    super.validate("ExplicitAddition", anObject, aLocator);
  }

}
