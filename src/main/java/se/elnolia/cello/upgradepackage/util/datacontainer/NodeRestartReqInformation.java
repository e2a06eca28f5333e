package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Progress value: a node restart is requested by the upgrade; fixed id 22.
 */
public class NodeRestartReqInformation extends ProgressHeaderInformation {
  
  public NodeRestartReqInformation(Object source) {
    // Header 22 marks the plain restart; 23 marks the restart after a failure.
    super(source, 22, "Node restart requested.");
  }
}
