/*
 * Holds one parsed NewRpu element as eight attribute strings read from SAX attributes. The
 * constructor first checks the attribute names against the allowed set in NewRpuAttributeName and
 * reports unknown ones, then copies each attribute value; create reports any nested element.
 * Neither construction nor the setters check values: validate runs each stored string through its
 * matching NewRpuAttributeName constant. print writes the present attributes back in an XML-like
 * form in a fixed order.
 */
package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.sudom.parser.ParseException;
import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class NewRpu extends ParsedData implements DocumentObjectInterface
{
   /**
    * Each field keeps the raw attribute text, or null when the attribute was absent; whether a
    * value is acceptable is decided only in validate.
    */
   private String                  myRpLabel             = null;
   private String                  myReverseRelations    = null;
   private String                  myNormalisation       = null;
   private String                  myReplication         = null;
   private String                  mySwitchOver          = null;
   private String                  myCreateOnlyIfNotExisting = null;
   private String                  myOneLegged            = null;
   private String                  myIsForDeviceProgram   = null;


   /**
    * The attribute list is read directly by the getValue calls below, so it must not be null; the
    * locator goes to the superclass so later reports can name the source position.
    */
   public NewRpu(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      super(aLocator);

      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "NewRpu(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);

      // Collects keys that are not among the eight names listed by
      // NewRpuAttributeName.verifyNames; an empty array means all keys are allowed.
      String[] invalidList = NewRpuAttributeName.verifyNames(anAttributeList);

      // A null result is handled the same as a non-empty list of unknown names.
      if (invalidList == null || invalidList.length > 0)
      {
         // The NewRpu entry of RpuAdditionSubElementName labels the element in the report.
         super.handleUnexpectedAttribute("NewRpu(AttributeList anAttributeList, Locator aLocator)", RpuAdditionSubElementName.NewRpu.getValue(), invalidList, aLocator);
      }

      // Each lookup uses the constant's attribute name, e.g. "rpLabel"; a missing attribute yields
      // null, which print skips and validate hands to the shared attribute check.
      myRpLabel             = anAttributeList.getValue(NewRpuAttributeName.RpLabel.getValue());
      myReverseRelations    = anAttributeList.getValue(NewRpuAttributeName.ReverseRelations.getValue());
      myNormalisation       = anAttributeList.getValue(NewRpuAttributeName.Normalisation.getValue());
      myReplication         = anAttributeList.getValue(NewRpuAttributeName.Replication.getValue());
      mySwitchOver          = anAttributeList.getValue(NewRpuAttributeName.SwitchOver.getValue());
      myCreateOnlyIfNotExisting  = anAttributeList.getValue(NewRpuAttributeName.CreateOnlyIfNotExisting.getValue());
      myOneLegged            = anAttributeList.getValue(NewRpuAttributeName.OneLegged.getValue());
      // isForDeviceProgram is stored like the others; its value is limited to "yes" only when
      // validate runs.
      myIsForDeviceProgram  = anAttributeList.getValue(NewRpuAttributeName.IsForDeviceProgram.getValue());
   }


   /**
    * No child elements are allowed under NewRpu, so any nested element name goes to the
    * unexpected-element handler.
    */
   public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);

      return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", RpuAdditionSubElementName.NewRpu.getValue(), aDocumentObjectName, aLocator);
   }


   /**
    * Get the value of the attribute createOnlyIfNotExisting
    * @return String of the attribute createOnlyIfNotExisting
    */
   public String getCreateOnlyIfNotExisting()
   {
      // The trace call is guarded, so its message string is built only when tracing is enabled for
      // this class; every method here uses the same guard.
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "getCreateOnlyIfNotExisting( )");

      return myCreateOnlyIfNotExisting;
   }


   /**
    * Get the value of the attribute normalisation
    * @return String of the attribute normalisation
    */
   public String getNormalisation()
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "getNormalisation( )");

      return myNormalisation;
   }


   /**
    * Get the value of the attribute oneLegged
    * @return String of the attribute oneLegged
    */
   public String getOneLegged()
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "getOneLegged( )");

      return myOneLegged;
   }


   /**
    * Get the value of the attribute replication
    * @return String of the attribute replication
    */
   public String getReplication()
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "getReplication( )");

      return myReplication;
   }


   /**
    * Get the value of the attribute reverseRelations
    * @return String of the attribute reverseRelations
    */
   public String getReverseRelations()
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "getReverseRelations( )");

      return myReverseRelations;
   }


   /**
    * Get the value of the attribute rpLabel
    * @return String of the attribute rpLabel
    */
   public String getRpLabel()
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "getRpLabel( )");

      // Returns the raw string exactly as read or set, or null, with no conversion.
      return myRpLabel;
   }


   /**
    * Get the value of the attribute switchOver
    * @return String of the attribute switchOver
    */
   public String getSwitchOver()
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "getSwitchOver( )");

      return mySwitchOver;
   }


   /**
    * Get the value of the attribute isForDeviceProgram
    * @return String of the attribute isForDeviceProgram
    */
   public String getIsForDeviceProgram()
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "getIsForDeviceProgram( )");

      return myIsForDeviceProgram;
   }


   /**
    * Writes the opening tag, one indented name = "value" line per non-null attribute, then "/>";
    * e.g. with only rpLabel set to R1 the output is three lines: the opening tag, rpLabel = "R1",
    * and "/>".
    */
   public void print(PrintStream aPrintStream, String anIndentation)
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);

      aPrintStream.println(anIndentation + "<" + RpuAdditionSubElementName.NewRpu.getValue());

      // Attributes are printed in field declaration order, not in the order they appeared in the
      // source.
      if (myRpLabel != null)
      {
         aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.RpLabel.getValue() + " = \"" + myRpLabel + "\"");
      }

      if (myReverseRelations != null)
      {
         aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.ReverseRelations.getValue() + " = \"" + myReverseRelations + "\"");
      }

      if (myNormalisation != null)
      {
         aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.Normalisation.getValue() + " = \"" + myNormalisation + "\"");
      }

      if (myReplication != null)
      {
         aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.Replication.getValue() + " = \"" + myReplication + "\"");
      }

      if (mySwitchOver != null)
      {
         aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.SwitchOver.getValue() + " = \"" + mySwitchOver + "\"");
      }

      if (myCreateOnlyIfNotExisting != null)
      {
         aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.CreateOnlyIfNotExisting.getValue() + " = \"" + myCreateOnlyIfNotExisting + "\"");
      }

      if (myOneLegged != null)
      {
         aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.OneLegged.getValue() + " = \"" + myOneLegged + "\"");
      }

      if (myIsForDeviceProgram != null)
      {
         aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.IsForDeviceProgram.getValue() + " = \"" + myIsForDeviceProgram + "\"");
      }

      // The element is always closed as empty, in line with create reporting any child element.
      aPrintStream.println(anIndentation + "/>");
   }


   /**
    * Set the value of the attribute normalisation
    */
   public void setNormalisation(String aNormalisation)
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "setNormalisation(String aNormalisation)", "aNormalisation: " + aNormalisation);

      // Setters store the value as given, including null, with no check; a bad value shows up only
      // when validate is called afterwards.
      myNormalisation = aNormalisation;
   }


   /**
    * Set the value of the attribute oneLegged
    */
   public void setOneLegged(String anOneLegged)
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "setOneLegged(String anOneLegged)", "anOneLegged: " + anOneLegged);

      myOneLegged = anOneLegged;
   }


   /**
    * Set the value of the attribute createOnlyIfNotExisting
    */
   public void setCreateOnlyIfNotExisting(String aCreateOnlyIfNotExisting)
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "setCreateOnlyIfNotExisting(String aCreateOnlyIfNotExisting)", "aCreateOnlyIfNotExisting: " + aCreateOnlyIfNotExisting);

      myCreateOnlyIfNotExisting = aCreateOnlyIfNotExisting;
   }


   /**
    * Set the value of the attribute reverseRelations
    */
   public void setReverseRelations(String aReverseRelations)
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "setReverseRelations(String aReverseRelations)", "aReverseRelations: " + aReverseRelations);

      myReverseRelations = aReverseRelations;
   }


   /**
    * Set the value of the attribute replication
    */
   public void setReplication(String aReplication)
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "setReplication(String aReplication)", "aReplication: " + aReplication);

      myReplication = aReplication;
   }


   /**
    * Set the value of the attribute rpLabel
    */
   public void setRpLabel(String anRpLabel)
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "setRpLabel(String anRpLabel)", "anRpLabel: " + anRpLabel);

      myRpLabel = anRpLabel;
   }


   /**
    * Set the value of the attribute switchOver
    */
   public void setSwitchOver(String aSwitchOver)
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "setSwitchOver(String aSwitchOver)", "aSwitchOver: " + aSwitchOver);

      mySwitchOver = aSwitchOver;
   }


   /**
    * Set the value of the attribute isForDeviceProgram
    */
   public void setIsForDeviceProgram(String aIsForDeviceProgram)
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "setIsForDevicePgm(String aIsForDeviceProgram)", "aIsForDevicePgm: " + aIsForDeviceProgram);

      myIsForDeviceProgram = aIsForDeviceProgram;
   }


   /**
    * Checks all eight attributes in declaration order using the locator data saved by the
    * superclass; any call may throw ValidateException, which stops the remaining checks.
    */
   public void validate() throws ValidateException
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "validate( )");

      // The false argument is passed on as aObsIndicator to every value check here, so all eight
      // attributes are validated with the same setting.
      NewRpuAttributeName.RpLabel.validate(myRpLabel, super.getLocatorData(), false);
      NewRpuAttributeName.ReverseRelations.validate(myReverseRelations, super.getLocatorData(), false);
      NewRpuAttributeName.Normalisation.validate(myNormalisation, super.getLocatorData(), false);
      NewRpuAttributeName.Replication.validate(myReplication, super.getLocatorData(), false);
      NewRpuAttributeName.SwitchOver.validate(mySwitchOver, super.getLocatorData(), false);
      NewRpuAttributeName.CreateOnlyIfNotExisting.validate(myCreateOnlyIfNotExisting, super.getLocatorData(), false);
      NewRpuAttributeName.OneLegged.validate(myOneLegged, super.getLocatorData(), false);
      NewRpuAttributeName.IsForDeviceProgram.validate(myIsForDeviceProgram, super.getLocatorData(), false);
   }


}
