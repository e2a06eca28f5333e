package se.elnolia.cello.sudom.proxy.exceptions;

/**
 * The parsed upgrade control file cannot answer a question asked through a proxy.
 */
public class DocumentObjectProxyException extends Exception
{
   /**
    * @param aMessage the details
    */
   public DocumentObjectProxyException(String aMessage)
   {
      // A checked exception, so callers of the proxies must handle it.
      super(aMessage);
   }
}
