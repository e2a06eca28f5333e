/*
 * Declares the mandatory sub-element NodeTypeSpecificPiuTypeList inside PiuTypeNodeTypeAddition
 * and delegates its validation to ElementProperty. The parent name is not a literal here but is
 * read from DeltaAdditionSubElementName.PiuTypeNodeTypeAddition, so it always matches the name
 * that class declares. Equality compares name strings and hashCode is inherited unchanged.
 */
package se.elnolia.cello.sudom.parser.dom.deltaaddition;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class PiuTypeNodeTypeAdditionSubElementName extends ElementProperty {

  public static final PiuTypeNodeTypeAdditionSubElementName NodeTypeSpecificPiuTypeList = new PiuTypeNodeTypeAdditionSubElementName("NodeTypeSpecificPiuTypeList", true);

  private PiuTypeNodeTypeAdditionSubElementName(String aValue) {
    super(aValue);
  }

  private PiuTypeNodeTypeAdditionSubElementName(String aValue, boolean isMandatory) {
    super(aValue, isMandatory);
  }

  /**
   * Two instances are equal when their name strings are, so NodeTypeSpecificPiuTypeList equals any
   * instance whose value is "NodeTypeSpecificPiuTypeList".
   */
  public boolean equals(Object anObject) {
    if (anObject instanceof PiuTypeNodeTypeAdditionSubElementName) {
      return super.equals(((PiuTypeNodeTypeAdditionSubElementName)anObject).getValue());
    }
    
    return super.equals(anObject);
  }
  
  public int hashCode() {
      return super.hashCode();
   }

  /**
   * The parent name resolves to "PiuTypeNodeTypeAddition" through the DeltaAddition constant; the
   * ParsedData overload below uses the same source.
   */
  public void validate(Collection aCollection, Locator aLocator) throws ValidateException {
    super.validate(DeltaAdditionSubElementName.PiuTypeNodeTypeAddition.getValue(),aCollection, aLocator);
  }
  
  public void validate( ParsedData anObject, Locator aLocator ) throws ValidateException {
    super.validate(DeltaAdditionSubElementName.PiuTypeNodeTypeAddition.getValue(),anObject, aLocator);
  }

}
