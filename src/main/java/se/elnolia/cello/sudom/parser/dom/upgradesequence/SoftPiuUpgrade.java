package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * A SoftPiuUpgrade step operation: an upgrade without restart of the PIUs that its FindPiu elements find.
 */
public class SoftPiuUpgrade extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public SoftPiuUpgrade(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Only FindPiu is read as its own class; SoftSequence and ReliableProgramSelect have null
      // entries. Names and classes are matched by position.
      super(StepSubElementName.SoftPiuUpgrade.getValue(), new AttributeProperty[0],
            new ElementProperty[] { SoftPiuUpgradeSubElementName.FindPiu, SoftPiuUpgradeSubElementName.SoftSequence, SoftPiuUpgradeSubElementName.ReliableProgramSelect },
            new Class[] { FindPiu.class, null, null }, anAttributeList, aLocator);
   }
}
