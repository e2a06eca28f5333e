/*
 * Names the children of a SoftPiuUpgrade step: FindPiu, SoftSequence and ReliableProgramSelect.
 * All three are built with the public one-argument constructor, so their mandatory flag is the
 * ElementProperty default. The validate overloads check either a collection of parsed children or
 * one parsed child, under the parent name from StepSubElementName.SoftPiuUpgrade.
 */
package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class SoftPiuUpgradeSubElementName extends ElementProperty {

       public static final SoftPiuUpgradeSubElementName FindPiu = new SoftPiuUpgradeSubElementName("FindPiu");

       public static final SoftPiuUpgradeSubElementName SoftSequence = new SoftPiuUpgradeSubElementName("SoftSequence");

       public static final SoftPiuUpgradeSubElementName ReliableProgramSelect = new SoftPiuUpgradeSubElementName("ReliableProgramSelect");

       public SoftPiuUpgradeSubElementName(String aName) {
              super(aName);
       }

       /**
        * Same-type objects compare by element name through the superclass; anything else goes to
        * the superclass as given.
        */
       public boolean equals(Object o) {
              if (o instanceof SoftPiuUpgradeSubElementName)
                     return super.equals(((SoftPiuUpgradeSubElementName)o).getValue());
              else
                     return super.equals(o);
       }
       
       public void validate(Collection aCollectionData, Locator aLocator) throws ValidateException {
              super.validate(StepSubElementName.SoftPiuUpgrade.getValue(), aCollectionData, aLocator);
       }
       
       public void validate(ParsedData aParsedData, Locator aLocator) throws ValidateException {
              super.validate(StepSubElementName.SoftPiuUpgrade.getValue(), aParsedData, aLocator);
       }

       public int hashCode() {
              return super.hashCode();
       }

}
