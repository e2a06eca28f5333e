/*
 * Models the type of an installed upgrade package with the same seven codes and descriptions as
 * ActivatedTypeOfUP. It also groups the constants into delta, adapted, hardware-sensitive and
 * selective families. getInstance maps an integer back to a constant and falls back to Adapted
 * with a trace warning. toString adds the delta and selective flags to EnumInt's text. Unlike
 * ActivatedTypeOfUP, it has no description lookup, no isUndefined check and no description list.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class InstalledTypeOfUP extends EnumInt {
	
  public static final InstalledTypeOfUP Adapted = new InstalledTypeOfUP(0, "Adapted");
  public static final InstalledTypeOfUP DeltaAdapted = new InstalledTypeOfUP(1, "DeltaAdapted");
  public static final InstalledTypeOfUP Selective = new InstalledTypeOfUP(2, "Selective");
  public static final InstalledTypeOfUP DeltaSelective = new InstalledTypeOfUP(3, "DeltaSelective");
  public static final InstalledTypeOfUP HW_Sensitive = new InstalledTypeOfUP(4, "HW_Sensitive");
  public static final InstalledTypeOfUP DeltaHW_Sensitive = new InstalledTypeOfUP(5, "DeltaHW_Sensitive");
  public static final InstalledTypeOfUP Undefined = new InstalledTypeOfUP(-1, "Undefined");
  
  private InstalledTypeOfUP(int aValue, String aDescription) {
  	super(aValue, aDescription);
  }
  
  /**
   * Another InstalledTypeOfUP is compared by its integer value through EnumInt. Any other object
   * is passed on unchanged.
   */
  public boolean equals(Object obj) {
  	if(obj instanceof InstalledTypeOfUP) {
  		return super.equals(((InstalledTypeOfUP)obj).getValue());
  	}
  	return super.equals(obj);
  }
  
  public boolean isDelta() {
    if(equals(DeltaAdapted.getValue()) || equals(DeltaHW_Sensitive.getValue()) || equals(DeltaSelective.getValue())) {
      return true;
    }
    return false;
  }
  
  public boolean isAdapted() {
  	// Compares against the constants themselves rather than their values. This takes the
  	// instanceof branch of equals, which still compares by value through EnumInt.
  	if(equals(Adapted) || equals(DeltaAdapted)) {
  		return true;
  	}
  	return false;
  }
  
  public boolean isHW_Sensitive() {
    if(equals(DeltaHW_Sensitive.getValue()) || equals(HW_Sensitive.getValue())) return true;
    return false;
  }
  
  public boolean isSelective() {
    if(equals(Selective.getValue()) || equals(DeltaSelective.getValue())) return true;
    return false;
  }
  
  /**
   * If selectInstance finds no match, for example a code of 6, which is not one of 0 to 5 or -1,
   * the miss is traced and Adapted (0) is returned. The result is therefore never null.
   */
  public static InstalledTypeOfUP getInstance(int aValue) {
    InstalledTypeOfUP instance = (InstalledTypeOfUP)selectInstance(aValue, new EnumInt[] {
      Adapted,
      DeltaAdapted,
      Selective,
      DeltaSelective,
      HW_Sensitive,
      DeltaHW_Sensitive,
      Undefined
    });
    
    if(instance != null) return instance;
    
    Trace.warning(InstalledTypeOfUP.class
      , "getInstance(int aValue)"
      , new StringBuffer("Received value doesn't match any value defined in EnumInt InstalledTypeOfUP,")
          .append("\n\treceived value: ")
          .append(aValue)
          .append("\n\treturning instance of default type (Adapted)")
          .toString());
    return Adapted;
  }
  
  /**
   * Appends only isDelta and isSelective; the adapted and hardware-sensitive flags are not
   * printed. For example, DeltaHW_Sensitive shows isDelta true and isSelective false.
   */
  public String toString() {
  	return new StringBuffer().append(super.toString())
  	  .append("\n\tisDelta: ").append(isDelta())
  	  .append("\n\tisSelective: ").append(isSelective())
  	  .toString();
  }
  
  public int hashCode() {
  	return super.hashCode();
  }
}
