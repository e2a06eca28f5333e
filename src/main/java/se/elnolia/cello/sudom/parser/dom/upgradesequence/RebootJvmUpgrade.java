package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;

/**
 * A RebootJvmUpgrade step operation: a JVM restart with Java load modules added and removed.
 */
public class RebootJvmUpgrade extends ParsedElement
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public RebootJvmUpgrade(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // AddJavaLM is read as its own class, while RemoveJavaLM has a null class entry. Names and
      // classes are paired by position.
      super(StepSubElementName.RebootJvmUpgrade.getValue(), new AttributeProperty[0],
            new ElementProperty[] { RebootJvmUpgradeSubElementName.AddJavaLM, RebootJvmUpgradeSubElementName.RemoveJavaLM },
            new Class[] { AddJavaLM.class, null }, anAttributeList, aLocator);
   }
}
