/*
 * Declares the two mandatory attributes of the NewLM element, productNumber and revision, and
 * validates their values. A null value produces a missing-attribute error naming the element read
 * from LoadModuleReplacementSubElementName.NewLM; a present value goes to the value validator
 * chosen by the attribute's name.
 */
package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class NewLM_AttributeName extends AttributeProperty {

  public static final NewLM_AttributeName ProductNumber = new NewLM_AttributeName("productNumber", true);

  public static final NewLM_AttributeName Revision = new NewLM_AttributeName("revision", true);

  private NewLM_AttributeName(String aValue, boolean isMandatory) {
    super(aValue, isMandatory);
  }

  public boolean equals(Object anObject) {
    if (anObject instanceof NewLM_AttributeName) {
      return super.equals(((NewLM_AttributeName)anObject).getValue());
    }
    
    return super.equals(anObject);
  }
  
  public int hashCode() {
      return super.hashCode();
   }

  /**
   * Passes productNumber and revision as the permitted names to the inherited verifyNames and
   * returns its result unchanged.
   */
  public static  String[] verifyNames(AttributeList list) {
    return verifyNames(list, new String[] {ProductNumber.getValue(), Revision.getValue() });
  }

  /**
   * The call is chosen by this instance's name: Revision.validate(v, loc) compares "revision" with
   * "productNumber", fails, then matches and calls NewLM_RevisionValue.validate(v, loc). Because
   * both constants are mandatory, a null value reports an error for either one.
   */
  public void validate(String aValue, Locator aLocator) throws ValidateException {
    if( aValue == null) {
       if( isMandatory ) {
         errorAttributeMissing(NewLM_AttributeName.class,"validate(String aValue, Locator aLocator)",LoadModuleReplacementSubElementName.NewLM.getValue(),super.getValue(),aLocator);
       }
    } else {
       if( getValue().equals( ProductNumber.getValue() )) {
         NewLM_ProductNumberValue.validate(aValue, aLocator);
       } else 
       if( getValue().equals( Revision.getValue()) ) {
          NewLM_RevisionValue.validate(aValue, aLocator);
       }   
    }
  }
}
