/*
 * Names the children of a RebootPiuUpgrade step: FindPiu, Sequence, AddJavaLM, RemoveJavaLM and
 * Trigger. The first four use the one-argument constructor and the ElementProperty default for
 * mandatory. Trigger is explicitly optional and carries a syntax-version constraint built from
 * "PAE1". Both validate overloads report against StepSubElementName.RebootPiuUpgrade, so these
 * names are checked as children of that step.
 */
package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class RebootPiuUpgradeSubElementName extends ElementProperty {

       public static final RebootPiuUpgradeSubElementName FindPiu = new RebootPiuUpgradeSubElementName("FindPiu");
       
       public static final RebootPiuUpgradeSubElementName Sequence = new RebootPiuUpgradeSubElementName("Sequence");

       public static final RebootPiuUpgradeSubElementName AddJavaLM = new RebootPiuUpgradeSubElementName("AddJavaLM");

       public static final RebootPiuUpgradeSubElementName RemoveJavaLM = new RebootPiuUpgradeSubElementName("RemoveJavaLM");

       /**
        * Uses the private constructor because only it accepts a version constraint; mandatory is
        * set to false.
        */
       public static final RebootPiuUpgradeSubElementName Trigger =  new RebootPiuUpgradeSubElementName("Trigger", new UpgradePackageSyntaxVersionConstraints("PAE1"), false);
              
              
       public RebootPiuUpgradeSubElementName(String aName) {
              super(aName);
       }

       private RebootPiuUpgradeSubElementName(String aName, UpgradePackageSyntaxVersionConstraints aUpgradePackageSyntaxVersionConstraints, boolean mandatory) {
              super(aName, aUpgradePackageSyntaxVersionConstraints, mandatory);
       }
       
       /**
        * Same-type objects compare by their name strings through the superclass; other objects are
        * handed over as they are.
        */
       public boolean equals(Object o) {
              if (o instanceof RebootPiuUpgradeSubElementName)
                     return super.equals(((RebootPiuUpgradeSubElementName)o).getValue());
              else
                     return super.equals(o);
       }
       /**
        * This overload checks a collection of parsed children, and the overload below checks a
        * single parsed child, both under the same parent name.
        */
       public void validate(Collection aCollectionData, Locator aLocator) throws ValidateException {
              super.validate(StepSubElementName.RebootPiuUpgrade.getValue(), aCollectionData, aLocator);
       }
       
       public void validate(ParsedData aParsedData, Locator aLocator) throws ValidateException {
              super.validate(StepSubElementName.RebootPiuUpgrade.getValue(), aParsedData, aLocator);
       }
       
       public int hashCode() {
              return super.hashCode();
       }

}
