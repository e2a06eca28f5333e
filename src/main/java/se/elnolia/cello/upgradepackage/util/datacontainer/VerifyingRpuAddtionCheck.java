/*
 * Follows the same pattern, handing its source, the number 81 and a fixed text to
 * VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

public class VerifyingRpuAddtionCheck extends VerificationInformation {
  
  public VerifyingRpuAddtionCheck(Object source) {
    super(source, 81, 
      "Verifying that Rpu Addtion defintions are consistent in UCF");
  }
}
