/*
 * Declares the two mandatory attributes of the NewPiuType element, productNumber and revision, and
 * validates their values. Missing values are reported with the element name read from
 * PiuTypeReplacementSubElementName.NewPiuType; present values are sent to the validator matching
 * the attribute's name. The structure mirrors NewLM_AttributeName, with only the value validators
 * and the element name differing.
 */
package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class NewPiuTypeAttributeName extends AttributeProperty {

  public static final NewPiuTypeAttributeName ProductNumber = new NewPiuTypeAttributeName("productNumber", true);

  public static final NewPiuTypeAttributeName Revision = new NewPiuTypeAttributeName("revision", true);

  private NewPiuTypeAttributeName(String aValue, boolean isMandatory) {
    super(aValue, isMandatory);
  }

  public boolean equals(Object anObject) {
    if (anObject instanceof NewPiuTypeAttributeName) {
      return super.equals(((NewPiuTypeAttributeName)anObject).getValue());
    }
    
    return super.equals(anObject);
  }
  
  public int hashCode() {
      return super.hashCode();
   }

  /**
   * Hands the attribute list and the two declared names to the inherited verifyNames and returns
   * what it returns.
   */
  public static  String[] verifyNames(AttributeList list) {
    return verifyNames(list, new String[] {ProductNumber.getValue(), Revision.getValue() });
  }

  /**
   * The name check selects the validator, for example ProductNumber.validate(v, loc) matches
   * "productNumber" on the first comparison and calls NewPiuTypeProductNumberValue.validate(v,
   * loc). A non-null value on an unrecognised name gets no check.
   */
  public void validate(String aValue, Locator aLocator) throws ValidateException {
    if( aValue == null) {
       if( isMandatory ) {
         errorAttributeMissing(NewPiuTypeAttributeName.class,"validate(String aValue, Locator aLocator)",PiuTypeReplacementSubElementName.NewPiuType.getValue(),super.getValue(),aLocator);
       }
    } else {
       if( getValue().equals( ProductNumber.getValue() )) {
         NewPiuTypeProductNumberValue.validate(aValue, aLocator);
       } else 
       if( getValue().equals( Revision.getValue()) ) {
          NewPiuTypeRevisionValue.validate(aValue, aLocator);
       }   
    }
  }
}
