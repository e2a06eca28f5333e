package se.elnolia.cello.su.froproxy.cv.interfaces;

/**
 * One stored CV in the answer to a CV list request.
 */
public class CelloCvData {

  public String name = null;

  /**
   * The stored CV with its name.
   */
  public CelloCvData(String aName) {
    name = aName;
  }

  public String toString() {
    // Starts with a newline and a tab so it nests in the printed form of a list.
    return "\n\tname: " + name;
  }
}
