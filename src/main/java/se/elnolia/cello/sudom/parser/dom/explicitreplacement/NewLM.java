package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * A NewLM element: the load module that replaces the OldLM, by product number and revision.
 */
public class NewLM extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public NewLM(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Only productNumber and revision are accepted. NewLM has no sub-elements, so the element
      // array and the class array are both empty.
      super(LoadModuleReplacementSubElementName.NewLM.getValue(), new AttributeProperty[] { NewLM_AttributeName.ProductNumber, NewLM_AttributeName.Revision },
            new ElementProperty[0], new Class[0], anAttributeList, aLocator);
   }
}
