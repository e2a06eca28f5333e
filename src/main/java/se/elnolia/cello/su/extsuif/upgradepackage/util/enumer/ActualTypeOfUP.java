package se.elnolia.cello.su.extsuif.upgradepackage.util.enumer;

import se.elnolia.cello.mao.UpgradeTrace;

/**
 * Integer-coded kind of upgrade package. Codes 0 to 6 map in order from Adapted to Undefined.
 */
public class ActualTypeOfUP extends EnumInt {

    /** Actual type of UP: adapted. */
    public static final ActualTypeOfUP Adapted = new ActualTypeOfUP(0,"Adapted");

    /** Actual type of UP: deltaadapted. */
    public static final ActualTypeOfUP DeltaAdapted = new ActualTypeOfUP(1, "DeltaAdapted");

    /** Actual type of UP: selective. */
    public static final ActualTypeOfUP Selective = new ActualTypeOfUP(2, "Selective");

    /** Actual type of UP: deltaselective. */
    public static final ActualTypeOfUP DeltaSelective = new ActualTypeOfUP(3, "DeltaSelective");

    /** Actual type of UP: hwsensitive. */
    public static final ActualTypeOfUP HW_Sensitive = new ActualTypeOfUP(4, "HW_Sensitive");

    /** Actual type of UP: deltahwsensitive. */
    public static final ActualTypeOfUP DeltaHW_Sensitive = new ActualTypeOfUP(5, "DeltaHW_Sensitive");

    /** Undefined type of UP. */
    public static final ActualTypeOfUP Undefined = new ActualTypeOfUP(6, "Undefined");


    private ActualTypeOfUP(final int aValue, final String aDescription) {
	super(aValue, aDescription);
    }

    /**
     * Comparing with another ActualTypeOfUP compares the stored values. Any other object is passed
     * on to the superclass comparison unchanged.
     */
    public boolean equals(final Object obj) {
	boolean result = false;

	if (obj instanceof ActualTypeOfUP) {
	    result = super.equals(((ActualTypeOfUP) obj).getValue());
	} else {
	    result = super.equals(obj);
	}

	return result;
    }

    /**
     * Returns boolean encoding if the object is either Adapted or DeltaAdapted
     * typeOfUP object.
     * @return true if the object is either adapted or deltaAdapted, else false
     */
    public boolean isAdapted() {
	if (this.equals(Adapted) || this.equals(DeltaAdapted)) {
	    return true;
	}
	return false;
    }

    /**
     * Returns true for all Delta types of UP objects.
     * @return true if object is one of Delta type else, false
     */
    public boolean isDelta() {
	// Every Delta variant is also matched by the matching base check. For example, DeltaSelective
	// is both delta and selective.
	if (this.equals(DeltaAdapted) || this.equals(DeltaHW_Sensitive) || this.equals(DeltaSelective)) {
	    return true;
	}
	return false;
    }

    /**
     * Returns true if the object is either HW_Sensitive or Delta HW_Sensitive.
     * @return true if the object is either hw_sensitive or deltaHW_Sensitive
     */
    public boolean isHW_Sensitive() {
	if (this.equals(HW_Sensitive) || this.equals(DeltaHW_Sensitive)) {
	    return true;
	}
	return false;
    }

    /**
     * Returns true if the object is either  Selective or Delta Selective.
     * @return true if the object is either Selective or DeltaSelective
     */
    public boolean isSelective() {
	if (this.equals(Selective) || this.equals(DeltaSelective)) {
	    return true;
	}
	return false;
    }

    /**
     * Unknown codes fall back to Adapted and only log a warning, so a bad value such as 42 is
     * treated as an adapted package rather than rejected.
     */
    public static ActualTypeOfUP getInstance(final int aValue) {
	ActualTypeOfUP typeOfUP = (ActualTypeOfUP) selectInstance(aValue, new EnumInt[] { Adapted, DeltaAdapted,
		Selective, DeltaSelective, HW_Sensitive, DeltaHW_Sensitive, Undefined });
	if (typeOfUP == null) {
		typeOfUP = Adapted;
	    UpgradeTrace.warning(ActualTypeOfUP.class,
		    "getInstance(int aValue)", "Received value doesn't match any value defined in EnumInt ActualTypeOfUP"
		    + ",\n\treceived value: " + aValue + "\n\treturning instance of default type (Adapted)");
	}
	return typeOfUP;
    }

    /**
     * This is delegated to the superclass so that it stays consistent with the value-based equals.
     */
    public int hashCode() {
	return super.hashCode();
    }
}
