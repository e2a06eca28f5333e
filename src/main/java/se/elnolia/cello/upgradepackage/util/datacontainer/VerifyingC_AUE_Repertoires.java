/*
 * Marks the running check as the C-AUE repertoire check; only the source varies, while header 67
 * and the slogan are fixed.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 67.
 */
public class VerifyingC_AUE_Repertoires extends VerificationInformation {
  
  public VerifyingC_AUE_Repertoires(Object source) {
    super(source, 67, "Verifying the repertoires of the C-AUEs.");
  }
}
