package se.elnolia.cello.sudom.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

/**
 * An attribute name that checks a value with an extra indicator, which is passed on to the error
 * report.
 */
public interface AttributeValidationInterface
{
   /**
    * Checks a value of this attribute; null means absent.
    */
   void validate(String aValue, Locator aLocator, boolean anIndicator) throws ValidateException;
}
