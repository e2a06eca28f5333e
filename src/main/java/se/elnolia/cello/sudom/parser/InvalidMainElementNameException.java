package se.elnolia.cello.sudom.parser;

/**
 * A main element name that the upgrade control file parser does not know was asked for.
 */
public class InvalidMainElementNameException extends Exception
{
   /**
    * @param aMessage the details
    */
   public InvalidMainElementNameException(String aMessage)
   {
      // A checked exception, so the caller that names the main elements must handle it.
      super(aMessage);
   }
}
