/*
 * Marks the load module checksum check as running; the constructor passes header 57 and its slogan
 * up, so callers supply just the source.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 57.
 */
public class VerifyingChecksumForLMsInformation extends VerificationInformation {
  
  public VerifyingChecksumForLMsInformation(Object source) {
    super(source, 57, "Verifying the checksums of the load modules.");
  }
}
