package se.elnolia.cello.sudom.parser.dom.explicitaddition;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeValue;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * The repertoire name of PiuTypeLoadListDataAddition. It must be a non-empty text without white space.
 */
public class PiuTypeLoadListDataAdditionRepertoireNameValue extends AttributeValue
{
   /**
    * An empty value, or one with white space, is reported as illegal.
    */
   public static void validate(String aValue, Locator aLocator) throws ValidateException
   {
      // The name may not be empty and may not contain white space.
      checkToken(PiuTypeLoadListDataAdditionRepertoireNameValue.class, ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition.getValue(), PiuTypeLoadListDataAdditionAttributeName.RepertoireName.getValue(), aValue, aLocator);
   }
}
