/*
 * Names the one sub-element BasedOn may contain, ProductData, and validates it by handing
 * "BasedOn" to ElementProperty as the parent element name. Two instances are equal when their name
 * strings are equal.
 */
package se.elnolia.cello.sudom.parser.dom.basedon;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class BasedOnSubElementName extends ElementProperty {

  public static final BasedOnSubElementName ProductData = new BasedOnSubElementName("ProductData");

  /**
   * The one-argument superclass constructor is used, so ProductData's mandatory flag is whatever
   * ElementProperty sets by default.
   */
  private BasedOnSubElementName(String aValue) {
    super(aValue);
  }

  /**
   * Another instance is reduced to its name string before the superclass comparison; any other
   * object goes to the superclass comparison unchanged.
   */
  public boolean equals(Object anObject) {
    if (anObject instanceof BasedOnSubElementName) {
      return super.equals(((BasedOnSubElementName)anObject).getValue());
    }
    
    return super.equals(anObject);
  }
  
  public int hashCode() {
      return super.hashCode();
   }

  public void validate(Collection aCollection, Locator aLocator) throws ValidateException {
    super.validate("BasedOn",aCollection, aLocator);
  }
  
  public void validate( ParsedData anObject, Locator aLocator ) throws ValidateException {
    super.validate("BasedOn",anObject, aLocator);
  }

}
