package se.elnolia.cello.sudom.parser.dom;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The lowest syntax version of the upgrade control file that allows an element or attribute.
 * Versions are revision-like: letters then a number, e.g. PN1 &lt; PAA1 &lt; PAE1. The letters
 * compare by length first and then alphabetically, the number as a number. The version of the
 * document being parsed is set per thread by the parser; a document without one allows all.
 */
public class UpgradePackageSyntaxVersionConstraints
{
   /** The attribute of the root element of the control file that gives its syntax version. */
   public static final String        SyntaxVersionAttribute   = "syntaxVersion";

   /**
    * Each thread keeps its own document version until it is set again. A thread that never set one
    * allows every item.
    */
   private static final ThreadLocal  theDocumentSyntaxVersion = new ThreadLocal();
   /**
    * The pattern matches letters followed by digits, either part possibly empty. Any other form
    * falls back to plain string comparison.
    */
   private static final Pattern      theVersionPattern        = Pattern.compile("([A-Za-z]*)(\\d*)");

   private String                    myLowestSyntaxVersion    = null;


   /**
    * @param aLowestSyntaxVersion the first syntax version that allows the item
    */
   public UpgradePackageSyntaxVersionConstraints(String aLowestSyntaxVersion)
   {
      myLowestSyntaxVersion = aLowestSyntaxVersion;
   }


   /**
    * Sets the syntax version of the document parsed on this thread; null when it has none.
    */
   public static void setDocumentSyntaxVersion(String aSyntaxVersion)
   {
      theDocumentSyntaxVersion.set(aSyntaxVersion);
   }


   /**
    * @return true if the syntax version of the document being parsed allows the item
    */
   public boolean isAllowed()
   {
      String theVersion = (String) theDocumentSyntaxVersion.get();
      // A null version allows the item. Otherwise the document version must be equal to or newer
      // than the lowest version.
      return theVersion == null || compare(theVersion, myLowestSyntaxVersion) >= 0;
   }


   /**
    * @return negative, zero or positive as aVersion is older, the same or newer than anOther
    */
   static int compare(String aVersion, String anOther)
   {
      // Surrounding white space is ignored, so " PAA1" compares like "PAA1".
      Matcher theFirst = theVersionPattern.matcher(aVersion.trim());
      Matcher theSecond = theVersionPattern.matcher(anOther.trim());
      if (!theFirst.matches() || !theSecond.matches())
      {
         // Plain String.compareTo is used when either version has another form.
         return aVersion.compareTo(anOther);
      }
      String theLetters = theFirst.group(1).toUpperCase();
      String theOtherLetters = theSecond.group(1).toUpperCase();
      // More letters is newer: PN1 is older than PAA1 because 2 letters is less than 3.
      if (theLetters.length() != theOtherLetters.length())
      {
         return theLetters.length() - theOtherLetters.length();
      }
      if (!theLetters.equals(theOtherLetters))
      {
         // Letters of equal length compare alphabetically after upper-casing: PAA1 is older than
         // PAE1, and "paa1" equals "PAA1".
         return theLetters.compareTo(theOtherLetters);
      }
      // The number compares numerically: PAA10 minus PAA9 gives 1, so PAA10 is newer, although as
      // strings it would sort older.
      return toInt(theFirst.group(2)) - toInt(theSecond.group(2));
   }


   private static int toInt(String aNumber)
   {
      // A missing number counts as 0, so "PAA" equals "PAA0".
      return aNumber.length() == 0 ? 0 : Integer.parseInt(aNumber);
   }


   public String toString()
   {
      return myLowestSyntaxVersion;
   }
}
