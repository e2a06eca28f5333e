package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Progress value: the upgrade waits for the operator's confirm; fixed id 28.
 */
public class WaitingForConfirmUpgrade extends ProgressHeaderInformation {
  
  public WaitingForConfirmUpgrade(Object source) {
    // The id and text are fixed; only the source differs between instances.
    super(source, 28, "Waiting for the confirm of the upgrade.");
  }
}
