package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.verify.FailedUCFChecksumErrorInformation;

/**
 * The result of the checksum control of a UCF: the calculated checksum compared with the stored
 * one, and with the stored original one.
 */
public class UCF_ControlResultContainer {
  
  private FailedUCFChecksumErrorInformation myStoredChecksumResult = null;
  private FailedUCFChecksumErrorInformation myStoredOrigChecksumResult = null;
  
  /**
   * Creates the result of the two comparisons.
   */
  public UCF_ControlResultContainer(FailedUCFChecksumErrorInformation aStoredChecksumResult
    , FailedUCFChecksumErrorInformation aStoredOrigChecksumResult) {
    // Either result may be null; the constructor stores what it is given.
    myStoredChecksumResult = aStoredChecksumResult;
    myStoredOrigChecksumResult = aStoredOrigChecksumResult;
  }
  
  /**
   * The calculated checksum compared with the stored one.
   */
  public FailedUCFChecksumErrorInformation isCalculated_StoredChecksumMatched() {
    // Despite the "is" name, this returns the stored result object, not a boolean. It is null if
    // built with null.
    return myStoredChecksumResult;
  }
  
  /**
   * The calculated checksum compared with the stored original one.
   */
  public FailedUCFChecksumErrorInformation isCalculated_StoredOrigChecksumMatched() {
    // Like the other getter, this returns the object as stored, or null.
    return myStoredOrigChecksumResult;
  }
}
