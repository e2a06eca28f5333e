package se.elnolia.cello.sudom.parser.dom.updatesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * An UpdateStep element of an update sequence, holding the update operations of the step.
 */
public class UpdateStep extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public UpdateStep(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // No attributes are allowed. The single sub-element name is paired with a null class entry,
      // and both arrays must keep the same length.
      super(UpdateSequenceSubElementName.UpdateStep.getValue(), new AttributeProperty[0],
            new ElementProperty[] { UpdateStepSubElementName.UpdateReplaceConfigSupportMOs },
            new Class[] { null }, anAttributeList, aLocator);
   }
}
