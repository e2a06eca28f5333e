package se.elnolia.cello.sudom.proxy.explicitreplacement;

/**
 * An RPU addition that modifies an existing RPU (modifyExisting="yes").
 */
public class RPU_ModificationInformation
{
   public RPU_PropertyInformation rpuInformation = null;


   /**
    * Holds the information given.
    */
   public RPU_ModificationInformation(RPU_PropertyInformation anRPU_PropertyInformation)
   {
      // Stored as given with no null check; toString then prints null for a missing property.
      rpuInformation = anRPU_PropertyInformation;
   }


   public String toString()
   {
      return "\n\trpuInformation: " + rpuInformation;
   }
}
