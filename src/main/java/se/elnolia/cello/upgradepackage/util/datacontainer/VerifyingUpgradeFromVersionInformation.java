/*
 * Builds the verification message for the check on the installed version by handing the source,
 * the fixed id and the fixed text to VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 54.
 */
public class VerifyingUpgradeFromVersionInformation extends VerificationInformation {
  
  public VerifyingUpgradeFromVersionInformation(Object source) {
    super(source, 54, "Verifying that an upgrade from the installed version is allowed.");
  }
}
