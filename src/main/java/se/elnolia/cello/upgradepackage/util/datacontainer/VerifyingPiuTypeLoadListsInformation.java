/*
 * Marks the PIU type load list check as running; only the source varies, while header 64 and the
 * slogan are fixed by the constructor.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 64.
 */
public class VerifyingPiuTypeLoadListsInformation extends VerificationInformation {
  
  public VerifyingPiuTypeLoadListsInformation(Object source) {
    super(source, 64, "Verifying the PIU type load lists.");
  }
}
