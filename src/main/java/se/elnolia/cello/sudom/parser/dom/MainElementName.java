/*
 * Holds the main element names as ElementProperty constants; because a LanguageProperty equals the
 * String of its name, ParsedElement matches child names read from the file against these, and
 * BasedOn and ExplicitReplacement take their element names from here.
 */
package se.elnolia.cello.sudom.parser.dom;


/**
 * The main elements of the upgrade control file (the children of its root) that the parser reads.
 */
public class MainElementName extends ElementProperty
{
   /**
    * Each passes false and no syntax version constraint, so ElementProperty.validate never reports
    * one as missing or as needing a later version.
    */
   public static final MainElementName Repertoire = new MainElementName("Repertoire", false);
   public static final MainElementName ExplicitReplacement = new MainElementName("ExplicitReplacement", false);
   public static final MainElementName UpgradeSequence = new MainElementName("UpgradeSequence", false);
   public static final MainElementName UpdateSequence = new MainElementName("UpdateSequence", false);
   public static final MainElementName UpgradeWindow = new MainElementName("UpgradeWindow", false);
   public static final MainElementName UpCompatibilityIndex = new MainElementName("UpCompatibilityIndex", false);
   public static final MainElementName BasedOn = new MainElementName("BasedOn", false);
   public static final MainElementName ProductData = new MainElementName("ProductData", false);


   /**
    * Private, so these constants are the only instances.
    */
   private MainElementName(String aValue, boolean anIsMandatory)
   {
      super(aValue, anIsMandatory);
   }
}
