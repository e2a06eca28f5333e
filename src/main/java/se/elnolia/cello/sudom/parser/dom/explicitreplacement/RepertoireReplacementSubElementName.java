/*
 * Names the two mandatory sub-elements of RepertoireReplacement, which its constructor pairs in
 * order with OldRep.class and NewRep.class.
 */
package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;

/**
 * Sub-elements of RepertoireReplacement: the replaced repertoires and the new ones.
 */
public class RepertoireReplacementSubElementName extends ElementProperty
{
   /**
    * Both getOldReps and getNamesInOldReps read the OldRep children by this key.
    */
   public static final RepertoireReplacementSubElementName OldRep = new RepertoireReplacementSubElementName("OldRep", true);
   public static final RepertoireReplacementSubElementName NewRep = new RepertoireReplacementSubElementName("NewRep", true);


   private RepertoireReplacementSubElementName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
