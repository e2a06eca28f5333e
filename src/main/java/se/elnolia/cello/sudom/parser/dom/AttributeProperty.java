package se.elnolia.cello.sudom.parser.dom;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * Base of the tables of attribute names.
 */
public class AttributeProperty extends LanguageProperty
{
   /**
    * Neither mandatory nor tied to a syntax version.
    */
   protected AttributeProperty(String aValue)
   {
      super(aValue, null, false);
   }


   /**
    * No syntax version constraint. A mandatory attribute that is absent fails validate.
    */
   protected AttributeProperty(String aValue, boolean anIsMandatory)
   {
      super(aValue, null, anIsMandatory);
   }


   /**
    * Optional. When present, the document's syntax version must reach aConstraints.
    */
   protected AttributeProperty(String aValue, UpgradePackageSyntaxVersionConstraints aConstraints)
   {
      super(aValue, aConstraints, false);
   }


   /**
    * The checks common to all attributes: a missing (null) mandatory value, and a value that the
    * document's syntax version does not allow.
    */
   public void validate(String anElementName, String aValue, Locator aLocator) throws ValidateException
   {
      // A null value means the attribute is absent. An absent optional attribute passes, and its
      // syntax version is never checked.
      if (aValue == null)
      {
         // The mandatory check runs first, so an absent mandatory attribute is reported as missing
         // rather than as too new.
         if (isMandatory)
         {
            // This always throws, so nothing after it runs.
            errorAttributeMissing(getClass(), "validate(String anElementName, String aValue, Locator aLocator)", anElementName, getValue(), aLocator);
         }
      }
      else if (getUnmetConstraints() != null)
      {
         // The constraint is checked against the syntax version set on the current thread, so this
         // must run on the thread that parsed the document.
         throw new ValidateException(getClass(), "validate(String anElementName, String aValue, Locator aLocator)", "attribute " + getValue() + " of element " + anElementName
               + " needs syntax version " + getUnmetConstraints() + " or later", aLocator);
      }
   }


   /**
    * The value rules of the attribute. The tables with rules override this; here there are none.
    */
   public void validate(String aValue, Locator aLocator) throws ValidateException
   {
   }


   /**
    * @return the names in anAttributeList that are not in theAllowedNames
    */
   public static String[] verifyNames(AttributeList anAttributeList, String[] theAllowedNames)
   {
      // Names are matched exactly and case-sensitively with String.equals. A null table entry
      // matches nothing but does not fail.
      List theAllowed = Arrays.asList(theAllowedNames);
      Vector theUnexpected = new Vector();
      // An attribute list of length 0 gives an empty array, not null.
      for (int i = 0; i < anAttributeList.getLength(); i++)
      {
         // Each unknown name is reported once per occurrence in anAttributeList, in list order.
         if (!theAllowed.contains(anAttributeList.getName(i)))
         {
            theUnexpected.add(anAttributeList.getName(i));
         }
      }
      // The array is typed String[], so callers can read names without casting.
      return (String[]) theUnexpected.toArray(new String[theUnexpected.size()]);
   }


   /**
    * Throws ValidateException for a missing mandatory attribute.
    */
   protected static void errorAttributeMissing(Class aClass, String aMethod, String anElementName, String anAttributeName, Locator aLocator) throws ValidateException
   {
      // The message names the element and the attribute. The locator is passed on unchanged and
      // may be null.
      throw new ValidateException(aClass, aMethod, "element " + anElementName + " lacks the mandatory attribute " + anAttributeName, aLocator);
   }


   /**
    * Throws ValidateException for a value that the attribute does not allow.
    */
   protected static void errorIllegalAttributeValue(Class aClass, String aMethod, String anElementName, String anAttributeName, String aValue, Locator aLocator, boolean anIndicator) throws ValidateException
   {
      // This delegates to AttributeValue, so both hierarchies report illegal values in the same
      // wording.
      AttributeValue.errorIllegalAttributeValue(aClass, aMethod, anElementName, anAttributeName, aValue, aLocator, anIndicator);
   }
}
