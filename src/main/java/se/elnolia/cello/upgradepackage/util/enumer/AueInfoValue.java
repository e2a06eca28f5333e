/*
 * Adds two AUE-specific codes, 38 and 39, to the action result info values. Because they are
 * instances of the parent type, they can be used anywhere an ActionResultDataInfoValue is
 * expected.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

public class AueInfoValue extends ActionResultDataInfoValue {
  
  public static final AueInfoValue AUE_ReportedFailure = new AueInfoValue(38);
  public static final AueInfoValue AUE_ConfirmedWithWarning = new AueInfoValue(39);
  
  private AueInfoValue(int aValue) {
    super(aValue);
  }
  
  public boolean equals(Object object) {
    if(object instanceof AueInfoValue) {
      return super.equals(((AueInfoValue)object).getValue());
    }
    return super.equals(object);
  }
  
  public int hashCode() {
    return super.hashCode();
  }
}
