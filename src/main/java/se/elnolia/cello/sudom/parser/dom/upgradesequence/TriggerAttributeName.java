package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;

/**
 * Attributes of Trigger: the mandatory name of the trigger.
 */
public class TriggerAttributeName extends AttributeProperty
{
   /**
    * The only attribute Trigger allows, and marked mandatory.
    */
   public static final TriggerAttributeName Name = new TriggerAttributeName("name", true);


   private TriggerAttributeName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
