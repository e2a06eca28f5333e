/*
 * Declares the label attribute that UpgradeSequence, UpdateSequence and Step all accept, as one
 * shared constant.
 */
package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;

/**
 * The label attribute of UpgradeSequence, UpdateSequence and Step.
 */
public class LabelAttributeName extends AttributeProperty
{
   /**
    * The false flag makes the label optional, so these elements may leave it out.
    */
   public static final LabelAttributeName Label = new LabelAttributeName("label", false);


   private LabelAttributeName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
