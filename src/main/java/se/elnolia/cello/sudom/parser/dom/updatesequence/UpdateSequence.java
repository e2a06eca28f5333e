package se.elnolia.cello.sudom.parser.dom.updatesequence;

import java.util.Collection;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.parser.dom.MainElementName;
import se.elnolia.cello.sudom.parser.dom.upgradesequence.LabelAttributeName;
import se.elnolia.cello.sudom.parser.dom.upgradesequence.UpgradeCaseRef;
import se.elnolia.cello.sudom.parser.dom.upgradesequence.UpgradeSequence;

/**
 * An UpdateSequence element: the update steps that run the cases its UpgradeCaseRef elements name.
 */
public class UpdateSequence extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public UpdateSequence(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Reuses the label attribute and UpgradeCaseRef from the upgradesequence package. UpdateStep
      // is the only child class defined in this package.
      super(MainElementName.UpdateSequence.getValue(), new AttributeProperty[] { LabelAttributeName.Label },
            new ElementProperty[] { UpdateSequenceSubElementName.UpgradeCaseRef, UpdateSequenceSubElementName.UpdateStep },
            new Class[] { UpgradeCaseRef.class, UpdateStep.class }, anAttributeList, aLocator);
   }


   /**
    * @return the label, or null
    */
   public String getLabel()
   {
      // The label is optional, so this may be null.
      return getAttribute(LabelAttributeName.Label);
   }


   /**
    * @return the cases of the UpgradeCaseRef elements
    */
   public Collection getAllCaseValues()
   {
      // UpgradeSequence.getCases casts each child to UpgradeCaseRef. The UpgradeCaseRef class
      // paired with this name in the constructor keeps that cast valid.
      return UpgradeSequence.getCases(getChildren(UpdateSequenceSubElementName.UpgradeCaseRef));
   }
}
