package se.elnolia.cello.sudom.parser.dom;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.ParseException;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * One parsed element of the upgrade control file.
 */
public interface DocumentObjectInterface
{
   /**
    * Makes the object of a child element met inside this one and keeps it.
    * @return the child's object
    */
   DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException;


   /**
    * Prints the element, with its children, as XML-like text.
    */
   void print(PrintStream aPrintStream, String anIndentation);


   /**
    * Checks the element, and its children, against the language.
    */
   void validate() throws ValidateException;
}
