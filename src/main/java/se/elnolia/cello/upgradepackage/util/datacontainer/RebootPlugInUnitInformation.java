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
    
    // Header 25 and the slogan are fixed; the other three values come from the caller.
    super(source, 25, "Plug-in units are rebooted.");
    myAffectedPIUs = anAffectedPIUs;
    myNoReliableProgramMove = aNoReliableProgramMove;
    // The delay is in seconds, the unit WaitOp takes.
    myPiuStartupDelay = aPiuStartupDelay;
  }
  
  /**
   * The PIUs to be restarted; none when the restart is called off.
   */
  public Vector getAffectedPIUs() {
    // The stored vector itself is returned, so a caller's changes show here too.
    return myAffectedPIUs;
  }

  /**
   * True when no reliable program is moved.
   */
  public boolean getNoReliableProgramMove() {
    return myNoReliableProgramMove;
  }

  /**
   * The startup delay of the restarted PIUs, in seconds.
   */
  public int getPiuStartupDelay() {
    return myPiuStartupDelay;
  }

  public String toString() {
    return new StringBuffer().append(super.toString())
      .append("\n\tmyAffectedPIUs: ").append(myAffectedPIUs)
      .append("\n\tmyNoReliableProgramMove: ").append(myNoReliableProgramMove)
      .append("\n\tmyPiuStartupDelay: ").append(myPiuStartupDelay)
      .toString();
  }
}
