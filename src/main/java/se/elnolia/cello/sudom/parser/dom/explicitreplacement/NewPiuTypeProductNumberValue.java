package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeValue;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * The product number of NewPiuType. It must be a non-empty text without white space.
 */
public class NewPiuTypeProductNumberValue extends AttributeValue
{
   /**
    * An empty value, or one with white space, is reported as illegal.
    */
   public static void validate(String aValue, Locator aLocator) throws ValidateException
   {
      // Besides the value, checkToken gets this class and NewPiuType's element and attribute
      // names; a copy for another attribute must change all three.
      checkToken(NewPiuTypeProductNumberValue.class, PiuTypeReplacementSubElementName.NewPiuType.getValue(), NewPiuTypeAttributeName.ProductNumber.getValue(), aValue, aLocator);
   }
}
