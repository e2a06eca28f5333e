/*
 * Declares the two attributes of the PiuTypeLoadListDataAddition element, checks an attribute list
 * against their names and validates a value per attribute. A missing value matters only when the
 * attribute is mandatory; a present value is dispatched by attribute name to its own value
 * validator. The element name used in error reports is read from
 * ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition.
 */
package se.elnolia.cello.sudom.parser.dom.explicitaddition;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class PiuTypeLoadListDataAdditionAttributeName extends AttributeProperty implements AttributeValidationInterface  {

  /**
   * Marked mandatory; the XML name is "addDataInOldPiuTypeLoadList", which differs from the
   * constant's Java name.
   */
  public static final PiuTypeLoadListDataAdditionAttributeName AddDataInOldPiuTypeLoadLists = new PiuTypeLoadListDataAdditionAttributeName("addDataInOldPiuTypeLoadList", true);
  /**
   * Uses the one-argument superclass constructor, so its mandatory flag is the AttributeProperty
   * default.
   */
  public static final PiuTypeLoadListDataAdditionAttributeName RepertoireName = new PiuTypeLoadListDataAdditionAttributeName("repertoireName");

  private PiuTypeLoadListDataAdditionAttributeName(String aValue, boolean isMandatory) {
    super(aValue, isMandatory);
  }
  
  private PiuTypeLoadListDataAdditionAttributeName(String aValue ) {
    super(aValue );
  }

  public boolean equals(Object anObject) {
    if (anObject instanceof PiuTypeLoadListDataAdditionAttributeName) {
      return super.equals(((PiuTypeLoadListDataAdditionAttributeName)anObject).getValue());
    }
    
    return super.equals(anObject);
  }
  
  public int hashCode() {
      return super.hashCode();
   }

  /**
   * Both declared names are passed as the permitted set, and the inherited verifyNames's result is
   * returned as is.
   */
  public static String[] verifyNames(AttributeList list) {
    return verifyNames(list, new String[] { AddDataInOldPiuTypeLoadLists.getValue(), RepertoireName.getValue() });
  }

  /**
   * isReferenceAttribute is forwarded only to the addDataInOldPiuTypeLoadList value validator; the
   * repertoireName validator is called without it. A value on any other name is accepted without a
   * check.
   */
  public void validate(String aValue, Locator aLocator, boolean isReferenceAttribute ) throws ValidateException {
    if( aValue == null ) {
       if( isMandatory ) {
         errorAttributeMissing(getClass(),"validate(String aValue, Locator aLocator)",ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition.getValue(),super.getValue(),aLocator);
       }
    } else { 
       if( getValue().equals( AddDataInOldPiuTypeLoadLists.getValue() ) ) {
         PiuTypeLoadListDataAdditionAddDataInOldPiuTypeLoadListsValue.validate(aValue,aLocator,isReferenceAttribute);
       } else if( getValue().equals( RepertoireName.getValue() ) ) {
         PiuTypeLoadListDataAdditionRepertoireNameValue.validate(aValue, aLocator);
       } 
    }
  }

}
