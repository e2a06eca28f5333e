package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Progress value: the execution of the upgrade failed, with the reason and its cause; fixed id
 * 27.
 */
public class UpgradeExecutionFailedInformation extends ProgressHeaderInformation {
  
  private String myReason = null;
  private Throwable myCause = null;
  
  /**
   * The reason and the cause may be null; toString then shows each of them as the word null.
   */
  public UpgradeExecutionFailedInformation(Object source, String aReason, Throwable aCause) {
    super(source, 27, "Execution of the upgrade has failed.");
    myReason = aReason;
    myCause = aCause;
  }
  
  public String toString() {
    // The reason and cause follow the base text, each on its own tab-indented line.
    return new StringBuffer().append(super.toString())
      .append("\n\tmyReason: ").append(myReason)
      .append("\n\tmyCause: ").append(myCause)
      .toString();
  }
}
