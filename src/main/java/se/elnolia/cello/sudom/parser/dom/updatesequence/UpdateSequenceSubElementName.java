/*
 * Names the child elements an UpdateSequence element may hold: UpgradeCaseRef and UpdateStep, both
 * created as mandatory. Each validate overload gives ElementProperty the parent name
 * "UpdateSequence", with either a collection of parsed children or one parsed child.
 * UpdateStepSubElementName reads the UpdateStep value as its own parent name.
 */
package se.elnolia.cello.sudom.parser.dom.updatesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class UpdateSequenceSubElementName extends ElementProperty {

       public static final UpdateSequenceSubElementName UpgradeCaseRef = new UpdateSequenceSubElementName("UpgradeCaseRef", true);

       public static final UpdateSequenceSubElementName UpdateStep = new UpdateSequenceSubElementName("UpdateStep", true);

       private UpdateSequenceSubElementName(String aName, boolean mandatory) {
              super(aName, mandatory);
       }

       /**
        * Leaves the mandatory flag to the ElementProperty default.
        */
       private UpdateSequenceSubElementName(String aName) {
              super(aName);
       }

       public void validate(Collection aCollectionData, Locator aLocator) throws ValidateException {
              super.validate("UpdateSequence", aCollectionData, aLocator);
       }
       
       public void validate(ParsedData aParsedData, Locator aLocator) throws ValidateException {
              super.validate("UpdateSequence", aParsedData, aLocator);
       }
       
       /**
        * Same-type objects compare by their element-name strings through the superclass; anything
        * else is passed to the superclass unchanged.
        */
       public boolean equals(Object anObject) {
              if (anObject instanceof UpdateSequenceSubElementName)
                     return super.equals(((UpdateSequenceSubElementName)anObject).getValue());
              else
                     return super.equals(anObject);
       }
       
       
       public int hashCode() {
              return super.hashCode();
       }
}
