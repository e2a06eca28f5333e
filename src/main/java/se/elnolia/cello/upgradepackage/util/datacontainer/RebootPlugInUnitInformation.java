package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Vector;

/**
 * Progress value: the PIUs affected by a reboot during the upgrade; fixed id 25.
 */
public class RebootPlugInUnitInformation extends ProgressHeaderInformation {
  
  private Vector myAffectedPIUs = null;
  private boolean myNoReliableProgramMove = false;
  private int myPiuStartupDelay = 0;
  
  public RebootPlugInUnitInformation(Object source, Vector anAffectedPIUs
    , boolean aNoReliableProgramMove, int aPiuStartupDelay) {
    
    super(source, 25, "Plug-in units are rebooted.");
    myAffectedPIUs = anAffectedPIUs;
    myNoReliableProgramMove = aNoReliableProgramMove;
    myPiuStartupDelay = aPiuStartupDelay;
  }
  
  public String toString() {
    return new StringBuffer().append(super.toString())
      .append("\n\tmyAffectedPIUs: ").append(myAffectedPIUs)
      .append("\n\tmyNoReliableProgramMove: ").append(myNoReliableProgramMove)
      .append("\n\tmyPiuStartupDelay: ").append(myPiuStartupDelay)
      .toString();
  }
}
