package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;

/**
 * Attributes of FindPiu: the PIUs are found by the repertoire they run, by their slots' upgrade group type, or, with neither, all PIUs.
 */
public class FindPiuAttributeName extends AttributeProperty
{
   /**
    * Both are marked not mandatory, so a FindPiu may set one, both or neither of them.
    */
   public static final FindPiuAttributeName MatchRepertoireName = new FindPiuAttributeName("matchRepertoireName", false);
   public static final FindPiuAttributeName UpgradeGroupTypeName = new FindPiuAttributeName("upgradeGroupTypeName", false);


   private FindPiuAttributeName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
