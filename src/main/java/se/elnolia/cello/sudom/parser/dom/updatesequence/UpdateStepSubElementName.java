/*
 * Names the single child element allowed inside UpdateStep: the constant
 * UpdateReplaceConfigSupportMOs, which carries the element name ReplaceConfigSupportMOs and is
 * mandatory. Validation reports against the parent name taken from
 * UpdateSequenceSubElementName.UpdateStep, so changing that constant's value also changes the
 * parent named here.
 */
package se.elnolia.cello.sudom.parser.dom.updatesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class UpdateStepSubElementName extends ElementProperty {

       public static final UpdateStepSubElementName UpdateReplaceConfigSupportMOs =  new UpdateStepSubElementName("ReplaceConfigSupportMOs", true);
       
       private UpdateStepSubElementName(String aName, boolean mandatory) {
              super(aName, mandatory);
       }

       private UpdateStepSubElementName(String aName) {
              super(aName);
       }
       
       public boolean equals(Object anObject) {
              if (anObject instanceof UpdateStepSubElementName)
                     return super.equals(((UpdateStepSubElementName)anObject).getValue());
              else
                     return super.equals(anObject);
       }
       
       /**
        * Both overloads read the parent string at call time rather than hard-coding it; this one
        * checks a collection of parsed children, and the one below checks a single child.
        */
       public void validate(Collection aCollectionData, Locator aLocator) throws ValidateException {
              super.validate(UpdateSequenceSubElementName.UpdateStep.getValue(), aCollectionData, aLocator);
       }
       
       public void validate(ParsedData aParsedData, Locator aLocator) throws ValidateException {
              super.validate(UpdateSequenceSubElementName.UpdateStep.getValue(), aParsedData, aLocator);
       }
       
       public int hashCode() {
              return super.hashCode();
       }
}
