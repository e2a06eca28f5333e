package se.elnolia.cello.sudom.parser.dom;

/**
 * Base of the names in the tables of the language: an element or attribute name that may be
 * mandatory and may need a lowest syntax version. It equals the String of its name.
 */
public class LanguageProperty
{
   protected boolean                                isMandatory   = false;
   private String                                   myValue       = null;
   private UpgradePackageSyntaxVersionConstraints   myConstraints = null;


   protected LanguageProperty(String aValue, UpgradePackageSyntaxVersionConstraints aConstraints, boolean anIsMandatory)
   {
      // aValue must not be null, because equals and hashCode use it directly.
      myValue = aValue;
      myConstraints = aConstraints;
      isMandatory = anIsMandatory;
   }


   /**
    * @return the name
    */
   public String getValue()
   {
      return myValue;
   }


   /**
    * @return null if the syntax version of the document allows the name, else the lowest syntax
    *         version that does
    */
   protected UpgradePackageSyntaxVersionConstraints getUnmetConstraints()
   {
      // A null constraint means every syntax version allows the name. The answer depends on the
      // current thread's document version.
      return myConstraints == null || myConstraints.isAllowed() ? null : myConstraints;
   }


   /**
    * A String equals the name.
    */
   public boolean equals(Object anObject)
   {
      // A bare name String compares equal, so table entries can be matched against element and
      // attribute names read from the file.
      if (anObject instanceof String)
      {
         return myValue.equals(anObject);
      }
      // Another LanguageProperty is equal only when it is the same object.
      return super.equals(anObject);
   }


   public int hashCode()
   {
      // The name's hash is used, so it matches the hash of the equal String.
      return myValue.hashCode();
   }


   public String toString()
   {
      return myValue;
   }
}
