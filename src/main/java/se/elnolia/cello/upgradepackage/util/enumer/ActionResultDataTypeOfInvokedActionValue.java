/*
 * Integer codes 1 to 7 naming the kind of action that was invoked, each a constant built on
 * EnumInt. The private constructor limits the type to these seven instances.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt;

public class ActionResultDataTypeOfInvokedActionValue extends EnumInt {
  
  public static final ActionResultDataTypeOfInvokedActionValue VerifyUpgrade = new ActionResultDataTypeOfInvokedActionValue(1);
  public static final ActionResultDataTypeOfInvokedActionValue Upgrade = new ActionResultDataTypeOfInvokedActionValue(2);
  public static final ActionResultDataTypeOfInvokedActionValue Install = new ActionResultDataTypeOfInvokedActionValue(3);
  public static final ActionResultDataTypeOfInvokedActionValue CancelInstall = new ActionResultDataTypeOfInvokedActionValue(4);
  public static final ActionResultDataTypeOfInvokedActionValue Shrink = new ActionResultDataTypeOfInvokedActionValue(5);
  public static final ActionResultDataTypeOfInvokedActionValue ReadReferringCV_Info = new ActionResultDataTypeOfInvokedActionValue(6);
  public static final ActionResultDataTypeOfInvokedActionValue RestoreSU = new ActionResultDataTypeOfInvokedActionValue(7);
  
  private ActionResultDataTypeOfInvokedActionValue(int aValue) {
    super(aValue);
  }
  
  /**
   * Another instance is compared by its integer value through EnumInt. Any other object, for
   * example an Integer, is passed to EnumInt's equals as it is.
   */
  public boolean equals(Object obj) {
    
    if(obj instanceof ActionResultDataTypeOfInvokedActionValue) {
      return super.equals(((ActionResultDataTypeOfInvokedActionValue)obj).getValue());
    }
    return super.equals(obj);
  }
  
  /**
   * Defers to EnumInt, in the same way equals does.
   */
  public int hashCode() {
    return super.hashCode();
  }
}
