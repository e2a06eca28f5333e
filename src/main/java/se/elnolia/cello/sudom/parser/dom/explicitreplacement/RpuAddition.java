package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * An RpuAddition element: new RPUs made from one or two existing RPUs, or an existing RPU modified.
 */
public class RpuAddition extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public RpuAddition(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // modifyExisting is the only attribute. The three sub-element names pair by position with
      // OldRpu, OldRpu2 and NewRpu, so both arrays must keep that order.
      super(ExplicitReplacementSubElementName.RpuAddition.getValue(), new AttributeProperty[] { RpuAdditionAttributeName.ModifyExisting },
            new ElementProperty[] { RpuAdditionSubElementName.OldRpu, RpuAdditionSubElementName.OldRpu2, RpuAdditionSubElementName.NewRpu },
            new Class[] { OldRpu.class, OldRpu2.class, NewRpu.class }, anAttributeList, aLocator);
   }


   /**
    * @return the modifyExisting attribute, or null
    */
   public String getModifyExisting()
   {
      return getAttribute(RpuAdditionAttributeName.ModifyExisting);
   }


   /**
    * @return the OldRpu element
    */
   public OldRpu getOldRpu()
   {
      // Cast to OldRpu, which matches the class paired with this name in the constructor.
      return (OldRpu) getChild(RpuAdditionSubElementName.OldRpu);
   }


   /**
    * @return the OldRpu2 element, or null
    */
   public OldRpu2 getOldRpu2()
   {
      // OldRpu2 is the only optional sub-element.
      return (OldRpu2) getChild(RpuAdditionSubElementName.OldRpu2);
   }


   /**
    * @return the NewRpu elements
    */
   public Vector getNewRpus()
   {
      // All NewRpu children are kept together in one Vector.
      return getChildren(RpuAdditionSubElementName.NewRpu);
   }
}
