package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.parser.dom.MainElementName;
import se.elnolia.cello.sudom.proxy.upgradesequence.UpgradeSequenceProxyInterface;

/**
 * An UpgradeSequence element: the steps that run the cases its UpgradeCaseRef elements name.
 */
public class UpgradeSequence extends ParsedElement implements UpgradeSequenceProxyInterface
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public UpgradeSequence(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // FindPiuToTolerate has a null class entry. The three names and three classes are matched by
      // position.
      super(MainElementName.UpgradeSequence.getValue(), new AttributeProperty[] { LabelAttributeName.Label },
            new ElementProperty[] { UpgradeSequenceSubElementName.UpgradeCaseRef, UpgradeSequenceSubElementName.Step, UpgradeSequenceSubElementName.FindPiuToTolerate },
            new Class[] { UpgradeCaseRef.class, Step.class, null }, anAttributeList, aLocator);
   }


   /**
    * @return the label, or null
    */
   public String getLabel()
   {
      return getAttribute(LabelAttributeName.Label);
   }


   /**
    * @return the cases of the UpgradeCaseRef elements
    */
   public Collection getAllCaseValues()
   {
      // getCases casts each child to UpgradeCaseRef, which the class paired in the constructor
      // guarantees.
      return getCases(getChildren(UpgradeSequenceSubElementName.UpgradeCaseRef));
   }


   /**
    * @return the Step elements, in order
    */
   public Collection getSteps()
   {
      return getChildren(UpgradeSequenceSubElementName.Step);
   }


   /**
    * @return the RebootProgramUpgrade elements of all steps, in order
    */
   public Collection getRebootProgramUpgradeOps()
   {
      // Steps are walked in order and each step's operations are appended, so document order is
      // kept. For example, step A with a1 and a2, then step B with b1, gives a1, a2, b1.
      Vector theOps = new Vector();
      for (Iterator i = getSteps().iterator(); i.hasNext();)
      {
         // A step with no RebootProgramUpgrade adds nothing.
         theOps.addAll(((Step) i.next()).getRebootProgramUpgrade());
      }
      return theOps;
   }


   /**
    * @return the cases of the UpgradeCaseRef elements given
    */
   public static Vector getCases(Collection theUpgradeCaseRefs)
   {
      // Public and static so that UpdateSequence can reuse it. An empty input gives an empty
      // Vector.
      Vector theCases = new Vector();
      for (Iterator i = theUpgradeCaseRefs.iterator(); i.hasNext();)
      {
         // Each element must be an UpgradeCaseRef, otherwise the cast throws ClassCastException.
         theCases.add(((UpgradeCaseRef) i.next()).getCase());
      }
      return theCases;
   }
}
