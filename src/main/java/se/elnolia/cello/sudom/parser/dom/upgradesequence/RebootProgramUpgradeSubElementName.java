/*
 * Names the children of a RebootProgramUpgrade step: FindPiu, marked mandatory, plus RunPrograms
 * and RemovePrograms, which take the ElementProperty default. Both constructors are public, so
 * code outside the class can create further names for this step. Validation reports against
 * StepSubElementName.RebootProgramUpgrade as the parent.
 */
package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class RebootProgramUpgradeSubElementName extends ElementProperty {

       /**
        * Unlike FindPiu in RebootPiuUpgradeSubElementName and SoftPiuUpgradeSubElementName, this
        * one is created with mandatory set to true.
        */
       public static final RebootProgramUpgradeSubElementName FindPiu = new RebootProgramUpgradeSubElementName("FindPiu", true);

       public static final RebootProgramUpgradeSubElementName RunPrograms = new RebootProgramUpgradeSubElementName("RunPrograms"); 

       public static final RebootProgramUpgradeSubElementName RemovePrograms = new RebootProgramUpgradeSubElementName("RemovePrograms");

       public RebootProgramUpgradeSubElementName(String aName, boolean mandatory) {
              super(aName, mandatory);
       }

       public RebootProgramUpgradeSubElementName(String aName) {
              super(aName);
       }
       
       /**
        * Compares same-type objects by name string through the superclass; other objects pass
        * through unchanged.
        */
       public boolean equals(Object o) {
              if (o instanceof RebootProgramUpgradeSubElementName)
                     return super.equals(((RebootProgramUpgradeSubElementName)o).getValue());
              else
                     return super.equals(o);
       }
       
       public void validate(Collection aCollectionData, Locator aLocator) throws ValidateException {
              super.validate(StepSubElementName.RebootProgramUpgrade.getValue(), aCollectionData, aLocator);
       }
       
       public void validate(ParsedData aParsedData, Locator aLocator) throws ValidateException {
              super.validate(StepSubElementName.RebootProgramUpgrade.getValue(), aParsedData, aLocator);
       }

       public int hashCode() {
              return super.hashCode();
       }
}
