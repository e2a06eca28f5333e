/*
 * Names the child elements of a RebootJvmUpgrade step, AddJavaLM and RemoveJavaLM. Both are built
 * with the one-argument constructor, so their mandatory flag is whatever ElementProperty defaults
 * to. Validation names the parent through StepSubElementName.RebootJvmUpgrade, which ties these
 * names to that step type.
 */
package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class RebootJvmUpgradeSubElementName extends ElementProperty {

       public static final RebootJvmUpgradeSubElementName AddJavaLM = new RebootJvmUpgradeSubElementName("AddJavaLM");

       public static final RebootJvmUpgradeSubElementName RemoveJavaLM = new RebootJvmUpgradeSubElementName("RemoveJavaLM");

       public RebootJvmUpgradeSubElementName(String aName) {
              super(aName);
       }

       public boolean equals(Object o) {
              if (o instanceof RebootJvmUpgradeSubElementName)
                     return super.equals(((RebootJvmUpgradeSubElementName)o).getValue());
              else
                     return super.equals(o);
       }
       
       
       /**
        * The collection form checks a group of parsed children and the ParsedData form below
        * checks one child; both pass the same parent name.
        */
       public void validate(Collection aCollectionData, Locator aLocator) throws ValidateException {
              super.validate(StepSubElementName.RebootJvmUpgrade.getValue(), aCollectionData, aLocator);
       }
       
       public void validate(ParsedData aParsedData, Locator aLocator) throws ValidateException {
              super.validate(StepSubElementName.RebootJvmUpgrade.getValue(), aParsedData, aLocator);
       }

       public int hashCode() {
              return super.hashCode();
       }
}
