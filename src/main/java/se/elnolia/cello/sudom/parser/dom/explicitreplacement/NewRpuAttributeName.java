/*
 * Defines the eight attribute names allowed on NewRpu as shared constants, each given either a
 * mandatory flag or a syntax-version constraint for AttributeProperty. The constants do three
 * jobs: their names drive attribute lookup and printing in NewRpu, verifyNames lists them as the
 * allowed set, and validate sends a present value to the value class matching the constant it is
 * called on.
 */
package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.sudom.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class NewRpuAttributeName extends AttributeProperty implements AttributeValidationInterface
{
   /**
    * Only rpLabel is created as mandatory; it has no value class, so validate checks it only
    * through the shared superclass check.
    */
   public static final NewRpuAttributeName    RpLabel               = new NewRpuAttributeName("rpLabel", true);
   /**
    * Built with the plain constructor, so it has neither a mandatory flag nor a syntax-version
    * constraint.
    */
   public static final NewRpuAttributeName    ReverseRelations      = new NewRpuAttributeName("reverseRelations");

   /**
    * These attributes pass a constraint object to the superclass instead of a mandatory flag; the
    * strings "PN1" and "PAK1" are handed over as given.
    */
   public static final NewRpuAttributeName     Normalisation         = new NewRpuAttributeName("normalisation", new UpgradePackageSyntaxVersionConstraints("PN1"));
   public static final NewRpuAttributeName     Replication           = new NewRpuAttributeName("replication", new UpgradePackageSyntaxVersionConstraints("PN1"));
   public static final NewRpuAttributeName     SwitchOver            = new NewRpuAttributeName("switchOver", new UpgradePackageSyntaxVersionConstraints("PN1"));

   public static final NewRpuAttributeName     CreateOnlyIfNotExisting    = new NewRpuAttributeName("createOnlyIfNotExisting", new UpgradePackageSyntaxVersionConstraints("PN1"));
   public static final NewRpuAttributeName     OneLegged                  = new NewRpuAttributeName("oneLegged", new UpgradePackageSyntaxVersionConstraints("PN1"));

   public static final NewRpuAttributeName     IsForDeviceProgram         = new NewRpuAttributeName("isForDeviceProgram", new UpgradePackageSyntaxVersionConstraints("PAK1"));


   /**
    * The constructor
    */
   private NewRpuAttributeName(String aValue)
   {
      super(aValue);
   }


   /**
    * The constructor
    */
   private NewRpuAttributeName(String aValue, boolean aMandatoryIndicator)
   {
      super(aValue, aMandatoryIndicator);
   }


   /**
    * The constructor
    */
   private NewRpuAttributeName(String aValue, UpgradePackageSyntaxVersionConstraints aConstraints)
   {
      super(aValue, aConstraints);
   }


   /**
    * The equals method. This equals must be valid also when comparing e.g.
    * NewRpuAttributeName 'Replication' and the String 'Replication'
    * @return <code>
    *             boolean true if anObject is the NewRpuAttributeName otherwise false
    *         </code>
    */
   public boolean equals(Object anObject)
   {
      // Unwraps another NewRpuAttributeName to its name string before the superclass comparison,
      // so constants and plain name strings are compared the same way.
      if (anObject instanceof NewRpuAttributeName)
      {
         return super.equals(((NewRpuAttributeName) anObject).getValue());
      }

      return super.equals(anObject);
   }


   public void validate(String aValue, Locator aLocator, boolean aObsIndicator) throws ValidateException
   {
      // The shared superclass check runs first for every attribute, including rpLabel and null
      // values, with NewRpu as the element name in any report.
      super.validate(RpuAdditionSubElementName.NewRpu.getValue(), aValue, aLocator);

      // Value classes are consulted only for a present value; the chain picks the branch whose
      // name matches this constant, e.g. OneLegged.validate reaches NewRpuOneLeggedValue.
      if (aValue != null)
      {
         if (getValue().equals(ReverseRelations.getValue()))
         {
            NewRpuReverseRelationsValue.validate(aValue, aLocator, aObsIndicator);
         }
         else if (getValue().equals(Normalisation.getValue()))
         {
            NewRpuNormalisationValue.validate(aValue, aLocator, aObsIndicator);
         }
         else if (getValue().equals(Replication.getValue()))
         {
            NewRpuReplicationValue.validate(aValue, aLocator, aObsIndicator);
         }
         else if (getValue().equals(SwitchOver.getValue()))
         {
            NewRpuSwitchOverValue.validate(aValue, aLocator, aObsIndicator);
         }
         else if (getValue().equals(CreateOnlyIfNotExisting.getValue()))
         {
            NewRpuCreateOnlyIfNotExistingValue.validate(aValue, aLocator, aObsIndicator);
         }
         else if (getValue().equals(OneLegged.getValue()))
         {
            NewRpuOneLeggedValue.validate(aValue, aLocator, aObsIndicator);
         }
         else if (getValue().equals(IsForDeviceProgram.getValue()))
         {
            NewRpuIsForDeviceProgramValue.validate(aValue, aLocator, aObsIndicator);
         }
      }
   }


   /**
    * Checks supplied AttributeList if it contains only valid attributes
    * according to the language, for this element
    * @return <code>String[]</code> the unexpected attribute keys
    *         found in the supplied AttributeList.
    */
   public static String[] verifyNames(AttributeList anAttributeList)
   {
      // The allowed set is exactly the eight constants above; a constant added without being
      // listed here would make its attribute count as unexpected.
      return verifyNames(anAttributeList, new String[] { RpLabel.getValue(),
                                                         ReverseRelations.getValue(),
                                                         Normalisation.getValue(),
                                                         Replication.getValue(),
                                                         SwitchOver.getValue(),
                                                         CreateOnlyIfNotExisting.getValue(),
                                                         OneLegged.getValue(),
                                                         IsForDeviceProgram.getValue()});
   }


   /**
    * Kept alongside the equals override and defers to the superclass hash.
    */
   public int hashCode()
   {
      return super.hashCode();
   }


}
