/*
 * Marks the check that the from state needs no JVM restart as running; header 71 and the slogan
 * are fixed, and only the source varies.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 71.
 */
public class VerifyingNoJvmRestartInFromState extends VerificationInformation {
  
  public VerifyingNoJvmRestartInFromState(Object source) {
    super(source, 71, "Verifying that no JVM restart is needed in the from state.");
  }
}
