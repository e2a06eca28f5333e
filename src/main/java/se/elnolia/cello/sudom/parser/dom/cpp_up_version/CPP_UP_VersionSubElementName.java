/*
 * Declares the single mandatory sub-element ProductData for the CppUpVersion element and routes
 * its validation to ElementProperty. Equality is decided by the element name string, and hashCode
 * is left to the superclass. Validation errors carry "CppUpVersion" as the parent name, not the
 * spelling used in this class name.
 */
package se.elnolia.cello.sudom.parser.dom.cpp_up_version;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class CPP_UP_VersionSubElementName extends ElementProperty {

  public static final CPP_UP_VersionSubElementName ProductData = new CPP_UP_VersionSubElementName("ProductData", true);

  private CPP_UP_VersionSubElementName(String aValue, boolean isMandatory) {
    super(aValue, isMandatory);
  }

  /**
   * Comparing two instances reduces to comparing their names, for example ProductData against
   * another ProductData gives "ProductData" equals "ProductData".
   */
  public boolean equals(Object anObject) {
    if (anObject instanceof CPP_UP_VersionSubElementName) {
      return super.equals(((CPP_UP_VersionSubElementName)anObject).getValue());
    }
    
    return super.equals(anObject);
  }
  
  public int hashCode() {
      return super.hashCode();
   }

  /**
   * Both validate overloads pass the same literal parent name, so renaming it means changing both
   * lines.
   */
  public void validate(Collection aCollection, Locator aLocator) throws ValidateException {
    super.validate("CppUpVersion",aCollection, aLocator);
  }
  
  public void validate( ParsedData anObject, Locator aLocator ) throws ValidateException {
    super.validate("CppUpVersion",anObject, aLocator);
  }

}
