/*
 * Fixed set of integer codes describing the outcome of an action result, each one a shared
 * constant built on EnumInt. Equality is handed to EnumInt using the integer value. The
 * constructor is protected so that AueInfoValue can add further codes of this same type.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt;

public class ActionResultDataInfoValue extends EnumInt {
  
  /**
   * The numbers are neither consecutive nor in order. Since equality compares values only, any new
   * constant needs a number not already used here or in AueInfoValue (38, 39).
   */
  public static final ActionResultDataInfoValue ActionNotAllowed = new ActionResultDataInfoValue(9);
  public static final ActionResultDataInfoValue Executed = new ActionResultDataInfoValue(0);
  public static final ActionResultDataInfoValue ExecutedWithWarnings = new ActionResultDataInfoValue(17);
  public static final ActionResultDataInfoValue ExecutionFailed = new ActionResultDataInfoValue(16);
  public static final ActionResultDataInfoValue Unspecified = new ActionResultDataInfoValue(1);
  public static final ActionResultDataInfoValue UCF_ValidationError = new ActionResultDataInfoValue(36);
  public static final ActionResultDataInfoValue InitUP_Error = new ActionResultDataInfoValue(37);
  
  public static final ActionResultDataInfoValue LACK_OF_DISK_SPACE_ON_C_DISK = new ActionResultDataInfoValue(40);
  public static final ActionResultDataInfoValue NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND = new ActionResultDataInfoValue(41);
  public static final ActionResultDataInfoValue UCF_CHECKSUM_VERIFICATION_FAILED = new ActionResultDataInfoValue(49);
  
  public static final ActionResultDataInfoValue NODE_DISK_ERROR_DETECTED_AT_DISK_HEALTH_CHECK = new ActionResultDataInfoValue(42);
  public static final ActionResultDataInfoValue MISMATCHED_LM_PATH = new ActionResultDataInfoValue(43);
  public static final ActionResultDataInfoValue REPERTOIRE_REPLACEMENT_ERROR_DETECTED = new ActionResultDataInfoValue(44);
  public static final ActionResultDataInfoValue MAO_LAYER_DO_NOT_SUPPORT_SPECIFIC_UCF_DATA = new ActionResultDataInfoValue(46);
  
  /**
   * Protected rather than private, which lets the subclass AueInfoValue create its own constants.
   */
  protected ActionResultDataInfoValue(int aValue) {
    super(aValue);
  }
  
  /**
   * Another instance of this type, including an AueInfoValue, is compared through its integer
   * value. Any other object, such as an Integer, goes to EnumInt's equals unchanged.
   */
  public boolean equals(Object object) {
    if(object instanceof ActionResultDataInfoValue) {
      return super.equals(((ActionResultDataInfoValue)object).getValue());
    }
    return super.equals(object);
  }
  
  /**
   * Overridden together with equals and defers entirely to EnumInt.
   */
  public int hashCode() {
    return super.hashCode();
  }
}
