package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Progress value: the upgrade waits for the operator's resume; fixed id 29.
 */
public class WaitingForResumeUpgrade extends ProgressHeaderInformation {
  
  public WaitingForResumeUpgrade(Object source) {
    // The id and text are fixed; only the source differs between instances.
    super(source, 29, "Waiting for the resume of the upgrade.");
  }
}
