package se.elnolia.cello.sudom.parser.exceptions;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.ParseException;

/**
 * A parsed element breaks the rules of the upgrade control file language: a mandatory attribute
 * or child is missing, a value is not allowed, or the syntax version does not allow it.
 */
public class ValidateException extends ParseException
{
   /**
    * @param aClass the class that found the error
    * @param aMethod the method that found the error
    * @param aMessage what is wrong
    * @param aLocator where in the file, or null
    */
   public ValidateException(Class aClass, String aMethod, String aMessage, Locator aLocator)
   {
      // The message starts with the full class name and method, for example
      // "...UpgradeCaseCaseValue.validate: <what is wrong>", followed by the locator position when
      // one is given.
      super(aClass.getName() + "." + aMethod + ": " + aMessage, aLocator);
   }
}
