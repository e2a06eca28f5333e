package se.elnolia.cello.sudom.parser.dom.repertoire;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.extsuif.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * A PiuTypeRef element: a PIU type by product number and revision. Two PiuTypeRefs are equal when
 * they match by the revision rule (ProductNumberAndRevision.equalsAnyRevisionRuleForIn).
 */
public class PiuTypeRef extends ParsedElement
{
   /**
    * Shared by both constructors, so a PiuTypeRef read from XML and one made in code use the same
    * attribute names in the same order.
    */
   private static final AttributeProperty[] theAttributeNames = new AttributeProperty[] { PiuTypeRefAttributeName.ProductNumber, PiuTypeRefAttributeName.Revision };


   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public PiuTypeRef(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      super(RepertoireSubElementName.PiuTypeRef.getValue(), theAttributeNames, new ElementProperty[0], new Class[0], anAttributeList, aLocator);
   }


   /**
    * A PiuTypeRef made in code, e.g. from a slot's configured product, to compare with.
    */
   public PiuTypeRef(ProductNumberAndRevision aProductNumberAndRevision) throws UnexpectedAttributeException
   {
      // The Locator is null, because a PiuTypeRef made in code has no place in a document.
      this(attributes(theAttributeNames, new String[] { aProductNumberAndRevision.getProductNumber(), aProductNumberAndRevision.getRevision() }), null);
   }


   /**
    * @return the product number and revision
    */
   public ProductNumberAndRevision getProductNumberAndRevision()
   {
      return new ProductNumberAndRevision(getAttribute(PiuTypeRefAttributeName.ProductNumber), getAttribute(PiuTypeRefAttributeName.Revision));
   }


   public boolean equals(Object anObject)
   {
      // Any object of another type is never equal, including a ProductNumberAndRevision.
      if (!(anObject instanceof PiuTypeRef))
      {
         return false;
      }
      ProductNumberAndRevision theOther = ((PiuTypeRef) anObject).getProductNumberAndRevision();
      // The revision rule is applied from this element's values, with the other element's product
      // number and revision passed in.
      return getProductNumberAndRevision().equalsAnyRevisionRuleForIn(theOther.getProductNumber(), theOther.getRevision());
   }


   public int hashCode()
   {
      // Only the product number is hashed: equality follows the revision rule, not the exact
      // revision, so the revision must stay out of the hash. A null product number hashes as
      // "null".
      return String.valueOf(getAttribute(PiuTypeRefAttributeName.ProductNumber)).hashCode();
   }
}
