/*
 * Marks the check that the required number of CVs can be created as running; the constructor fixes
 * header 55 and its slogan, so callers give only the source.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 55.
 */
public class VerifyingPossibleToCreateRequiredNumberOfCVsInformation extends VerificationInformation {
  
  public VerifyingPossibleToCreateRequiredNumberOfCVsInformation(Object source) {
    super(source, 55, "Verifying that the required number of CVs can be created.");
  }
}
