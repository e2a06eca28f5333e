/*
 * Marks the running check as the C-AUE consistency check; the constructor fixes header 66 and its
 * slogan, so callers give only the source.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 66.
 */
public class VerifyingC_AUE_ConsistenciesInformation extends VerificationInformation {
  
  public VerifyingC_AUE_ConsistenciesInformation(Object source) {
    super(source, 66, "Verifying the consistency of the C-AUEs.");
  }
}
