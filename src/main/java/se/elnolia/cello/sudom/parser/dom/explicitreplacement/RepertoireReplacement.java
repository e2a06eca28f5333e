package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.proxy.explicitreplacement.NewRepInterface;

/**
 * A RepertoireReplacement element: repertoires (OldRep) replaced by others (NewRep).
 */
public class RepertoireReplacement extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public RepertoireReplacement(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Both sub-elements have a class here, OldRep and NewRep, paired by position; getNames needs
      // them, because it reads a name from each child.
      super(ExplicitReplacementSubElementName.RepertoireReplacement.getValue(), new AttributeProperty[0],
            new ElementProperty[] { RepertoireReplacementSubElementName.OldRep, RepertoireReplacementSubElementName.NewRep },
            new Class[] { OldRep.class, NewRep.class }, anAttributeList, aLocator);
   }


   /**
    * @return the OldRep elements
    */
   public Vector getOldReps()
   {
      return getChildren(RepertoireReplacementSubElementName.OldRep);
   }


   /**
    * @return the names of the OldRep elements
    */
   public Vector getNamesInOldReps()
   {
      return getNames(getOldReps());
   }


   /**
    * @return the names of the NewRep elements
    */
   public Vector getNamesInNewReps()
   {
      return getNames(getChildren(RepertoireReplacementSubElementName.NewRep));
   }


   private static Vector getNames(Vector theReps)
   {
      // An empty list of children gives an empty Vector, never null.
      Vector theNames = new Vector();
      for (int i = 0; i < theReps.size(); i++)
      {
         // Each child is cast to NewRepInterface, which OldRep implements; a child of any other
         // type throws ClassCastException.
         theNames.add(((NewRepInterface) theReps.elementAt(i)).getName());
      }
      return theNames;
   }
}
