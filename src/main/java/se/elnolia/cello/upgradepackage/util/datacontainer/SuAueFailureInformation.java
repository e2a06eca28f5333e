/*
 * Progress information reported when an AUE fails. It stores a participator name, an AUE type and
 * a copy of the action result data passed in. getProgressHeader, getProgressSlogan and getEventId
 * return fixed values that mark this report as a failure. toString joins the parent's text with
 * each value on its own tab-indented line. Apart from those fixed identifiers it is built the same
 * way as SuAueConfirmedWithWarningInfo.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.extsuif.upgradepackage.util.datacontainer.UpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.main.util.ActionResultData;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfAUE;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class SuAueFailureInformation extends UpgradeProgressInformation
  implements EventInformationInterface, ProgressHeaderInformationInterface {
  
  /**
   * This is the header number returned by getProgressHeader. It is not the same as the event id 48
   * returned by getEventId.
   */
  private static final int AUE_FAILURE_ID = 36;
  private static final String AUE_FAILURE_SLOGAN = "AUE has failed";
  
  private String myParticipatorName = null;
  private TypeOfAUE myTypeOfAUE = null;
  private ActionResultData[] myActionResultDatas = null;
  
  public SuAueFailureInformation(Object source
    , final String aParticipatorName
    , final TypeOfAUE aTypeOfAUE
    , final ActionResultData[] actionDatas) {
    
    super(source);
    
    this.myParticipatorName = aParticipatorName;
    this.myTypeOfAUE = aTypeOfAUE;
    
    // Null input leaves the field null. Otherwise the array is copied shallowly, so the
    // ActionResultData objects remain shared with the caller.
    if(actionDatas != null) {
      myActionResultDatas = actionDatas.clone();
    }
  }
  
  public int getProgressHeader() {
    return AUE_FAILURE_ID;
  }
  
  public String getProgressSlogan() {
    return AUE_FAILURE_SLOGAN;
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
   * The event identifier is written inline and differs from the header value 36.
   */
  public int getEventId() {
    return 48;
  }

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
