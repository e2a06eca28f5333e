package se.elnolia.cello.sudom.parser.dom;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;
import org.xml.sax.helpers.AttributeListImpl;

import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.sudom.parser.ParseException;
import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * A parsed element driven by its name tables: the allowed attributes, and the allowed children
 * with the class that parses each (built from AttributeList and Locator). A null attribute table
 * leaves the attributes unchecked; a null child table, or a null class, gives an element whose
 * content is kept but not checked (an element that no job reads).
 */
public class ParsedElement extends ParsedData implements DocumentObjectInterface
{
   private String               myName            = null;
   private AttributeProperty[]  myAttributeNames  = null;
   private ElementProperty[]    myChildNames      = null;
   private Class[]              myChildClasses    = null;
   private Hashtable            myAttributes      = new Hashtable();  // name -> value
   private Vector               myAttributeOrder  = new Vector();     // names as read
   private Vector               myChildren        = new Vector();     // DocumentObjectInterface
   private Vector               myChildElementNames = new Vector();   // String, same order


   /**
    * Reads the attributes; any that the table does not name is reported first.
    */
   protected ParsedElement(String aName, AttributeProperty[] theAttributeNames, ElementProperty[] theChildNames, Class[] theChildClasses, AttributeList anAttributeList, Locator aLocator)
         throws UnexpectedAttributeException
   {
      // The locator is copied before anything can throw, so errors raised below still point at the
      // element.
      super(aLocator);
      myName = aName;
      myAttributeNames = theAttributeNames;
      myChildNames = theChildNames;
      myChildClasses = theChildClasses;
      // A null table skips the name check entirely. A zero-length table rejects every attribute.
      if (theAttributeNames != null)
      {
         String[] theNames = new String[theAttributeNames.length];
         for (int i = 0; i < theNames.length; i++)
         {
            theNames[i] = theAttributeNames[i].getValue();
         }
         // The allowed names are rebuilt from the table on every construction.
         String[] theUnexpected = AttributeProperty.verifyNames(anAttributeList, theNames);
         if (theUnexpected.length > 0)
         {
            // This throws, so an element with an unknown attribute keeps none of its attributes.
            handleUnexpectedAttribute("ParsedElement(...)", aName, theUnexpected, aLocator);
         }
      }
      // With a table present, this is reached only when every attribute name is allowed.
      keep(anAttributeList);
   }


   /**
    * An element made in code, e.g. to look one up: its attributes are kept unchecked.
    */
   protected ParsedElement(String aName, AttributeList anAttributeList)
   {
      // There is no locator here, so validation errors for this element carry a null locator.
      myName = aName;
      keep(anAttributeList);
   }


   private void keep(AttributeList anAttributeList)
   {
      for (int i = 0; i < anAttributeList.getLength(); i++)
      {
         // A repeated name keeps its last value in myAttributes but appears twice in
         // myAttributeOrder.
         myAttributes.put(anAttributeList.getName(i), anAttributeList.getValue(i));
         myAttributeOrder.add(anAttributeList.getName(i));
      }
   }


   /**
    * An element with unchecked content.
    */
   public ParsedElement(String aName, AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      this(aName, null, null, null, anAttributeList, aLocator);
   }


   /**
    * @return an attribute list with the names and values, for elements made in code
    */
   protected static AttributeList attributes(AttributeProperty[] theNames, String[] theValues)
   {
      AttributeListImpl theList = new AttributeListImpl();
      // theValues must have at least theNames.length entries. Values pair with names by index.
      for (int i = 0; i < theNames.length; i++)
      {
         // Every attribute is typed CDATA.
         theList.addAttribute(theNames[i].getValue(), "CDATA", theValues[i]);
      }
      return theList;
   }


   /**
    * Makes the child's object with the class that the child table gives, and keeps it.
    */
   public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException
   {
      if (UpgradeTrace.valid(getClass(), 25))
         UpgradeTrace.debug(getClass(), 25, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName);

      DocumentObjectInterface theChild = null;
      // With no child table, any child is accepted as an unchecked ParsedElement.
      if (myChildNames == null)
      {
         theChild = new ParsedElement(aDocumentObjectName, anAttributeList, aLocator);
      }
      // The theChild == null test comes first and short-circuits, so a null myChildNames is never
      // dereferenced.
      for (int i = 0; theChild == null && i < myChildNames.length; i++)
      {
         // ElementProperty equals a String of its name, so the table matches the tag read from the
         // file.
         if (myChildNames[i].equals(aDocumentObjectName))
         {
            // myChildClasses must align with myChildNames by index. A null class keeps the child
            // unchecked.
            theChild = myChildClasses[i] == null ? new ParsedElement(aDocumentObjectName, anAttributeList, aLocator) : newInstance(myChildClasses[i], anAttributeList, aLocator);
         }
      }
      // The name is not in a non-null table.
      if (theChild == null)
      {
         // handleUnexpectedElement always throws, so nothing is added for an unknown child.
         return handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", myName, aDocumentObjectName, aLocator);
      }
      // Both vectors grow together, so index i of myChildren and myChildElementNames refers to the
      // same child.
      myChildren.add(theChild);
      myChildElementNames.add(aDocumentObjectName);
      return theChild;
   }


