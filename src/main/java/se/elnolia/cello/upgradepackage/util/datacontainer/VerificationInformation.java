package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Progress value telling which check of a verification of an upgrade package is running; the
 * header is the check's id.
 */
public class VerificationInformation extends ProgressHeaderInformation {

  /**
   * Creates the value of the source for the check with the id and text.
   */
  public VerificationInformation(Object source, int aProgressHeader, String aProgressSlogan) {
    // The header is the check's id, so each check's subclass passes its own fixed id and text.
    super(source, aProgressHeader, aProgressSlogan);
  }
}
