/*
 * Holds one parsed NewRep element and its single name attribute, built from SAX attributes while
 * parsing. The constructor reports unknown attribute names before storing the name, and create
 * reports any nested element. validate checks the stored name later through the Name attribute
 * descriptor. print writes the element back in an XML-like form, and equals and hashCode match a
 * NewRep by its name, also against a plain String.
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
import se.elnolia.cello.sudom.proxy.explicitreplacement.NewRepInterface;

public class NewRep extends ParsedData implements DocumentObjectInterface, NewRepInterface
{
   /**
    * Null when the element had no name attribute or after setName(null); print then leaves the
    * attribute out.
    */
   private String                  myName             = null;


   public NewRep(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      super(aLocator);

      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "NewRep(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);

      // Holds the attribute keys not allowed on NewRep; an empty array means every key is known.
      String[] invalidList = NewRepAttributeName.verifyNames(anAttributeList);

      // A null result is treated like a non-empty one, so both go to the unexpected-attribute
      // handler before the name is read.
      if (invalidList == null || invalidList.length > 0)
      {
         super.handleUnexpectedAttribute("NewRep(AttributeList anAttributeList, Locator aLocator)", RepertoireReplacementSubElementName.NewRep.getValue(), invalidList, aLocator);
      }

      // SAX AttributeList.getValue gives null for an absent attribute, so a missing name is kept
      // as null here and checked only when validate runs.
      myName  = anAttributeList.getValue(NewRepAttributeName.Name.getValue());
   }


   /**
    * NewRep takes no child elements, so every nested element name goes to the unexpected-element
    * handler with its locator.
    */
   public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);

      return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", RepertoireReplacementSubElementName.NewRep.getValue(), aDocumentObjectName, aLocator);
   }


   public void print(PrintStream aPrintStream, String anIndentation)
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);

      // Writes the opening tag, then an indented name = "value" line if a name is set, then "/>".
      aPrintStream.println(anIndentation + "<" + RepertoireReplacementSubElementName.NewRep.getValue());

      if (myName != null)
      {
         aPrintStream.println(anIndentation + "  " + NewRepAttributeName.Name.getValue() + " = \"" + myName + "\"");
      }

      aPrintStream.println(anIndentation + "/>");
   }


   /**
    * Passes the locator data kept by the superclass, so a missing or bad name is reported at the
    * element's source position.
    */
   public void validate() throws ValidateException
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "validate( )");

      NewRepAttributeName.Name.validate(myName, super.getLocatorData());
   }


   public String getName()
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "getName( )");

      return myName;
   }


   public void setName(String aName)
   {
      if (UpgradeTrace.valid(this.getClass(), 25))
         UpgradeTrace.debug(this.getClass(), 25, "setName(String aName)", "aName: " + aName);

      myName = aName;
   }


   /**
    * @return boolean true if anObject is the NewRep content otherwise false
    */
   public boolean equals(Object anObject)
   {
      if (anObject == null)
      {
         return false;
      }
      if (anObject instanceof NewRep)
      {
         // Two NewReps without a name are equal; one without a name equals no named one.
         return myName == null ? ((NewRep) anObject).getName() == null : myName.equals(((NewRep) anObject).getName());
      }

      // Any other type than String is never equal.
      return anObject instanceof String && anObject.equals(myName);
   }



   /**
    * Returns the name after one leading space, giving " null" when no name is set.
    */
   public String toString()
   {
      return " " + myName;
   }


   /**
    * Hashing uses the name, as equals does, so two NewReps that are equal hash alike.
    */
   public int hashCode()
   {
      // String.valueOf turns a null name into "null", so unnamed instances hash alike; for a named
      // one this is the name's own hash, so a NewRep named "a" and the String "a" hash the same.
      return String.valueOf(myName).hashCode();
   }


}
