package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Progress value: the upgrade sequence ran to its end; fixed id 20.
 */
public class ExecutionOfUpgradeSequenceFinishedInformation extends ProgressHeaderInformation {
  
  public ExecutionOfUpgradeSequenceFinishedInformation(Object source) {
    // Header 20 and this slogan are fixed; only the source varies.
    super(source, 20, "Execution of the upgrade sequence has finished.");
  }
}
