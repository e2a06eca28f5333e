package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * The verification of an upgrade package has started; fixed id 50.
 */
public class VerifyUP_Started extends VerificationInformation {
  
  public VerifyUP_Started(Object source) {
    // The id and text are fixed; only the source differs between instances.
    super(source, 50, "Verification of the upgrade package has started.");
  }
}
