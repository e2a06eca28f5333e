/*
 * Declares the sub-elements of the ExplicitReplacement element and validates them through
 * ElementProperty with "ExplicitReplacement" as the parent name. UpgradeCaseRef is the only one
 * created as mandatory; the other five use the one-argument constructor and take the superclass
 * default. LoadModuleReplacement's value is read by LoadModuleReplacementSubElementName as its
 * parent name, so renaming that string changes errors reported there. Equality compares name
 * strings and hashCode is inherited.
 */
package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class ExplicitReplacementSubElementName extends ElementProperty {

  public static final ExplicitReplacementSubElementName UpgradeCaseRef = new ExplicitReplacementSubElementName("UpgradeCaseRef", true);

  /**
   * These five constants share the one-argument constructor, so each one's mandatory flag is
   * whatever ElementProperty sets by default.
   */
  public static final ExplicitReplacementSubElementName RepertoireReplacement = new ExplicitReplacementSubElementName("RepertoireReplacement");
  public static final ExplicitReplacementSubElementName RpuAddition = new ExplicitReplacementSubElementName("RpuAddition");
  public static final ExplicitReplacementSubElementName LoadModuleReplacement = new ExplicitReplacementSubElementName("LoadModuleReplacement");
  public static final ExplicitReplacementSubElementName PiuTypeReplacement = new ExplicitReplacementSubElementName("PiuTypeReplacement");
  public static final ExplicitReplacementSubElementName SubrackProdTypeReplacement = new ExplicitReplacementSubElementName("SubrackProdTypeReplacement");


  private ExplicitReplacementSubElementName(String aValue, boolean isMandatory) {
    super(aValue, isMandatory);
  }

  private ExplicitReplacementSubElementName( String aValue ) {
    super(aValue);
  }
  
  /**
   * Another instance is unwrapped to its name string before the superclass comparison; other
   * objects go to the superclass unchanged.
   */
  public boolean equals(Object anObject) {
    if (anObject instanceof ExplicitReplacementSubElementName) {
      return super.equals(((ExplicitReplacementSubElementName)anObject).getValue());
    }
    
    return super.equals(anObject);
  }
  
  public int hashCode() {
      return super.hashCode();
   }

  /**
   * Both overloads pass the literal "ExplicitReplacement", so errors for any of the six
   * sub-elements name the same parent.
   */
  public void validate(Collection aCollection, Locator aLocator) throws ValidateException {
    super.validate("ExplicitReplacement", aCollection, aLocator);
  }
  
  public void validate( ParsedData anObject, Locator aLocator ) throws ValidateException {
    super.validate("ExplicitReplacement", anObject, aLocator);
  }

}
