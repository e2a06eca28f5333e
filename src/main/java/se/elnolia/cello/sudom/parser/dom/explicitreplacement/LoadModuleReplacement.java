package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * A LoadModuleReplacement element: a load module (OldLM) replaced by another (NewLM).
 */
public class LoadModuleReplacement extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public LoadModuleReplacement(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // No attributes are allowed. Sub-element names and classes pair by position, so both arrays
      // must keep the same order and length; OldLM is given null rather than a class.
      super(ExplicitReplacementSubElementName.LoadModuleReplacement.getValue(), new AttributeProperty[0],
            new ElementProperty[] { LoadModuleReplacementSubElementName.OldLM, LoadModuleReplacementSubElementName.NewLM },
            new Class[] { null, NewLM.class }, anAttributeList, aLocator);
   }
}
