package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.proxy.installsequence.FindPiuInterface;

/**
 * A FindPiu element: the PIUs that a step operation is for.
 */
public class FindPiu extends ParsedElement implements FindPiuInterface
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public FindPiu(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Named by the RebootProgramUpgrade sub-element name, but RebootPiuUpgrade and
      // SoftPiuUpgrade also list it. Both attributes are optional.
      super(RebootProgramUpgradeSubElementName.FindPiu.getValue(), new AttributeProperty[] { FindPiuAttributeName.MatchRepertoireName, FindPiuAttributeName.UpgradeGroupTypeName },
            new ElementProperty[0],
            new Class[0], anAttributeList, aLocator);
   }


   /**
    * @return the matchRepertoireName attribute, or null
    */
   public String getMatchRepertoireName()
   {
      // Null when the element does not set matchRepertoireName.
      return getAttribute(FindPiuAttributeName.MatchRepertoireName);
   }


   /**
    * @return the upgradeGroupTypeName attribute, or null
    */
   public String getUpgradeGroupTypeName()
   {
      // Null when the element does not set upgradeGroupTypeName.
      return getAttribute(FindPiuAttributeName.UpgradeGroupTypeName);
   }
}
