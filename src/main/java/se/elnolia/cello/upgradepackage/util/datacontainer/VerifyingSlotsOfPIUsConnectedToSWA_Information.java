/*
 * Marks the check that PIU slots are connected to a software allocation as running; the
 * constructor fixes header 62 and its slogan, so callers give only the source.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 62.
 */
public class VerifyingSlotsOfPIUsConnectedToSWA_Information extends VerificationInformation {
  
  public VerifyingSlotsOfPIUsConnectedToSWA_Information(Object source) {
    super(source, 62, "Verifying that the slots of the PIUs are connected to a software allocation.");
  }
}
