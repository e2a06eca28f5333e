package se.elnolia.cello.sudom.proxy.explicitreplacement;

import java.util.Collection;

/**
 * An RPU addition that copies one existing RPU into new RPUs.
 */
public class RPU_CopyFromOneRPU_Information
{
   /**
    * The RPU copied from.
    */
   public RPU_BaseInformation oldRPU_Information  = null;
   /**
    * The RPUs to create. The collection is kept as given and is not copied.
    */
   public Collection          newRPU_Informations = null; // RPU_PropertyInformation(s)


   /**
    * Holds the information given.
    */
   public RPU_CopyFromOneRPU_Information(RPU_BaseInformation anOldRPU_Information, Collection aNewRPU_Informations)
   {
      oldRPU_Information = anOldRPU_Information;
      newRPU_Informations = aNewRPU_Informations;
   }


   public String toString()
   {
      return "\n\toldRPU_Information: " + oldRPU_Information + "\n\tnewRPU_Informations: " + newRPU_Informations;
   }
}
