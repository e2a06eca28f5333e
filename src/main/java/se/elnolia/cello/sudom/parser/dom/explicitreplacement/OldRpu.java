package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * An OldRpu element: an existing RPU, by its RP label.
 */
public class OldRpu extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public OldRpu(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Uses the OldRpu element name; OldRpu2 goes through the protected constructor with its own
      // name.
      this(RpuAdditionSubElementName.OldRpu.getValue(), anAttributeList, aLocator);
   }


   /**
    * For the elements that are read like OldRpu.
    */
   protected OldRpu(String aName, AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Only the element name differs between OldRpu and OldRpu2: both accept only rpLabel and
      // have no sub-elements.
      super(aName, new AttributeProperty[] { OldRpuAttributeName.RpLabel }, new ElementProperty[0], new Class[0], anAttributeList, aLocator);
   }


   /**
    * @return the RP label
    */
   public String getRpLabel()
   {
      return getAttribute(OldRpuAttributeName.RpLabel);
   }
}
