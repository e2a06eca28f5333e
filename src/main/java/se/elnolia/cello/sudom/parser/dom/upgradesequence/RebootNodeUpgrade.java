package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * A RebootNodeUpgrade step operation: a node restart into the new software.
 */
public class RebootNodeUpgrade extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public RebootNodeUpgrade(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // The same AddJavaLM and RemoveJavaLM pair as in RebootJvmUpgrade, plus Trigger. The classes
      // follow the order of the names.
      super(StepSubElementName.RebootNodeUpgrade.getValue(), new AttributeProperty[0],
            new ElementProperty[] { RebootNodeUpgradeSubElementName.AddJavaLM, RebootNodeUpgradeSubElementName.RemoveJavaLM, RebootNodeUpgradeSubElementName.Trigger },
            new Class[] { AddJavaLM.class, null, Trigger.class }, anAttributeList, aLocator);
   }
}
