package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;

/**
 * Attributes of OldRep: the mandatory name of the replaced repertoire.
 */
public class OldRepAttributeName extends AttributeProperty
{
   /**
    * Mandatory; OldRep's equals and hashCode depend on this name alone.
    */
   public static final OldRepAttributeName Name = new OldRepAttributeName("name", true);


   private OldRepAttributeName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
