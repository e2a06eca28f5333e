/*
 * Marks the check that every PIU is supported as running; header 52 and the slogan are fixed here,
 * and only the source comes from the caller.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 52.
 */
public class VerifyingPIUsSupportedInformation extends VerificationInformation {
  
  public VerifyingPIUsSupportedInformation(Object source) {
    super(source, 52, "Verifying that all PIUs are supported.");
  }
}
