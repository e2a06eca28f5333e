package se.elnolia.cello.sudom.parser.dom.repertoire;

import java.util.Collection;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.parser.dom.MainElementName;
import se.elnolia.cello.sudom.proxy.repertoire.RepertoireProxyInterface;

/**
 * A Repertoire element: a named set of software, with the PIU types it is for and its load
 * modules.
 */
public class Repertoire extends ParsedElement implements RepertoireProxyInterface
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public Repertoire(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Sub-element names and classes are paired by position: PiuTypeRef children are read as
      // PiuTypeRef, LoadModule children as LoadModule. Keep both arrays the same length and in the
      // same order.
      super(MainElementName.Repertoire.getValue(), new AttributeProperty[] { RepertoireAttributeName.Name },
            new ElementProperty[] { RepertoireSubElementName.PiuTypeRef, RepertoireSubElementName.LoadModule },
            new Class[] { PiuTypeRef.class, LoadModule.class }, anAttributeList, aLocator);
   }


   /**
    * @return the repertoire name
    */
   public String getName()
   {
      // The name is the only attribute a Repertoire allows, and it is marked mandatory.
      return getAttribute(RepertoireAttributeName.Name);
   }


   /**
    * @return the PiuTypeRef elements (PiuTypeRef)
    */
   public Collection getAllPiuTypeRefInformations()
   {
      // The children are built as the PiuTypeRef class that the constructor pairs with this name.
      return getChildren(RepertoireSubElementName.PiuTypeRef);
   }


   /**
    * @return the LoadModule elements (LoadModule)
    */
   public Collection getAllLoadModuleInformations()
   {
      return getChildren(RepertoireSubElementName.LoadModule);
   }
}
