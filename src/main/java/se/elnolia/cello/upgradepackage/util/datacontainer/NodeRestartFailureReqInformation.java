package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Progress value: the upgrade failed and the node is restarted; fixed id 23.
 */
public class NodeRestartFailureReqInformation extends ProgressHeaderInformation {
  
  public NodeRestartFailureReqInformation(Object source) {
    // Header 23 marks the restart after a failure; 22 is the plain restart.
    super(source, 23, "Node restart requested due to a failure of the upgrade.");
  }
}
