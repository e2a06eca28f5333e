package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.parser.dom.MainElementName;
import se.elnolia.cello.sudom.parser.dom.upgradesequence.UpgradeCaseRef;
import se.elnolia.cello.sudom.parser.dom.upgradesequence.UpgradeSequence;

/**
 * An ExplicitReplacement element: the replacements and RPU additions of the cases that its UpgradeCaseRef elements name.
 */
public class ExplicitReplacement extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public ExplicitReplacement(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // The empty attribute table rejects any attribute. SubrackProdTypeReplacement has a null
      // class, so it is kept unchecked. The six names and classes align by index.
      super(MainElementName.ExplicitReplacement.getValue(), new AttributeProperty[0],
            new ElementProperty[] { ExplicitReplacementSubElementName.UpgradeCaseRef, ExplicitReplacementSubElementName.RepertoireReplacement, ExplicitReplacementSubElementName.RpuAddition, ExplicitReplacementSubElementName.LoadModuleReplacement, ExplicitReplacementSubElementName.PiuTypeReplacement, ExplicitReplacementSubElementName.SubrackProdTypeReplacement },
            new Class[] { UpgradeCaseRef.class, RepertoireReplacement.class, RpuAddition.class, LoadModuleReplacement.class, PiuTypeReplacement.class, null }, anAttributeList, aLocator);
   }


   /**
    * @return true if an UpgradeCaseRef names the case
    */
   public boolean isForCase(String aCase)
   {
      // All UpgradeCaseRef children are considered, not only the first.
      return UpgradeSequence.getCases(getChildren(ExplicitReplacementSubElementName.UpgradeCaseRef)).contains(aCase);
   }


   /**
    * @return the RepertoireReplacement elements
    */
   public Vector getRepertoireReplacements()
   {
      // A new Vector in file order, empty when there are none. Changing it does not change the
      // element.
      return getChildren(ExplicitReplacementSubElementName.RepertoireReplacement);
   }


   /**
    * @return the RpuAddition elements
    */
   public Vector getRpuAdditions()
   {
      return getChildren(ExplicitReplacementSubElementName.RpuAddition);
   }
}
