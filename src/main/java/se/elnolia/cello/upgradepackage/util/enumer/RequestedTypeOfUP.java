/*
 * Defines integer-coded upgrade package types, each with a description, on top of EnumInt. Six
 * real types pair a base kind (Adapted, Selective, HW_Sensitive) with a Delta variant, and the is*
 * predicates test membership in these pairs through equals. A seventh constant, Undefined, has
 * code 6. getInstance maps an int to a constant by searching all seven and falls back to Adapted
 * with a warning trace. isValueValid checks only the six real types.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class RequestedTypeOfUP extends EnumInt{

	public static final RequestedTypeOfUP Adapted =  new RequestedTypeOfUP(0, "Adapted");
	public static final RequestedTypeOfUP DeltaAdapted =  new RequestedTypeOfUP(1, "DeltaAdapted");
	public static final RequestedTypeOfUP Selective =  new RequestedTypeOfUP(2, "Selective");
	public static final RequestedTypeOfUP DeltaSelective =  new RequestedTypeOfUP(3, "DeltaSelective");
	public static final RequestedTypeOfUP HW_Sensitive =  new RequestedTypeOfUP(4, "HW_Sensitive");
	public static final RequestedTypeOfUP DeltaHW_Sensitive =  new RequestedTypeOfUP(5, "DeltaHW_Sensitive");
	
	/**
	 * getInstance(6) returns this constant, but getValidValues leaves it out, so isValueValid(6)
	 * is false.
	 */
	public static final RequestedTypeOfUP Undefined =  new RequestedTypeOfUP(6, "Undefined");

	private RequestedTypeOfUP(int value, String description){
		super(value, description);
	}

	public boolean equals(Object anObject) {
		if(anObject instanceof RequestedTypeOfUP) {
			return super.equals(((RequestedTypeOfUP)anObject).getValue());
		}
		return super.equals(anObject);
	}

	/**
	 * Builds a new array on each call, so a caller may change it without affecting other callers.
	 */
	public static EnumInt[] getValidValues() {
		EnumInt[] validValues = {Adapted, DeltaAdapted, Selective, DeltaSelective, HW_Sensitive, DeltaHW_Sensitive};
		return validValues;
	}

	public static EnumInt[] getAllValidValues() {
		EnumInt[] allValidValues = {Adapted, DeltaAdapted, Selective, DeltaSelective, HW_Sensitive, DeltaHW_Sensitive, Undefined};
		return allValidValues;
	}

	/**
	 * Each entry is a type's code followed by its description in parentheses; Undefined is not
	 * listed.
	 */
	public static String[] getValidValuesToString() {
		String[] validValuesStrings = {
				Adapted.getValue() + " (" +  Adapted.getDescription() + ")",
				DeltaAdapted.getValue() + " (" +  DeltaAdapted.getDescription() + ")",
				Selective.getValue() + " (" +  Selective.getDescription() + ")",
				DeltaSelective.getValue() + " (" +  DeltaSelective.getDescription() + ")",
				HW_Sensitive.getValue() +" (" +  HW_Sensitive.getDescription() + ")",
				DeltaHW_Sensitive.getValue() + " (" +  DeltaHW_Sensitive.getDescription() + ")"};
		return validValuesStrings;
	}


	public boolean isDelta() {
		// True only for DeltaAdapted (1), DeltaSelective (3) and DeltaHW_Sensitive (5); the base
		// types and Undefined give false.
		if (!equals(DeltaAdapted) && !equals(DeltaHW_Sensitive) && !equals(DeltaSelective)){
			return false;
		}
		return true;
	}

	public boolean isHW_Sensitive() {
		// True for HW_Sensitive (4) and DeltaHW_Sensitive (5), whether or not the type is a delta.
		if (!equals(HW_Sensitive) && !equals(DeltaHW_Sensitive)){
			return false;
		}
		return true;
	}

	public boolean isAdapted() {
		if (!equals(Adapted) && !equals(DeltaAdapted)){
			return false;
		}
		return true;
	}

	public boolean isSelective() {
		if (!equals(Selective) && !equals(DeltaSelective)){
			return false;
		}
		return true;
	}


	public static RequestedTypeOfUP getInstance(int value) {
		// Searches all seven constants, including Undefined; a null result means no constant has
		// this code.
		EnumInt requestedTypeOfUP = selectInstance(value, getAllValidValues());
		if (requestedTypeOfUP != null){
			return (RequestedTypeOfUP) requestedTypeOfUP;
		}
		//if input value is invalid, warning trace is generated and default value (Adapted) is returned
		Trace.warning(RequestedTypeOfUP.class, "getInstance(int aValue)", "Received value doesn't match any value defined in EnumInt RequestedTypeOfUP,\n\treceived value: " + value + "\n" + 
				"\treturning instance of default type (Adapted)");		
		// For example, getInstance(9) writes a warning trace and returns Adapted, so the caller
		// gets the same constant as for getInstance(0).
		return Adapted;
	}

	public static boolean isValueValid(int value) {
		// Only the six real types count here, unlike getInstance, which also accepts 6.
		if (selectInstance(value, getValidValues()) != null){
			return true;
		}
		return false;
	}

	/**
	 * Adds the three derived flags on separate tab-indented lines after the base text; isAdapted
	 * is not shown.
	 */
	public String toString(){
		return super.toString() + "\n" +
		"\tisDelta: " + isDelta() + "\n" +
		"\tisSelective: " + isSelective() + "\n" +
		"\tisHW_Sensitive: " + isHW_Sensitive();
	}
	
	/**
	 * Returns the base hash unchanged, alongside the overridden equals.
	 */
	public int hashCode(){
			return super.hashCode();
	}
}
