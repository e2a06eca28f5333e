package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.proxy.explicitreplacement.NewRepInterface;

/**
 * An OldRep element: a replaced repertoire. It equals another OldRep, or a String, with the same name.
 */
public class OldRep extends ParsedElement implements NewRepInterface
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public OldRep(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      super(RepertoireReplacementSubElementName.OldRep.getValue(), new AttributeProperty[] { OldRepAttributeName.Name },
            new ElementProperty[0],
            new Class[0], anAttributeList, aLocator);
   }


   /**
    * An OldRep made in code, e.g. to look one up.
    */
   public OldRep(String aName)
   {
      // No Locator is given, since an OldRep made in code has no place in a document.
      super(RepertoireReplacementSubElementName.OldRep.getValue(), attributes(new AttributeProperty[] { OldRepAttributeName.Name }, new String[] { aName }));
   }


   /**
    * @return the repertoire name
    */
   public String getName()
   {
      return getAttribute(OldRepAttributeName.Name);
   }


   public boolean equals(Object anObject)
   {
      // A String argument is itself taken as the name, so a lookup by name can pass a plain
      // String.
      Object theName = anObject instanceof OldRep ? ((OldRep) anObject).getName() : anObject;
      // The result is false when either name is null.
      return theName != null && theName.equals(getName());
   }


   public int hashCode()
   {
      // Hashes like the name string, so an OldRep and a String with the same name hash alike; a
      // null name hashes as "null".
      return String.valueOf(getName()).hashCode();
   }
}
