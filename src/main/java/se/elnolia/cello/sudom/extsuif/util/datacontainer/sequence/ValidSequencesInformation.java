package se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.Enumer;

/**
 * The sequences of the upgrade window that apply to the installed upgrade package, by kind of
 * upgrade. A kind is asked about by its enumeration, whose description is the UpgradeCase type
 * text (e.g. Upgrade, RebootNodeUpgrade, Update).
 */
public class ValidSequencesInformation
{
   private Vector    myTypes     = new Vector();    // String, in window order
   private Hashtable mySequences = new Hashtable(); // type -> SupportedSequenceInformation


   /**
    * Adds a sequence to those of its kind of upgrade.
    */
   public void add(SequenceInformation aSequenceInformation)
   {
      // Every type in myTypes has exactly one entry in mySequences, holding at least one sequence.
      // The type must not be null, since Hashtable refuses null keys.
      if (!myTypes.contains(aSequenceInformation.typeOfUpgrade))
      {
         myTypes.add(aSequenceInformation.typeOfUpgrade);
         mySequences.put(aSequenceInformation.typeOfUpgrade, new SupportedSequenceInformation(aSequenceInformation.typeOfUpgrade));
      }
      ((SupportedSequenceInformation) mySequences.get(aSequenceInformation.typeOfUpgrade)).add(aSequenceInformation);
   }


   /**
    * @return true if a sequence of the kind of upgrade is supported
    */
   public boolean isSupported(Enumer aTypeOfUpgrade)
   {
      return getSupportedSequenceInformation(aTypeOfUpgrade).isSupported();
   }


   /**
    * @return the sequences of the kind of upgrade; empty when it has none
    */
   public SupportedSequenceInformation getSupportedSequenceInformation(Enumer aTypeOfUpgrade)
   {
      // Looked up by getValue(), which must equal the typeOfUpgrade text passed to add.
      SupportedSequenceInformation theSequences = (SupportedSequenceInformation) mySequences.get(aTypeOfUpgrade.getValue());
      // An unknown kind gets a new empty object that is not stored, so adding to it changes
      // nothing here.
      return theSequences == null ? new SupportedSequenceInformation(aTypeOfUpgrade.getValue()) : theSequences;
   }


   /**
    * @return true if a sequence of any kind of upgrade is supported
    */
   public boolean isAnyUpgradeVariantSupported()
   {
      return !getAllFirstSupportedSequenceInformations(true).isEmpty();
   }


   /**
    * @param aSupportedOnly false to give, for a kind with no supported sequence, its first
    *           sequence all the same
    * @return the first supported sequence of each kind of upgrade, in window order
    */
   public Collection getAllFirstSupportedSequenceInformations(boolean aSupportedOnly)
   {
      Vector theFirsts = new Vector();
      for (Enumeration e = myTypes.elements(); e.hasMoreElements();)
      {
         // Never null and never empty, because a type is added only together with a sequence, so
         // firstElement cannot throw.
         SupportedSequenceInformation theSequences = (SupportedSequenceInformation) mySequences.get(e.nextElement());
         SequenceInformation theFirst = theSequences.getFirstSequenceInformation();
         if (theFirst == null && !aSupportedOnly)
         {
            theFirst = (SequenceInformation) theSequences.getSequenceInformations().firstElement();
         }
         // With aSupportedOnly true, kinds with no supported sequence are left out. Example:
         // Upgrade [A unsupported], Update [B supported] gives [B] for true and [A, B] for false.
         if (theFirst != null)
         {
            theFirsts.add(theFirst);
         }
      }
      return theFirsts;
   }


   public String toString()
   {
      return "valid sequences: " + mySequences;
   }
}
