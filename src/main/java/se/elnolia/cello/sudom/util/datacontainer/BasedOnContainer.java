package se.elnolia.cello.sudom.util.datacontainer;

/**
 * One BasedOn element of an upgrade package: the package it is based on, and how.
 */
public class BasedOnContainer
{
   /**
    * Both fields are private and set only by the constructor, with no setters, so a container
    * never changes after it is made.
    */
   private String               myInformation = null;
   private ProductDataContainer myProductData = null;


   /**
    * @param anInformation the information attribute
    * @param aProductData the product data of the package it is based on, or null
    */
   public BasedOnContainer(String anInformation, ProductDataContainer aProductData)
   {
      myInformation = anInformation;
      // A null product data is kept as null, and toString then shows "productData: null".
      myProductData = aProductData;
   }


   /**
    * @return the information attribute
    */
   public String getInformation()
   {
      return myInformation;
   }


   /**
    * @return the product data of the package it is based on, or null
    */
   public ProductDataContainer getProductData()
   {
      return myProductData;
   }


   public String toString()
   {
      return "information: " + myInformation + ", productData: " + myProductData;
   }
}
