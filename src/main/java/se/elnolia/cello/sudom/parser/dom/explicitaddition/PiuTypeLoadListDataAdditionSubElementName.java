/*
 * Declares the sub-elements of PiuTypeLoadListDataAddition: PiuTypeRef, built with the
 * one-argument constructor, and PiuTypeLoadList, marked mandatory. Validation goes to
 * ElementProperty with the parent name read from
 * ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition, so it stays in step with that
 * constant. Equality compares name strings and hashCode is the superclass's.
 */
package se.elnolia.cello.sudom.parser.dom.explicitaddition;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class PiuTypeLoadListDataAdditionSubElementName extends ElementProperty {

  /**
   * The one-argument constructor leaves PiuTypeRef's mandatory flag at the ElementProperty
   * default.
   */
  public static final PiuTypeLoadListDataAdditionSubElementName PiuTypeRef = new PiuTypeLoadListDataAdditionSubElementName("PiuTypeRef");
  public static final PiuTypeLoadListDataAdditionSubElementName PiuTypeLoadList = new PiuTypeLoadListDataAdditionSubElementName("PiuTypeLoadList", true);

  private PiuTypeLoadListDataAdditionSubElementName(String aValue) {
    super(aValue);
  }  

  private PiuTypeLoadListDataAdditionSubElementName(String aValue, boolean isMandatory) {
    super(aValue, isMandatory);
  }

  /**
   * Two instances match when their names match, so PiuTypeRef and PiuTypeLoadList are never equal
   * to each other.
   */
  public boolean equals(Object anObject) {
    if (anObject instanceof PiuTypeLoadListDataAdditionSubElementName) {
      return super.equals(((PiuTypeLoadListDataAdditionSubElementName)anObject).getValue());
    }
    
    return super.equals(anObject);
  }
  
  public int hashCode() {
      return super.hashCode();
   }

  /**
   * The parent name resolves to "PiuTypeLoadListDataAddition"; both overloads read it from the
   * same constant.
   */
  public void validate(Collection aCollection, Locator aLocator) throws ValidateException {
    super.validate(ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition.getValue(), aCollection, aLocator);
  }
  
  public void validate( ParsedData anObject, Locator aLocator ) throws ValidateException {
    super.validate(ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition.getValue(), anObject, aLocator);
  }

}
