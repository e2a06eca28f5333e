package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * A Trigger step operation: the trigger, by name, that the SU executes in the step.
 */
public class Trigger extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public Trigger(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Named by the Step sub-element name, but RebootNodeUpgrade and RebootPiuUpgrade also list
      // it. Only the name attribute is allowed.
      super(StepSubElementName.Trigger.getValue(), new AttributeProperty[] { TriggerAttributeName.Name },
            new ElementProperty[0], new Class[0], anAttributeList, aLocator);
   }
}
