/*
 * Models which type of upgrade package is activated, using seven integer-coded constants that each
 * carry a description string. Codes 0 to 5 pair a base kind with an optional delta variant, and -1
 * marks Undefined. The is* methods group the constants into delta, adapted, selective and
 * hardware-sensitive families. The two getInstance lookups map a number or a description back to a
 * constant. When nothing matches they fall back to Adapted with a trace warning, so they never
 * return null.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class ActivatedTypeOfUP extends EnumInt {
  
  public static final ActivatedTypeOfUP Adapted = new ActivatedTypeOfUP(0, "Adapted");
  public static final ActivatedTypeOfUP DeltaAdapted = new ActivatedTypeOfUP(1, "DeltaAdapted");
  public static final ActivatedTypeOfUP Selective = new ActivatedTypeOfUP(2, "Selective");
  public static final ActivatedTypeOfUP DeltaSelective = new ActivatedTypeOfUP(3, "DeltaSelective");
  public static final ActivatedTypeOfUP HW_Sensitive = new ActivatedTypeOfUP(4, "HW_Sensitive");
  public static final ActivatedTypeOfUP DeltaHW_Sensitive = new ActivatedTypeOfUP(5, "DeltaHW_Sensitive");
  public static final ActivatedTypeOfUP Undefined = new ActivatedTypeOfUP(-1, "Undefined");
  
  /**
   * This array is built from the constants above, which static initialization has already created
   * because they are declared first; moving it above them would read null constants. Undefined is
   * left out, so only the six real types are listed.
   */
  private static final String[] existingDescriptions = new String[] {
    Adapted.getDescription(),
    DeltaAdapted.getDescription(),
    Selective.getDescription(),
    DeltaSelective.getDescription(),
    HW_Sensitive.getDescription(),
    DeltaHW_Sensitive.getDescription()
  };
  
  private ActivatedTypeOfUP(int aValue, String aDescription) {
    super(aValue, aDescription);
  }
  
  /**
   * Another ActivatedTypeOfUP is compared through its integer value. Any other object goes
   * straight to EnumInt.
   */
  public boolean equals(Object object) {
    if(object instanceof ActivatedTypeOfUP) {
      return super.equals(((ActivatedTypeOfUP)object).getValue());
    }
    return super.equals(object);
  }
  
  /**
   * DeltaSelective appears both here and in isSelective, so one constant can belong to two
   * families. Undefined appears in none of the four family checks.
   */
  public boolean isDelta() {
    if(equals(DeltaAdapted.getValue()) || equals(DeltaHW_Sensitive.getValue()) || equals(DeltaSelective.getValue())) {
      return true;
    }
    return false;
  }
  
  public boolean isAdapted() {
    if(equals(DeltaAdapted.getValue()) || equals(Adapted.getValue())) return true;
    return false;
  }
  
  public boolean isSelective() {
    if(equals(Selective.getValue()) || equals(DeltaSelective.getValue())) return true;
    return false;
  }
  
  public boolean isHW_Sensitive() {
    if(equals(HW_Sensitive.getValue()) || equals(DeltaHW_Sensitive.getValue())) return true;
    return false;
  }
  
  public boolean isUndefined() {
    if(equals(Undefined.getValue())) return true;
    return false;
  }
  
  /**
   * Returns a copy, so callers can alter the result without changing the shared list.
   */
  public static String[] getExistingDescriptions() {
    return existingDescriptions.clone();
  }
  
  /**
   * Undefined is one of the candidates, so -1 can be resolved by selectInstance itself instead of
   * reaching the fallback.
   */
  public static ActivatedTypeOfUP getInstance(int aValue) {
    ActivatedTypeOfUP instance = (ActivatedTypeOfUP)selectInstance(aValue, new EnumInt[] {
      Adapted,
      DeltaAdapted,
      Selective,
      DeltaSelective,
      HW_Sensitive,
      DeltaHW_Sensitive,
      Undefined
    });
    
    if(instance != null) return instance;
    
    // This is reached when selectInstance yields null, for example for a value such as 9 that none
    // of the seven candidates carries. The miss is traced and Adapted (0) is returned, so an
    // unknown code is treated as an adapted package.
    Trace.warning(ActivatedTypeOfUP.class
      , "getInstance(int aValue)"
      , new StringBuffer("Received value doesn't match any value defined in EnumInt ActivatedTypeOfUP,")
          .append("\n\treceived value: ")
          .append(aValue)
          .append("\n\treturning instance of default type (Adapted)")
          .toString());
    return Adapted;
  }
  
  /**
   * Uses the same candidates and the same fallback as the integer lookup, but matches on the
   * description text. An unmatched description also ends in Adapted after a warning.
   */
  public static ActivatedTypeOfUP getInstance(String aDescription) {
    ActivatedTypeOfUP instance = (ActivatedTypeOfUP)selectInstance(aDescription, new EnumInt[] {
      Adapted,
      DeltaAdapted,
      Selective,
      DeltaSelective,
      HW_Sensitive,
      DeltaHW_Sensitive,
      Undefined
    });
    
    if(instance != null) return instance;
    
    Trace.warning(ActivatedTypeOfUP.class
      , "getInstance(String aDescription"
      , new StringBuffer("Received description doesn't match any description defined in EnumInt ActivatedTypeOfUP,")
          .append("\n\treceived description: ")
          .append(aDescription)
          .append("\n\treturning instance of default type (Adapted)")
          .toString());
    return Adapted;
  }
  
  public int hashCode() {
    return super.hashCode();
  }
}
