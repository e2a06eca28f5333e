/*
 * Marks the check that load module files are installed as running; header 61 and the slogan are
 * fixed, leaving only the source to the caller.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 61.
 */
public class VerifyingLM_FilesInformation extends VerificationInformation {
  
  public VerifyingLM_FilesInformation(Object source) {
    super(source, 61, "Verifying that the load module files are installed.");
  }
}
