package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * A RebootPiuUpgrade step operation: a restart of the PIUs that its FindPiu elements find.
 */
public class RebootPiuUpgrade extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public RebootPiuUpgrade(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Five names and five classes are matched by position; Sequence and RemoveJavaLM have null
      // entries. A new sub-element must go into both arrays at the same index.
      super(StepSubElementName.RebootPiuUpgrade.getValue(), new AttributeProperty[0],
            new ElementProperty[] { RebootPiuUpgradeSubElementName.FindPiu, RebootPiuUpgradeSubElementName.Sequence, RebootPiuUpgradeSubElementName.AddJavaLM, RebootPiuUpgradeSubElementName.RemoveJavaLM, RebootPiuUpgradeSubElementName.Trigger },
            new Class[] { FindPiu.class, null, AddJavaLM.class, null, Trigger.class }, anAttributeList, aLocator);
   }
}
