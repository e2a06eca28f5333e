/*
 * Marks the check of load module types in the SWA connections as running; only the source varies,
 * while header 63 and its slogan are fixed here.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 63.
 */
public class VerifyingLM_TypesInSWA_ConnectionsInformation extends VerificationInformation {
  
  public VerifyingLM_TypesInSWA_ConnectionsInformation(Object source) {
    super(source, 63, "Verifying the load module types in the software allocation connections.");
  }
}
