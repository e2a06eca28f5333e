package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeValue;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * The product number of NewLM. It must be a non-empty text without white space.
 */
public class NewLM_ProductNumberValue extends AttributeValue
{
   /**
    * An empty value, or one with white space, is reported as illegal.
    */
   public static void validate(String aValue, Locator aLocator) throws ValidateException
   {
      // Besides the value, checkToken gets this class and NewLM's element and attribute names; a
      // copy of this check for another attribute must change all three.
      checkToken(NewLM_ProductNumberValue.class, LoadModuleReplacementSubElementName.NewLM.getValue(), NewLM_AttributeName.ProductNumber.getValue(), aValue, aLocator);
   }
}
