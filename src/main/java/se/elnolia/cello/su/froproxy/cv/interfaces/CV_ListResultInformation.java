/*
 * Holds the outcome of listing stored CVs: a result code, a count and an array of CelloCvData. The
 * constructor sets all three, and the fields stay public afterwards. toString puts each value on
 * its own tab-indented line for tracing.
 */
package se.elnolia.cello.su.froproxy.cv.interfaces;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class CV_ListResultInformation{

  public int result = -1;
  public int numberOfCvs = -1;
  public CelloCvData storedCVs[] = null;

  public CV_ListResultInformation(int aResult,
                                  int aNumberOfCvs,
                                  CelloCvData[] aStoredCVs) {
    // The debug text, including SuLib.toString of the array, is built only when Trace.valid
    // returns true for level 20.
    if ( Trace.valid( getClass(), 20 )) {
      Trace.debug( getClass(),
                   20,
                   "CV_ListResultInformation(int aResult, int aNumberOfCvs, CelloCvData[ ] aStoredCVs)",
                   "aResult: " + aResult + 
                   "\n\taNumberOfCvs: " + aNumberOfCvs + 
                   "\n\taStoredCVs: " + SuLib.toString( aStoredCVs ) );  
    }
    result = aResult;
    numberOfCvs = aNumberOfCvs;
    // A null array leaves storedCVs null. Otherwise the array itself is copied, but the
    // CelloCvData elements stay shared with the caller.
    if ( aStoredCVs != null) {
      storedCVs = aStoredCVs.clone();
    }
  }

  public String toString(){
    return 
    "\n\tresult: " + result + 
    "\n\tnumberOfCvs: " + numberOfCvs + 
    "\n\tstoredCVs: " + SuLib.toString( storedCVs );
  }
}
