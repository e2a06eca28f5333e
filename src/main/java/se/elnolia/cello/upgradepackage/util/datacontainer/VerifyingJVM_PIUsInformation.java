/*
 * Marks the check of the PIUs that run a JVM; only the source varies, as header 69 and the slogan
 * are fixed.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 69.
 */
public class VerifyingJVM_PIUsInformation extends VerificationInformation {
  
  public VerifyingJVM_PIUsInformation(Object source) {
    super(source, 69, "Verifying the PIUs that run a JVM.");
  }
}
