/*
 * Defines VerifyStep as the one sub-element of VerifySequence, held as a fixed constant.
 */
package se.elnolia.cello.sudom.parser.dom.verifysequence;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;

/**
 * Sub-elements of VerifySequence; its steps are VerifyStep elements.
 */
public class VerifySequenceSubElementName extends ElementProperty
{
   /**
    * The true argument marks VerifyStep mandatory, and the private constructor keeps this the only
    * instance.
    */
   public static final VerifySequenceSubElementName VerifyStep = new VerifySequenceSubElementName("VerifyStep", true);


   private VerifySequenceSubElementName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
