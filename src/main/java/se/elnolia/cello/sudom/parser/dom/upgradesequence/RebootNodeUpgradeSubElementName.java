/*
 * Names the children of a RebootNodeUpgrade step: AddJavaLM, RemoveJavaLM and Trigger. Trigger
 * alone is created optional, and it carries an UpgradePackageSyntaxVersionConstraints built from
 * "PAE1", which ElementProperty receives along with the name. The other two take the default from
 * the one-argument constructor. Validation names the parent through
 * StepSubElementName.RebootNodeUpgrade.
 */
package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class RebootNodeUpgradeSubElementName extends ElementProperty {

       public static final RebootNodeUpgradeSubElementName AddJavaLM = new RebootNodeUpgradeSubElementName("AddJavaLM");

       public static final RebootNodeUpgradeSubElementName RemoveJavaLM = new RebootNodeUpgradeSubElementName("RemoveJavaLM");
       
       /**
        * Built through the private three-argument constructor, the only path in this class that
        * attaches a syntax-version constraint.
        */
       public static final RebootNodeUpgradeSubElementName Trigger =  new RebootNodeUpgradeSubElementName("Trigger", new UpgradePackageSyntaxVersionConstraints("PAE1"), false);

       public RebootNodeUpgradeSubElementName(String aName) {
              super(aName);
       }
       
       /**
        * Passes the name, the constraint and the mandatory flag straight to ElementProperty.
        */
       private RebootNodeUpgradeSubElementName(String aName, UpgradePackageSyntaxVersionConstraints aUpgradePackageSyntaxVersionConstraints, boolean mandatory) {
          super(aName, aUpgradePackageSyntaxVersionConstraints, mandatory);		   
	   }

       /**
        * Same-type objects compare by element-name string through the superclass; other objects go
        * to the superclass as given.
        */
       public boolean equals(Object o) {
              if (o instanceof RebootNodeUpgradeSubElementName)
                     return super.equals(((RebootNodeUpgradeSubElementName)o).getValue());
              else
                     return super.equals(o);
       }
       
       public void validate(Collection aCollectionData, Locator aLocator) throws ValidateException {
              super.validate(StepSubElementName.RebootNodeUpgrade.getValue(), aCollectionData, aLocator);
       }
       
       public void validate(ParsedData aParsedData, Locator aLocator) throws ValidateException {
              super.validate(StepSubElementName.RebootNodeUpgrade.getValue(), aParsedData, aLocator);
       }

       public int hashCode() {
              return super.hashCode();
       }
}
