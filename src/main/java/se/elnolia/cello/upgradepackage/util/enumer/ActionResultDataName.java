/*
 * Fixed set of field names used in action result data, each a string-valued Enumer constant. The
 * private constructor makes these seven constants the only instances.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.Enumer;

public class ActionResultDataName extends Enumer {
  
  public static final ActionResultDataName ActionId = new ActionResultDataName("actionId");
  public static final ActionResultDataName ActionResult = new ActionResultDataName("actionResult");
  public static final ActionResultDataName ActionResultData = new ActionResultDataName("actionResultData");
  public static final ActionResultDataName AdditionalInfo = new ActionResultDataName("additionalInfo");
  public static final ActionResultDataName Info = new ActionResultDataName("info");
  public static final ActionResultDataName Time = new ActionResultDataName("time");
  public static final ActionResultDataName TypeOfInvokedAction = new ActionResultDataName("typeOfInvokedAction");
  
  private ActionResultDataName(String aName) {
    super(aName);
  }
  
  /**
   * Two names are compared by passing the other's string value to Enumer's equals, so the check
   * works on the text rather than on object identity. Any other object goes to Enumer's equals
   * unchanged.
   */
  public boolean equals(Object object) {
    if(object instanceof ActionResultDataName) {
      return super.equals(((ActionResultDataName)object).getValue());
    }
    return super.equals(object);
  }
  
  public int hashCode() {
    return super.hashCode();
  }
}
