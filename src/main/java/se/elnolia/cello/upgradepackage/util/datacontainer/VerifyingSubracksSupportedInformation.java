/*
 * Builds the verification message for the subrack check by handing the source, the fixed id and
 * the fixed text to VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 51.
 */
public class VerifyingSubracksSupportedInformation extends VerificationInformation {
  
  public VerifyingSubracksSupportedInformation(Object source) {
    super(source, 51, "Verifying that all subracks are supported.");
  }
}
