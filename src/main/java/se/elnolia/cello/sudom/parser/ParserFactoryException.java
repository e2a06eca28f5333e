package se.elnolia.cello.sudom.parser;

/**
 * No SAX parser could be made for the upgrade control file.
 */
public class ParserFactoryException extends Exception
{
   /**
    * @param aMessage the details
    */
   public ParserFactoryException(String aMessage)
   {
      // A checked exception, so the caller that makes the parser must handle it.
      super(aMessage);
   }
}
