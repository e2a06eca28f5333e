package se.elnolia.cello.upgradepackage.main.util;

import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.VerifyInfoValue;

/**
 * The kinds of action result information, each with its info value (code).
 */
public enum ActionResultInformationEnum {

  /** The RPU additions of the UCF are inconsistent. */
  RPU_ADDITION_INCONSISTENCY(VerifyInfoValue.RPU_ADDITION_INCONSISTENCY);

  private final ActionResultDataInfoValue myInfoValue;

  private ActionResultInformationEnum(ActionResultDataInfoValue anInfoValue) {
    myInfoValue = anInfoValue;
  }

  /**
   * Shows the name followed by its info value in parentheses, so traces show both the kind and its
   * code.
   */
  public String toString() {
    return name() + " (" + myInfoValue.getValue() + ")";
  }
}
