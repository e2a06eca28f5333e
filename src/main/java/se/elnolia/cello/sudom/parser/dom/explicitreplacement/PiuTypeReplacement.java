package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * A PiuTypeReplacement element: a PIU type (OldPiuType) replaced by another (NewPiuType).
 */
public class PiuTypeReplacement extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public PiuTypeReplacement(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // No attributes are allowed. Sub-element names and classes pair by position, so both arrays
      // must keep the same order and length; OldPiuType is given null rather than a class.
      super(ExplicitReplacementSubElementName.PiuTypeReplacement.getValue(), new AttributeProperty[0],
            new ElementProperty[] { PiuTypeReplacementSubElementName.OldPiuType, PiuTypeReplacementSubElementName.NewPiuType },
            new Class[] { null, NewPiuType.class }, anAttributeList, aLocator);
   }
}
