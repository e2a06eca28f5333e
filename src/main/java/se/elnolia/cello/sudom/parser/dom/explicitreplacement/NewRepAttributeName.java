package se.elnolia.cello.sudom.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.AttributeProperty;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * Attribute names that NewRep accepts. The only one is the mandatory name.
 */
public class NewRepAttributeName extends AttributeProperty
{
   public static final NewRepAttributeName Name         = new NewRepAttributeName("name", true);


   /**
    * The constructor
    */
   private NewRepAttributeName(String aValue, boolean aMandatoryIndicator)
   {
      super(aValue, aMandatoryIndicator);
   }


   /**
    * The equals method. This equals must be valid also when comparing e.g.
    * NewRepAttributeName 'Name' and the String 'Name'
    * @return <code>
    *             boolean true if anObject is the NewRepAttributeName otherwise false
    *         </code>
    */
   public boolean equals(Object anObject)
   {
      // Compares by attribute text in both cases, so Name equals the String "name" as well as
      // another instance with the same text.
      if (anObject instanceof NewRepAttributeName)
      {
         return super.equals(((NewRepAttributeName) anObject).getValue());
      }

      return super.equals(anObject);
   }


   /**
    * A null value is an error only for a mandatory attribute. A non-null value is checked against
    * the value rules for its attribute.
    */
   public void validate(String aValue, Locator aLocator) throws ValidateException
   {
      if (aValue == null)
      {
         if (isMandatory)
         {
            errorAttributeMissing(NewRepAttributeName.class, "validate(String aValue, Locator aLocator)", RepertoireReplacementSubElementName.NewRep.getValue(), super.getValue(), aLocator);
         }
      }
      else if (getValue().equals(Name.getValue()))
      {
         NewRepNameValue.validate(aValue, aLocator);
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
      // Any attribute other than "name" is returned as unexpected.
      return verifyNames(anAttributeList, new String[] { Name.getValue() });
   }


   public int hashCode()
   {
      return super.hashCode();
   }


}
