/*
 * Declares the single mandatory name attribute that Repertoire passes to its base class and that
 * getName reads back.
 */
package se.elnolia.cello.sudom.parser.dom.repertoire;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;

/**
 * Attributes of Repertoire: its mandatory name.
 */
public class RepertoireAttributeName extends AttributeProperty
{
   public static final RepertoireAttributeName Name = new RepertoireAttributeName("name", true);


   private RepertoireAttributeName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
