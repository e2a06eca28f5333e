package se.elnolia.cello.sudom.parser;

import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * An error found while parsing the upgrade control file. It is a SAXException, so the element
 * classes can throw it from inside the SAX callbacks and it reaches the caller of parse.
 */
public class ParseException extends SAXException
{
   /**
    * @param aMessage what went wrong
    */
   public ParseException(String aMessage)
   {
      // Being a SAXException lets it leave the SAX callbacks and reach the caller of parse
      // unchanged.
      super(aMessage);
   }


   /**
    * @param aMessage what went wrong
    * @param aLocator where in the file, or null
    */
   public ParseException(String aMessage, Locator aLocator)
   {
      // SAX gives -1 for a line or column it does not know, and that -1 is shown as it is.
      super(aLocator == null ? aMessage : aMessage + " (line " + aLocator.getLineNumber() + ", column " + aLocator.getColumnNumber() + ")");
   }
}
