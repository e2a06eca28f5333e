package se.elnolia.cello.sudom.proxy.exceptions;

/**
 * The upgrade control file could not be read, parsed or validated.
 */
public class UpgradeControlFileParserException extends Exception
{
   /**
    * @param aMessage the details
    */
   public UpgradeControlFileParserException(String aMessage)
   {
      // Checked; carries only a message, and the parser facade attaches the cause.
      super(aMessage);
   }
}
