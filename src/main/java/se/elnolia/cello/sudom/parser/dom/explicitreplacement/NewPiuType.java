package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * A NewPiuType element: the PIU type that replaces the OldPiuType, by product number and revision.
 */
public class NewPiuType extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public NewPiuType(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Only productNumber and revision are accepted. NewPiuType has no sub-elements, so the
      // element array and the class array are empty, with the same lengths.
      super(PiuTypeReplacementSubElementName.NewPiuType.getValue(), new AttributeProperty[] { NewPiuTypeAttributeName.ProductNumber, NewPiuTypeAttributeName.Revision },
            new ElementProperty[0], new Class[0], anAttributeList, aLocator);
   }
}
