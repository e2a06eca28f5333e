package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;

/**
 * An OldRpu2 element: the second existing RPU of an RpuAddition, read like OldRpu.
 */
public class OldRpu2 extends OldRpu
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public OldRpu2(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Same attributes as OldRpu, but read under the OldRpu2 name, so RpuAddition keeps the two
      // apart.
      super(RpuAdditionSubElementName.OldRpu2.getValue(), anAttributeList, aLocator);
   }
}
