package se.elnolia.cello.sudom.parser.dom;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * Base of the tables of child element names.
 */
public class ElementProperty extends LanguageProperty
{
   protected boolean isElementOfInterest = true;


   protected ElementProperty(String aValue)
   {
      super(aValue, null, false);
   }


   protected ElementProperty(String aValue, boolean anIsMandatory)
   {
      super(aValue, null, anIsMandatory);
   }


   protected ElementProperty(String aValue, UpgradePackageSyntaxVersionConstraints aConstraints)
   {
      super(aValue, aConstraints, false);
   }


   protected ElementProperty(String aValue, UpgradePackageSyntaxVersionConstraints aConstraints, boolean anIsMandatory)
   {
      super(aValue, aConstraints, anIsMandatory);
   }


   /**
    * Checks the occurrences of this child in a parent: none is an error if the child is
    * mandatory; any is an error if the document's syntax version does not allow the child.
    */
   public void validate(String aParentName, Collection aChildren, Locator aLocator) throws ValidateException
   {
      // A null or empty collection counts as absent, so a mandatory child with no occurrences
      // fails.
      validate(aParentName, aChildren != null && !aChildren.isEmpty(), aLocator);
   }


   /**
    * As the Collection variant, for a child that occurs at most once (null when absent).
    */
   public void validate(String aParentName, ParsedData aChild, Locator aLocator) throws ValidateException
   {
      // The child is present exactly when the reference is non-null.
      validate(aParentName, aChild != null, aLocator);
   }


   private void validate(String aParentName, boolean anIsPresent, Locator aLocator) throws ValidateException
   {
      // Absence is checked before the version, so a missing mandatory child is never reported as
      // too new.
      if (!anIsPresent && isMandatory)
      {
         throw new ValidateException(getClass(), "validate", "element " + aParentName + " lacks the mandatory element " + getValue(), aLocator);
      }
      // Any number of occurrences gives one report, carrying the parent's locator.
      if (anIsPresent && getUnmetConstraints() != null)
      {
         throw new ValidateException(getClass(), "validate", "element " + getValue() + " in element " + aParentName + " needs syntax version " + getUnmetConstraints() + " or later", aLocator);
      }
   }
}
