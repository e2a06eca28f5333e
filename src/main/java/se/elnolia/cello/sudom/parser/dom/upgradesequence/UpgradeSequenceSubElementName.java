/*
 * Names the children of an UpgradeSequence element: UpgradeCaseRef and Step, both mandatory, and
 * FindPiuToTolerate with the ElementProperty default. Validation gives ElementProperty the parent
 * name "UpgradeSequence", with a collection of parsed children or a single child. The values are
 * reused elsewhere: the UpgradeCaseRef class prints and reports errors under UpgradeCaseRef's
 * value, and StepSubElementName validates against Step's value.
 */
package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class UpgradeSequenceSubElementName extends ElementProperty {

       public static final UpgradeSequenceSubElementName UpgradeCaseRef = new UpgradeSequenceSubElementName("UpgradeCaseRef", true);

       public static final UpgradeSequenceSubElementName Step = new UpgradeSequenceSubElementName("Step", true);
       
       public static final UpgradeSequenceSubElementName FindPiuToTolerate = new UpgradeSequenceSubElementName("FindPiuToTolerate");

       private UpgradeSequenceSubElementName(String aName, boolean mandatory) {
              super(aName, mandatory);
       }

       private UpgradeSequenceSubElementName(String aName) {
              super(aName);
       }

       public void validate(Collection aCollectionData, Locator aLocator) throws ValidateException {
              super.validate("UpgradeSequence", aCollectionData, aLocator);
       }
       
       public void validate(ParsedData aParsedData, Locator aLocator) throws ValidateException {
              super.validate("UpgradeSequence", aParsedData, aLocator);
       }
       
       /**
        * Same-type objects compare by element name through the superclass; other objects are
        * handed to the superclass unchanged.
        */
       public boolean equals(Object anObject) {
              if (anObject instanceof UpgradeSequenceSubElementName)
                     return super.equals(((UpgradeSequenceSubElementName)anObject).getValue());
              else
                     return super.equals(anObject);
       }
       

       public int hashCode() {
              return super.hashCode();
       }
}
