package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeValue;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * The repertoire name of NewRep. It must be a non-empty text without white space.
 */
public class NewRepNameValue extends AttributeValue
{
   /**
    * An empty value, or one with white space, is reported as illegal.
    */
   public static void validate(String aValue, Locator aLocator) throws ValidateException
   {
      // The element name is taken from RepertoireReplacementSubElementName.NewRep and the
      // attribute name from NewRepAttributeName.Name.
      checkToken(NewRepNameValue.class, RepertoireReplacementSubElementName.NewRep.getValue(), NewRepAttributeName.Name.getValue(), aValue, aLocator);
   }
}
