package se.elnolia.cello.sudom.parser;

/**
 * The upgrade control file does not exist.
 */
public class UpgradeControlFileNotFoundException extends Exception
{
   /**
    * @param aMessage the details
    */
   public UpgradeControlFileNotFoundException(String aMessage)
   {
      // Not a ParseException, so handlers that catch ParseException do not catch it.
      super(aMessage);
   }
}
