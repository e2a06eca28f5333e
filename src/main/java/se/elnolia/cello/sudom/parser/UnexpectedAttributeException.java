package se.elnolia.cello.sudom.parser;

import org.xml.sax.Locator;

/**
 * An element carries an attribute that its attribute name table does not allow.
 */
public class UnexpectedAttributeException extends ParseException
{
   /**
    * @param aMessage the element and the unexpected attributes
    * @param aLocator where in the file, or null
    */
   public UnexpectedAttributeException(String aMessage, Locator aLocator)
   {
      // As a ParseException it passes through ParsedElement.newInstance unwrapped, keeping its
      // locator.
      super(aMessage, aLocator);
   }
}
