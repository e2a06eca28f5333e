package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Collection;

/**
 * The programs found by the program check of a verification.
 */
public class ProgramsContainer {
  
  private Collection myPrograms = null;
  
  /**
   * Creates the container of the programs found.
   */
  public ProgramsContainer(Collection aPrograms) {
    // The collection is kept as passed. A null is stored and returned by getPrograms.
    myPrograms = aPrograms;
  }
  
  /**
   * The programs found.
   */
  public Collection getPrograms() {
    return myPrograms;
  }
  
  public String toString() {
    // The leading newline and tab let this text nest in an enclosing trace.
    return "\n\tmyPrograms: " + myPrograms;
  }
}
