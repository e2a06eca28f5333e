package se.elnolia.cello.sudom.parser.dom;

import java.util.Arrays;

import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.sudom.parser.ParseException;
import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;

/**
 * Base of the parsed elements: keeps a copy of where in the file the element started, and
 * reports unexpected attributes and elements.
 */
public class ParsedData
{
   private Locator myLocator = null;


   /**
    * An element made in code, with no place in a file.
    */
   public ParsedData()
   {
   }


   /**
    * The locator is copied, because the parser moves it on.
    */
   public ParsedData(Locator aLocator)
   {
      // A null locator leaves getLocatorData null, as for an element made in code.
      if (aLocator != null)
      {
         // The copy freezes the line and column at the element's start. Keeping the parser's own
         // Locator would show its later position.
         myLocator = new LocatorImpl(aLocator);
      }
   }


   /**
    * @return where in the file the element started, or null
    */
   public Locator getLocatorData()
   {
      return myLocator;
   }


   /**
    * Throws UnexpectedAttributeException naming the element and the attributes.
    */
   protected void handleUnexpectedAttribute(String aMethod, String anElementName, String[] anUnexpectedAttributes, Locator aLocator) throws UnexpectedAttributeException
   {
      // Checking the trace level first avoids building the debug message when tracing is off.
      if (UpgradeTrace.valid(getClass(), 25))
         UpgradeTrace.debug(getClass(), 25, aMethod, "anElementName: " + anElementName);

      // A null array shows as "null" in the message instead of failing.
      throw new UnexpectedAttributeException(getClass().getName() + "." + aMethod + ": element " + anElementName + " has unexpected attribute(s) "
            + (anUnexpectedAttributes == null ? null : Arrays.asList(anUnexpectedAttributes)), aLocator);
   }


   /**
    * Throws ParseException naming the element that is not allowed inside the parent.
    * @return never returns normally
    */
   protected DocumentObjectInterface handleUnexpectedElement(String aMethod, String aParentName, String anElementName, Locator aLocator) throws ParseException
   {
      // This always throws, so callers may return its result in one statement.
      throw new ParseException(getClass().getName() + "." + aMethod + ": element " + anElementName + " is not allowed in element " + aParentName, aLocator);
   }
}
