/*
 * Verification step that only passes its source, the fixed number 80 and a fixed description text
 * to VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

public class VerifyingC_AueHardwareConsistency extends VerificationInformation {
  
  public VerifyingC_AueHardwareConsistency(Object source) {
    super(source, 80
      , "Verifying if there is hardware mismatch on boards where C-AUES will run.");
  }
}
