package se.elnolia.cello.sudom.extsuif.util.datacontainer;

import java.util.Collection;
import java.util.Vector;

/**
 * A C-AUE of an upgrade sequence: a slot, with the repertoires whose programs a
 * RebootProgramUpgrade step runs and removes there. The repertoire names are copied, so the
 * collections can be changed without touching where they came from.
 */
public class CAuesInformation
{
   private Object     mySlot                         = null;
   private Collection myRunProgramsRepertoireName    = null;
   private Collection myRemoveProgramsRepertoireName  = null;


   /**
    * @param aSlot the slot (MO)
    * @param aRunProgramsRepertoireName the repertoire names of the programs run
    * @param aRemoveProgramsRepertoireName the repertoire names of the programs removed
    */
   public CAuesInformation(Object aSlot, Collection aRunProgramsRepertoireName, Collection aRemoveProgramsRepertoireName)
   {
      mySlot = aSlot;
      // The names are copied here. A null collection throws NullPointerException.
      myRunProgramsRepertoireName = new Vector(aRunProgramsRepertoireName);
      myRemoveProgramsRepertoireName = new Vector(aRemoveProgramsRepertoireName);
   }


   /**
    * @return the slot
    */
   public Object getMySlot()
   {
      return mySlot;
   }


   /**
    * @return the repertoire names of the programs run (the kept collection)
    */
   public Collection getMyRunProgramsRepertoireName()
   {
      // Changes made through the returned collection change this object, and with it equals.
      return myRunProgramsRepertoireName;
   }


   /**
    * @return the repertoire names of the programs removed (the kept collection)
    */
   public Collection getMyRemoveProgramsRepertoireName()
   {
      return myRemoveProgramsRepertoireName;
   }


   /**
    * Equal when the slot and both sets of repertoire names are the same.
    */
   public boolean equals(Object anObject)
   {
      if (!(anObject instanceof CAuesInformation))
      {
         return false;
      }
      CAuesInformation theOther = (CAuesInformation) anObject;
      // The slot must not be null. The names are compared as sets, so order and repeats do not
      // count: [A, A, B] equals [B, A].
      return mySlot.equals(theOther.mySlot) && sameNames(myRunProgramsRepertoireName, theOther.myRunProgramsRepertoireName)
            && sameNames(myRemoveProgramsRepertoireName, theOther.myRemoveProgramsRepertoireName);
   }


   private static boolean sameNames(Collection aNames, Collection anOtherNames)
   {
      return aNames.containsAll(anOtherNames) && anOtherNames.containsAll(aNames);
   }


   public int hashCode()
   {
      // Hashes only the slot, which agrees with equals because equal objects have equal slots.
      return mySlot.hashCode();
   }


   public String toString()
   {
      return "slot: " + mySlot + ", run: " + myRunProgramsRepertoireName + ", remove: " + myRemoveProgramsRepertoireName;
   }
}
