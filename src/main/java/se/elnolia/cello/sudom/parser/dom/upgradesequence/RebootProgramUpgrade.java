package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.proxy.installsequence.RebootProgramUpgradeInterface;

/**
 * A RebootProgramUpgrade step operation: programs run and removed on the PIUs that its FindPiu elements find.
 */
public class RebootProgramUpgrade extends ParsedElement implements RebootProgramUpgradeInterface
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public RebootProgramUpgrade(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // All three sub-elements have classes. The getters below rely on this when they cast the
      // children.
      super(StepSubElementName.RebootProgramUpgrade.getValue(), new AttributeProperty[0],
            new ElementProperty[] { RebootProgramUpgradeSubElementName.FindPiu, RebootProgramUpgradeSubElementName.RunPrograms, RebootProgramUpgradeSubElementName.RemovePrograms },
            new Class[] { FindPiu.class, RunPrograms.class, RemovePrograms.class }, anAttributeList, aLocator);
   }


   /**
    * @return the FindPiu elements
    */
   public Collection getFindPius()
   {
      return getChildren(RebootProgramUpgradeSubElementName.FindPiu);
   }


   /**
    * @return the repertoire names of the RunPrograms elements
    */
   public Collection getRunProgramsRepertoireName()
   {
      // The names come in the order the elements were read, and duplicates are kept.
      return RunPrograms.getRepertoireNames(getChildren(RebootProgramUpgradeSubElementName.RunPrograms));
   }


   /**
    * @return the repertoire names of the RemovePrograms elements
    */
   public Collection getRemoveProgramsRepertoireName()
   {
      // RemovePrograms extends RunPrograms, so the RunPrograms helper can cast and read these
      // children too.
      return RunPrograms.getRepertoireNames(getChildren(RebootProgramUpgradeSubElementName.RemovePrograms));
   }


   /**
    * @return true if there is no RunPrograms element
    */
   public boolean getIsRunProgramsEmpty()
   {
      // Checks the child list directly rather than building the name list first.
      return getChildren(RebootProgramUpgradeSubElementName.RunPrograms).isEmpty();
   }


   /**
    * @return true if there is no RemovePrograms element
    */
   public boolean getIsRemoveProgramsEmpty()
   {
      return getChildren(RebootProgramUpgradeSubElementName.RemovePrograms).isEmpty();
   }
}