   /**
    * @return a new object of the element class, built from the attributes and the locator
    */
   public static DocumentObjectInterface newInstance(Class aClass, AttributeList anAttributeList, Locator aLocator) throws ParseException
   {
      try
      {
         // getConstructor finds only public constructors, so each child class needs a public
         // (AttributeList, Locator) constructor.
         return (DocumentObjectInterface) aClass.getConstructor(new Class[] { AttributeList.class, Locator.class }).newInstance(new Object[] { anAttributeList, aLocator });
      }
      catch (InvocationTargetException e)
      {
         // The constructor's own ParseException, including UnexpectedAttributeException, is
         // rethrown as is, keeping its type and locator.
         if (e.getTargetException() instanceof ParseException)
         {
            throw (ParseException) e.getTargetException();
         }
         // Any other exception from the constructor is wrapped, with the parent's locator.
         throw new ParseException("Could not parse element " + aClass.getName() + ": " + e.getTargetException(), aLocator);
      }
      catch (Exception e)
      {
         // This catches a missing constructor, a failed instantiation, access errors, and a class
         // that is not a DocumentObjectInterface.
         throw new ParseException("Could not parse element " + aClass.getName() + ": " + e, aLocator);
      }
   }


   /**
    * @return the element name
    */
   public String getName()
   {
      return myName;
   }


   /**
    * @return the value of the attribute, or null when absent
    */
   public String getAttribute(AttributeProperty anAttributeName)
   {
      // A null result means the attribute was absent from the file.
      return (String) myAttributes.get(anAttributeName.getValue());
   }


   /**
    * @return the children with the name, in file order
    */
   public Vector getChildren(ElementProperty aChildName)
   {
      Vector theChildren = new Vector();
      for (int i = 0; i < myChildren.size(); i++)
      {
         // aChildName.equals is called with a String, which LanguageProperty accepts as its name.
         if (aChildName.equals(myChildElementNames.elementAt(i)))
         {
            theChildren.add(myChildren.elementAt(i));
         }
      }
      return theChildren;
   }


   /**
    * @return the first child with the name, or null
    */
   public Object getChild(ElementProperty aChildName)
   {
      Vector theChildren = getChildren(aChildName);
      // Only the first occurrence in file order is returned. Later duplicates are ignored here.
      return theChildren.isEmpty() ? null : theChildren.firstElement();
   }


   /**
    * Prints the attributes in file order, then the children.
    */
   public void print(PrintStream aPrintStream, String anIndentation)
   {
      aPrintStream.println(anIndentation + "<" + myName);
      // myAttributeOrder gives file order, which the Hashtable alone would lose.
      for (int i = 0; i < myAttributeOrder.size(); i++)
      {
         aPrintStream.println(anIndentation + "  " + myAttributeOrder.elementAt(i) + " = \"" + myAttributes.get(myAttributeOrder.elementAt(i)) + "\"");
      }
      // An element without children prints in self-closing form.
      if (myChildren.isEmpty())
      {
         aPrintStream.println(anIndentation + "/>");
         return;
      }
      aPrintStream.println(anIndentation + ">");
      for (int i = 0; i < myChildren.size(); i++)
      {
         ((DocumentObjectInterface) myChildren.elementAt(i)).print(aPrintStream, anIndentation + "  ");
      }
      aPrintStream.println(anIndentation + "</" + myName + ">");
   }


   /**
    * Checks each attribute (the common checks, then its value rules), each child name of the
    * table against its occurrences, and then each child.
    */
   public void validate() throws ValidateException
   {
      if (UpgradeTrace.valid(getClass(), 25))
         UpgradeTrace.debug(getClass(), 25, "validate( )", "myName: " + myName);

      // Attributes are checked before children, and the first failure stops all later checks.
      for (int i = 0; myAttributeNames != null && i < myAttributeNames.length; i++)
      {
         String theValue = getAttribute(myAttributeNames[i]);
         // The common checks run before the value rules, so a missing mandatory attribute is
         // reported before its value is looked at.
         myAttributeNames[i].validate(myName, theValue, getLocatorData());
         // Both value checks receive null when the attribute is absent. This variant always gets
         // false as its indicator.
         if (myAttributeNames[i] instanceof AttributeValidationInterface)
         {
            ((AttributeValidationInterface) myAttributeNames[i]).validate(theValue, getLocatorData(), false);
         }
         else
         {
            myAttributeNames[i].validate(theValue, getLocatorData());
         }
      }
      // This runs only for names in the table. An unknown child never got past create.
      for (int i = 0; myChildNames != null && i < myChildNames.length; i++)
      {
         // An absent child yields an empty Vector, which ElementProperty treats as absent.
         myChildNames[i].validate(myName, getChildren(myChildNames[i]), getLocatorData());
      }
      // Recursion covers every kept child, including unchecked ParsedElements.
      for (int i = 0; i < myChildren.size(); i++)
      {
         ((DocumentObjectInterface) myChildren.elementAt(i)).validate();
      }
   }
}
