package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.parser.dom.repertoire.LoadModuleAttributeName;

/**
 * An AddJavaLM element: a Java load module, by product number and revision, that a restart adds.
 */
public class AddJavaLM extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public AddJavaLM(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Named by the RebootNodeUpgrade sub-element name, but RebootJvmUpgrade and RebootPiuUpgrade
      // also list it. It borrows the LoadModule attribute names of the repertoire package.
      super(RebootNodeUpgradeSubElementName.AddJavaLM.getValue(), new AttributeProperty[] { LoadModuleAttributeName.ProductNumber, LoadModuleAttributeName.Revision },
            new ElementProperty[0], new Class[0], anAttributeList, aLocator);
   }
}
