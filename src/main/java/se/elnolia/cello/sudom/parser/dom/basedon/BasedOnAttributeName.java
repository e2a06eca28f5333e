/*
 * Declares the one attribute the BasedOn element knows, "information", marked mandatory, and
 * checks attribute lists and values against it. A value is checked only for presence: a null value
 * on a mandatory attribute is passed to errorAttributeMissing with "BasedOn" as the element name.
 */
package se.elnolia.cello.sudom.parser.dom.basedon;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class BasedOnAttributeName extends AttributeProperty {

  public static final BasedOnAttributeName Information = new BasedOnAttributeName("information", true);

  private BasedOnAttributeName(String aValue, boolean isMandatory) {
    super(aValue, isMandatory);
  }

  public boolean equals(Object anObject) {
    if (anObject instanceof BasedOnAttributeName) {
      return true;
    }
    return super.equals(anObject);
  }
 
   /**
    * Passes the attribute list to the inherited verifyNames with "information" as the single
    * permitted name and returns that call's result unchanged.
    */
   public static String[] verifyNames(AttributeList list) {
    return verifyNames(list, new String[] {Information.getValue() });
  }

  public void validate(String aValue, Locator aLocator) throws ValidateException {
  if( aValue == null && isMandatory) {  
	  errorAttributeMissing(getClass(),"validate(String aValue, Locator aLocator)","BasedOn",super.getValue(),aLocator);
  }	  
}


}
