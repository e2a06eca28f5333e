/*
 * Declares the sub-element PiuTypeNodeTypeAddition of the DeltaAddition element, explicitly marked
 * not mandatory, and delegates validation to ElementProperty with "DeltaAddition" as the parent
 * name. The constant's name string also serves as the parent name inside
 * PiuTypeNodeTypeAdditionSubElementName, so changing it changes the error text there too.
 */
package se.elnolia.cello.sudom.parser.dom.deltaaddition;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class DeltaAdditionSubElementName extends ElementProperty {

  public static final DeltaAdditionSubElementName PiuTypeNodeTypeAddition = new DeltaAdditionSubElementName("PiuTypeNodeTypeAddition", false);

  private DeltaAdditionSubElementName(String aValue) {
    super(aValue);
  }

  private DeltaAdditionSubElementName(String aValue, boolean isMandatory) {
    super(aValue, isMandatory);
  }
  /**
   * Another instance is compared by its name string; anything else falls through to the superclass
   * comparison.
   */
  public boolean equals(Object anObject) {
    if (anObject instanceof DeltaAdditionSubElementName) {
      return super.equals(((DeltaAdditionSubElementName)anObject).getValue());
    }
    
    return super.equals(anObject);
  }
  
  public int hashCode() {
      return super.hashCode();
   }

  /**
   * Both overloads pass the literal "DeltaAddition" as the parent name, one for a collection of
   * parsed children and one for a single ParsedData.
   */
  public void validate(Collection aCollection, Locator aLocator) throws ValidateException {
    super.validate("DeltaAddition",aCollection, aLocator);
  }
  
  public void validate( ParsedData anObject, Locator aLocator ) throws ValidateException {
    super.validate("DeltaAddition",anObject, aLocator);
  }

}
