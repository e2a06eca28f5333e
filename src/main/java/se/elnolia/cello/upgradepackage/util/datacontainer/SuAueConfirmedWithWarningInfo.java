/*
 * Progress information reported when an AUE confirms with a warning. It records a participator
 * name, an AUE type and a copy of the action result data given at construction. A fixed header,
 * slogan and event id identify this kind of report. toString joins the parent's text with each
 * value on its own tab-indented line. The layout matches SuAueFailureInformation line for line;
 * the two differ only in those fixed identifiers.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.extsuif.upgradepackage.util.datacontainer.UpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.main.util.ActionResultData;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfAUE;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class SuAueConfirmedWithWarningInfo extends UpgradeProgressInformation
  implements EventInformationInterface, ProgressHeaderInformationInterface {
  
  /**
   * This is the number returned by getProgressHeader. It is separate from the event id 47 returned
   * by getEventId, so the two numbers cannot stand in for each other.
   */
  private static final int AUE_CONFIRMED_WITH_WARNING_ID = 37;
  private static final String AUE_CONFIRMED_WITH_WARNING_SLOGAN = "AUE has confirmed with warning.";
  
  private String myParticipatorName = null;
  private TypeOfAUE myTypeOfAUE = null;
  private ActionResultData[] myActionResultDatas = null;
  
  public SuAueConfirmedWithWarningInfo(Object source
    , final String aParticipatorName
    , final TypeOfAUE aTypeOfAUE
    , final ActionResultData[] actionDatas) {
    
    super(source);
    
    this.myParticipatorName = aParticipatorName;
    this.myTypeOfAUE = aTypeOfAUE;
    
    // A null array stays null. Otherwise only the array itself is copied, so the ActionResultData
    // elements are still shared with the caller.
    if(actionDatas != null) {
      myActionResultDatas = actionDatas.clone();
    }
  }
  
  public int getProgressHeader() {
    return AUE_CONFIRMED_WITH_WARNING_ID;
  }
  
  public String getProgressSlogan() {
    return AUE_CONFIRMED_WITH_WARNING_SLOGAN;
  }
  
  public String getParticipatorName() {
    return myParticipatorName;
  }
  
  public TypeOfAUE getTypeOfAUE() {
    return myTypeOfAUE;
  }
  
  public ActionResultData[] getActionResultDatas() {
    return myActionResultDatas;
  }
  
  public String getActionResultDatasToString() {
    return SuLib.toString(myActionResultDatas);
  }
  
  /**
   * The event identifier is hard-coded here rather than held in a constant, and it differs from
   * the progress header value 37.
   */
  public int getEventId() {
    return 47;
  }

  /**
   * The "myAdditionalInfo" line prints the action result data through
   * getActionResultDatasToString, not a separate field.
   */
  public String toString() {
  	return new StringBuffer().append(super.toString())
   	  .append("\n\tmyProgressHeader: ").append(this.getProgressHeader())
   	  .append("\n\tmyProgressSlogan: ").append(this.getProgressSlogan())
   	  .append("\n\tgetEventId: ").append(this.getEventId())
   	  .append("\n\tmyParticipatorName: ").append(this.getParticipatorName())
   	  .append("\n\tmyAdditionalInfo. ").append(this.getActionResultDatasToString())
   	  .append("\n\tmyTypeOfAUE: ").append(this.getTypeOfAUE())
   	  .toString();
  }
}
