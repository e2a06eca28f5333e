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

/**
 * A RunPrograms element: the programs of a repertoire that are run.
 */
public class RunPrograms extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public RunPrograms(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Delegates with the RunPrograms element name. Subclasses pass their own name instead.
      this(RebootProgramUpgradeSubElementName.RunPrograms.getValue(), anAttributeList, aLocator);
   }


   /**
    * For the elements that are read like RunPrograms.
    */
   protected RunPrograms(String aName, AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Only repertoireName is allowed, and no sub-elements are declared.
      super(aName, new AttributeProperty[] { ProgramsAttributeName.RepertoireName }, new ElementProperty[0], new Class[0], anAttributeList, aLocator);
   }


   /**
    * @return the repertoire names of the elements given
    */
   public static Vector getRepertoireNames(Collection thePrograms)
   {
      // An empty collection gives an empty Vector.
      Vector theNames = new Vector();
      for (Iterator i = thePrograms.iterator(); i.hasNext();)
      {
         // Each element must be a RunPrograms or a subclass such as RemovePrograms, otherwise the
         // cast throws ClassCastException. A null value is added as is.
         theNames.add(((RunPrograms) i.next()).getAttribute(ProgramsAttributeName.RepertoireName));
      }
      return theNames;
   }
}
