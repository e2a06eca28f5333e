package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;

/**
 * A RemovePrograms element: the programs of a repertoire that are removed; read like RunPrograms.
 */
public class RemovePrograms extends RunPrograms
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public RemovePrograms(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Passes its own element name to the protected RunPrograms constructor, so it allows the
      // same repertoireName attribute.
      super(RebootProgramUpgradeSubElementName.RemovePrograms.getValue(), anAttributeList, aLocator);
   }
}
