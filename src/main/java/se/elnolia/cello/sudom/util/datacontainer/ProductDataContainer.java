package se.elnolia.cello.sudom.util.datacontainer;

import se.elnolia.cello.sudom.extsuif.util.datacontainer.ProductNumberAndRevision;

/**
 * The product data of an upgrade package (its ProductData element): a product number and
 * revision, with a name.
 */
public class ProductDataContainer extends ProductNumberAndRevision
{
   /**
    * Only the name is held here; the number and revision go to the superclass and are read back
    * through its getters.
    */
   private String myName = null;


   /**
    * @param aName the product name, or null
    * @param aNumber the product number
    * @param aRevision the product revision
    */
   public ProductDataContainer(String aName, String aNumber, String aRevision)
   {
      super(aNumber, aRevision);
      myName = aName;
   }


   /**
    * @return the product name, or null
    */
   public String getName()
   {
      return myName;
   }


   /**
    * @return the product number
    */
   public String getNumber()
   {
      // Same value as the inherited getProductNumber, under a name that matches the constructor's
      // aNumber argument.
      return getProductNumber();
   }


   public String toString()
   {
      return "name: " + myName + ", number: " + getProductNumber() + ", revision: " + getRevision();
   }
}
