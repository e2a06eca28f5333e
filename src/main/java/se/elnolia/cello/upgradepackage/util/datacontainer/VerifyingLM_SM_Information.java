/*
 * Marks the load module signature check as running; the constructor passes header 58 and its
 * slogan up, so callers give only the source.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 58.
 */
public class VerifyingLM_SM_Information extends VerificationInformation {
  
  public VerifyingLM_SM_Information(Object source) {
    super(source, 58, "Verifying the signatures of the load modules.");
  }
}
