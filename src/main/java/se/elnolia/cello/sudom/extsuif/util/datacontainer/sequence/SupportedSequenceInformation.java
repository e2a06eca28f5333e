package se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence;

import java.util.Iterator;
import java.util.Vector;

/**
 * The sequences, supported and not, of one kind of upgrade, in the order of the upgrade window.
 */
public class SupportedSequenceInformation
{
   private String myTypeOfUpgrade = null;
   private Vector mySequences     = new Vector(); // SequenceInformation


   /**
    * @param aTypeOfUpgrade the kind of upgrade
    */
   public SupportedSequenceInformation(String aTypeOfUpgrade)
   {
      myTypeOfUpgrade = aTypeOfUpgrade;
   }


   /**
    * Adds a sequence last.
    */
   public void add(SequenceInformation aSequenceInformation)
   {
      mySequences.add(aSequenceInformation);
   }


   /**
    * @return true if any sequence is supported
    */
   public boolean isSupported()
   {
      // Uses the same scan, so this is true exactly when a first supported sequence exists.
      return getFirstSequenceInformation() != null;
   }


   /**
    * @return the first supported sequence, or null when none is
    */
   public SequenceInformation getFirstSequenceInformation()
   {
      // Scans in the order the sequences were added, so the earliest supported sequence in the
      // window wins.
      for (Iterator i = mySequences.iterator(); i.hasNext();)
      {
         SequenceInformation theSequence = (SequenceInformation) i.next();
         if (theSequence.isSupported)
         {
            return theSequence;
         }
      }
      return null;
   }


   /**
    * @return all the sequences, supported and not
    */
   public Vector getSequenceInformations()
   {
      // The kept Vector, not a copy. Adding to it changes the answers of this object.
      return mySequences;
   }


   public String toString()
   {
      return "type: " + myTypeOfUpgrade + ", sequences: " + mySequences;
   }
}
