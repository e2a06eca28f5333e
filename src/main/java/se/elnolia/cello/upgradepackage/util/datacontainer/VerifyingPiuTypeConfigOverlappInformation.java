/*
 * Marks the check that PIU type configurations do not overlap as running; the constructor fixes
 * header 65 and the slogan, so callers give only the source.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 65.
 */
public class VerifyingPiuTypeConfigOverlappInformation extends VerificationInformation {
  
  public VerifyingPiuTypeConfigOverlappInformation(Object source) {
    super(source, 65, "Verifying that the PIU type configurations do not overlap.");
  }
}
