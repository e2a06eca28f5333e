package se.elnolia.cello.upgradepackage.create;

/**
 * Plain holder of the data of the upgrade package that a created upgrade package MO is based on;
 * all fields are public and set once by the constructor.
 */
public class BaseUP_Data
{
  /**
   * Nothing is checked on construction; a null argument is stored as null.
   */
  public String baseProductNumber = null;
  public String baseProductRevision = null;
  public String baseProductName = null;
  public String baseUpgradeControlFilePath = null;

  public BaseUP_Data(String aBaseProductNumber, String aBaseProductRevision, String aBaseProductName,
      String aBaseUpgradeControlFilePath)
  {
    this.baseProductNumber = aBaseProductNumber;
    this.baseProductRevision = aBaseProductRevision;
    this.baseProductName = aBaseProductName;
    this.baseUpgradeControlFilePath = aBaseUpgradeControlFilePath;
  }
}
