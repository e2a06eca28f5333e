package se.elnolia.cello.sudom.extsuif.util.datacontainer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A product number with a revision, e.g. of a PIU type or a load module.
 */
public class ProductNumberAndRevision
{
   /** A revision: letters and a number (the function level), then letters (the edition), e.g. R2B. */
   private static final Pattern theRevisionPattern = Pattern.compile("([A-Za-z]*\\d+)[A-Za-z]*");

   private String myProductNumber = null;
   private String myRevision      = null;


   /**
    * @param aProductNumber the product number
    * @param aRevision the revision
    */
   public ProductNumberAndRevision(String aProductNumber, String aRevision)
   {
      myProductNumber = aProductNumber;
      myRevision = aRevision;
   }


   /**
    * @return the product number
    */
   public String getProductNumber()
   {
      return myProductNumber;
   }


   /**
    * @return the revision
    */
   public String getRevision()
   {
      return myRevision;
   }


   /**
    * The revision rule: the product numbers are the same (white space and case left out) and the
    * revisions have the same function level, so R1A and R1C match while R1A and R2A do not.
    * Revisions that do not follow the pattern must be the same.
    * @return true if this matches aProductNumber with aRevision by the rule
    */
   public boolean equalsAnyRevisionRuleForIn(String aProductNumber, String aRevision)
   {
      // Any null gives false, even when both sides are null.
      if (myProductNumber == null || aProductNumber == null || myRevision == null || aRevision == null
            || !normalise(myProductNumber).equals(normalise(aProductNumber)))
      {
         return false;
      }
      return functionLevel(myRevision).equals(functionLevel(aRevision));
   }


   private static String normalise(String aProductNumber)
   {
      // Takes out all white space, so "ab 1 2" becomes "AB12".
      return aProductNumber.replaceAll("\\s", "").toUpperCase();
   }


   private static String functionLevel(String aRevision)
   {
      // The revision is trimmed and upper-cased before matching. Group 1 is the leading letters
      // and all the digits, so "r12b" gives "R12".
      Matcher theMatcher = theRevisionPattern.matcher(aRevision.trim().toUpperCase());
      // A revision that does not match, e.g. "R1A2", is returned as written, with its case and
      // spaces, so it matches only an identical revision.
      return theMatcher.matches() ? theMatcher.group(1) : aRevision;
   }


   /**
    * Equal when both the product number and the revision are the same.
    */
   public boolean equals(Object anObject)
   {
      if (!(anObject instanceof ProductNumberAndRevision))
      {
         return false;
      }
      ProductNumberAndRevision theOther = (ProductNumberAndRevision) anObject;
      // Exact, unlike the revision rule. String.valueOf turns null into "null", so two null fields
      // count as equal.
      return String.valueOf(myProductNumber).equals(String.valueOf(theOther.myProductNumber)) && String.valueOf(myRevision).equals(String.valueOf(theOther.myRevision));
   }


   public int hashCode()
   {
      // Hashes only the product number, which agrees with equals.
      return String.valueOf(myProductNumber).hashCode();
   }


   public String toString()
   {
      return myProductNumber + "_" + myRevision;
   }
}
