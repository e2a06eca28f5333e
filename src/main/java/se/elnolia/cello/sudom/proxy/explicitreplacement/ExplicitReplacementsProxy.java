/*
 * Answers questions about a collection of ExplicitReplacement elements. A case-specific question
 * first keeps the elements whose isForCase accepts the case, then either wraps that subset in a
 * new proxy of the same class or gathers its RPU additions. The object built from such a subset
 * serves as the RepertoireReplacementsProxyInterface of that case, so
 * getRepertoireReplacementsData then covers that case alone.
 */
package se.elnolia.cello.sudom.proxy.explicitreplacement;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.sudom.parser.dom.explicitreplacement.ExplicitReplacement;
import se.elnolia.cello.sudom.parser.dom.explicitreplacement.RepertoireReplacement;

/**
 * A set of ExplicitReplacement elements: all of the file, or those of one case.
 */
public class ExplicitReplacementsProxy implements ExplicitReplacementsProxyInterface, RepertoireReplacementsProxyInterface
{
   /**
    * The collection is held as given, and every query iterates it again.
    */
   private Collection myExplicitReplacements = null; // ExplicitReplacement


   /**
    * @param theExplicitReplacements the ExplicitReplacement elements
    */
   public ExplicitReplacementsProxy(Collection theExplicitReplacements)
   {
      myExplicitReplacements = theExplicitReplacements;
   }


   public Collection getRepertoireReplacements()
   {
      Vector theReplacements = new Vector();
      for (Iterator i = myExplicitReplacements.iterator(); i.hasNext();)
      {
         // Flattens the RepertoireReplacement elements of every ExplicitReplacement in order and
         // keeps duplicates.
         theReplacements.addAll(((ExplicitReplacement) i.next()).getRepertoireReplacements());
      }
      return theReplacements;
   }


   public RepertoireReplacementsProxyInterface getRepertoireReplacementsProxyInterface(String aCase)
   {
      // The new proxy holds only the elements matching the case.
      return new ExplicitReplacementsProxy(getExplicitReplacements(aCase));
   }


   public RPU_AdditionsProxyInterface getRPU_AdditionsProxyInterface(String aCase)
   {
      Vector theAdditions = new Vector();
      for (Iterator i = getExplicitReplacements(aCase).iterator(); i.hasNext();)
      {
         // The RPU additions of all matching elements are joined, in order, into one list for
         // RPU_AdditionsProxy.
         theAdditions.addAll(((ExplicitReplacement) i.next()).getRpuAdditions());
      }
      return new RPU_AdditionsProxy(theAdditions);
   }


   public Collection getRepertoireReplacementsData()
   {
      Vector theData = new Vector();
      for (Iterator i = getRepertoireReplacements().iterator(); i.hasNext();)
      {
         RepertoireReplacement theReplacement = (RepertoireReplacement) i.next();
         // Each RepertoireReplacement becomes one pair of its old and new repertoire names.
         theData.add(new RepertoireReplacementInformation(theReplacement.getNamesInOldReps(), theReplacement.getNamesInNewReps()));
      }
      return theData;
   }


   private Vector getExplicitReplacements(String aCase)
   {
      Vector theExplicitReplacements = new Vector();
      for (Iterator i = myExplicitReplacements.iterator(); i.hasNext();)
      {
         ExplicitReplacement theExplicitReplacement = (ExplicitReplacement) i.next();
         // Keeps file order; a case that no element matches gives an empty Vector.
         if (theExplicitReplacement.isForCase(aCase))
         {
            theExplicitReplacements.add(theExplicitReplacement);
         }
      }
      return theExplicitReplacements;
   }
}
