/*
 * Marks the check that the MAO layer supports the UCF data as running; the constructor fixes
 * header 70 and the slogan, so callers give only the source.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 70.
 */
public class VerifyingMaoLayerConsistencyInformation extends VerificationInformation {
  
  public VerifyingMaoLayerConsistencyInformation(Object source) {
    super(source, 70, "Verifying that the MAO layer supports the UCF data.");
  }
}
