package se.elnolia.cello.sudom.proxy.explicitreplacement;

import java.util.Collection;

/**
 * An RPU addition that copies two existing RPUs (OldRpu and OldRpu2) into new RPUs.
 */
public class RPU_CopyFromTwoRPUsInformation
{
   public RPU_BaseInformation oldRPU_Information1 = null;
   public RPU_BaseInformation oldRPU_Information2 = null;
   /**
    * The elements are RPU_PropertyInformation objects, one for each new RPU.
    */
   public Collection          newRPU_Informations = null; // RPU_PropertyInformation(s)


   /**
    * Holds the information given.
    */
   public RPU_CopyFromTwoRPUsInformation(RPU_BaseInformation anOldRPU_Information1, RPU_BaseInformation anOldRPU_Information2, Collection aNewRPU_Informations)
   {
      // The three references are stored as given, with no null check and no copy, so a later
      // change to the caller's collection shows here too.
      oldRPU_Information1 = anOldRPU_Information1;
      oldRPU_Information2 = anOldRPU_Information2;
      newRPU_Informations = aNewRPU_Informations;
   }


   public String toString()
   {
      // Each field prints through its own toString, and a null field prints as null.
      return "\n\toldRPU_Information1: " + oldRPU_Information1 + "\n\toldRPU_Information2: " + oldRPU_Information2 + "\n\tnewRPU_Informations: " + newRPU_Informations;
   }
}
