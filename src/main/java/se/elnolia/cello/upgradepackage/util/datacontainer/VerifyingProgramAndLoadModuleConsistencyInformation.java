/*
 * Marks the consistency check of programs and their load modules as running; header 68 and the
 * slogan are fixed here, leaving only the source to the caller.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification step with fixed id 68.
 */
public class VerifyingProgramAndLoadModuleConsistencyInformation extends VerificationInformation {
  
  public VerifyingProgramAndLoadModuleConsistencyInformation(Object source) {
    super(source, 68, "Verifying the consistency of the programs and their load modules.");
  }
}
