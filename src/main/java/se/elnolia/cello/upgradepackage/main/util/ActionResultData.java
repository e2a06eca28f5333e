package se.elnolia.cello.upgradepackage.main.util;

/**
 * One piece of the result of an action: its kind and the additional information about it.
 */
public class ActionResultData {

  private ActionResultInformationEnum myInformation = null;
  private String myAdditionalInfo = null;

  /**
   * Creates the result data of the kind with its additional information.
   */
  public ActionResultData(ActionResultInformationEnum anInformation, String anAdditionalInfo) {
    myInformation = anInformation;
    myAdditionalInfo = anAdditionalInfo;
  }

  /**
   * Each field goes on its own tab-indented line, so it reads as an indented block in trace
   * output; a null field prints as "null".
   */
  public String toString() {
    return new StringBuffer("\n\tmyInformation: ").append(myInformation)
      .append("\n\tmyAdditionalInfo: ").append(myAdditionalInfo)
      .toString();
  }
}
