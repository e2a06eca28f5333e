/*
 * Marks the check that the PIUs are not faulty as running; the constructor passes header 59 and
 * its slogan up, so callers give only the source.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 59.
 */
public class VerifyingPIUsNotFaultyInformation extends VerificationInformation {
  
  public VerifyingPIUsNotFaultyInformation(Object source) {
    super(source, 59, "Verifying that the PIUs are not faulty.");
  }
}
