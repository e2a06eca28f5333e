/*
 * Marks the check that program-holding PIUs keep their initial configuration as running; the
 * constructor fixes header 53 and the slogan, so callers give only the source.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 53.
 */
public class VerifyingInitConfPIUsInformation extends VerificationInformation {
  
  public VerifyingInitConfPIUsInformation(Object source) {
    super(source, 53, "Verifying that PIUs that shall contain programs have their initial configuration.");
  }
}
