package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.proxy.upgradesequence.StepInterface;

/**
 * A Step element of an upgrade sequence, holding the upgrade operations of the step.
 */
public class Step extends ParsedElement implements StepInterface
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public Step(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Nine names and nine classes are matched by position. ReplaceConfigSupportMOs,
      // WaitForConfirm and SoftJvmUpgrade have null entries, so inserting a name means inserting a
      // class at the same index.
      super(UpgradeSequenceSubElementName.Step.getValue(), new AttributeProperty[] { LabelAttributeName.Label },
            new ElementProperty[] { StepSubElementName.ReplaceConfigSupportMOs, StepSubElementName.Trigger, StepSubElementName.RebootNodeUpgrade, StepSubElementName.WaitForConfirm, StepSubElementName.RebootPiuUpgrade, StepSubElementName.RebootJvmUpgrade, StepSubElementName.RebootProgramUpgrade, StepSubElementName.SoftPiuUpgrade, StepSubElementName.SoftJvmUpgrade },
            new Class[] { null, Trigger.class, RebootNodeUpgrade.class, null, RebootPiuUpgrade.class, RebootJvmUpgrade.class, RebootProgramUpgrade.class, SoftPiuUpgrade.class, null }, anAttributeList, aLocator);
   }


   /**
    * @return the label, or null
    */
   public String getLabel()
   {
      return getAttribute(LabelAttributeName.Label);
   }


   /**
    * @return the RebootProgramUpgrade elements
    */
   public Collection getRebootProgramUpgrade()
   {
      // UpgradeSequence.getRebootProgramUpgradeOps collects this from every step in order.
      return getChildren(StepSubElementName.RebootProgramUpgrade);
   }


   /**
    * @return the RebootNodeUpgrade element, or null
    */
   public Object getRebootNodeUpgrade()
   {
      // Reads a single child with getChild, unlike the collection getters beside it.
      return getChild(StepSubElementName.RebootNodeUpgrade);
   }


   /**
    * @return the RebootPiuUpgrade elements
    */
   public Collection getRebootPiuUpgrade()
   {
      // Children are RebootPiuUpgrade instances, as paired in the constructor.
      return getChildren(StepSubElementName.RebootPiuUpgrade);
   }
}
