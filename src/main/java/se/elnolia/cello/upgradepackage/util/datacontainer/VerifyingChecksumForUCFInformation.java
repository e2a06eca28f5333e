/*
 * Marks the UCF checksum check as running; header 56 and the slogan are fixed here, and only the
 * source comes from the caller.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 56.
 */
public class VerifyingChecksumForUCFInformation extends VerificationInformation {
  
  public VerifyingChecksumForUCFInformation(Object source) {
    super(source, 56, "Verifying the checksum of the UCF.");
  }
}
