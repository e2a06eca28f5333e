/*
 * Marks the program consistency check as running; the constructor passes header 47 and its slogan
 * up, so callers give only the source.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 47.
 */
public class VerifyingProgramConsistenciesInformation extends VerificationInformation {
  
  public VerifyingProgramConsistenciesInformation(Object source) {
    super(source, 47, "Verifying the consistency of the programs.");
  }
}
