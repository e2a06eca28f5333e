/*
 * Marks the FTC status check of the core MPs as running; only the source varies, while header 60
 * and its slogan are fixed.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 60.
 */
public class VerifyingFTC_Information extends VerificationInformation {
  
  public VerifyingFTC_Information(Object source) {
    super(source, 60, "Verifying the FTC status of the core MPs.");
  }
}
