package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;

/**
 * Attributes of RunPrograms and RemovePrograms: the repertoire whose programs are run or removed.
 */
public class ProgramsAttributeName extends AttributeProperty
{
   /**
    * Marked mandatory. RunPrograms.getRepertoireNames reads it from every RunPrograms and
    * RemovePrograms element.
    */
   public static final ProgramsAttributeName RepertoireName = new ProgramsAttributeName("repertoireName", true);


   private ProgramsAttributeName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
