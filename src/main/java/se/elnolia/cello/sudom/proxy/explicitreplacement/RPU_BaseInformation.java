package se.elnolia.cello.sudom.proxy.explicitreplacement;

/**
 * An RPU named by its RP label.
 */
public class RPU_BaseInformation
{
   /**
    * Public and not final, so any holder may change it.
    */
   public String rpLabel = null; // rpLabel


   /**
    * Holds the information given.
    */
   public RPU_BaseInformation(String aRP_Label)
   {
      rpLabel = aRP_Label;
   }


   public String toString()
   {
      // Starts with a newline and tab so it reads as an indented line when nested in the toString
      // of a copy addition.
      return "\n\trpLabel: " + rpLabel;
   }
}
