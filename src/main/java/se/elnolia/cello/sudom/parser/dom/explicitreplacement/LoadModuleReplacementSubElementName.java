/*
 * Declares the two mandatory sub-elements of LoadModuleReplacement, OldLM and NewLM, and delegates
 * their validation to ElementProperty. The parent name comes from
 * ExplicitReplacementSubElementName.LoadModuleReplacement rather than a literal. NewLM's value is
 * in turn read by NewLM_AttributeName as the element name in its missing-attribute errors.
 */
package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class LoadModuleReplacementSubElementName extends ElementProperty {

  public static final LoadModuleReplacementSubElementName OldLM = new LoadModuleReplacementSubElementName("OldLM", true);
  public static final LoadModuleReplacementSubElementName NewLM = new LoadModuleReplacementSubElementName("NewLM", true);

  private LoadModuleReplacementSubElementName(String aValue, boolean isMandatory) {
    super(aValue, isMandatory);
  }

  /**
   * Instances are equal when their names are, so OldLM and NewLM never compare equal.
   */
  public boolean equals(Object anObject) {
    if (anObject instanceof LoadModuleReplacementSubElementName) {
      return super.equals(((LoadModuleReplacementSubElementName)anObject).getValue());
    }
    
    return super.equals(anObject);
  }
  
  public int hashCode() {
      return super.hashCode();
   }

  /**
   * The parent name resolves to "LoadModuleReplacement" through the ExplicitReplacement constant;
   * the ParsedData overload uses the same source.
   */
  public void validate(Collection aCollection, Locator aLocator) throws ValidateException {
    super.validate(ExplicitReplacementSubElementName.LoadModuleReplacement.getValue(), aCollection, aLocator);
  }
  
  public void validate( ParsedData anObject, Locator aLocator ) throws ValidateException {
    super.validate(ExplicitReplacementSubElementName.LoadModuleReplacement.getValue(), anObject, aLocator);
  }

}
