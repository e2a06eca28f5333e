/*
 * Defines integer-coded verification result constants on top of ActionResultDataInfoValue. The
 * codes are sparse (2–7, 18–29, 45, 47–49 and 51–57), and the private constructor keeps this set
 * closed. Equality works on the wrapped code: another VerifyInfoValue is unwrapped through
 * getValue() before the base comparison, and any other object goes to the base as is. The class
 * offers no lookup from an int to a constant.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

public class VerifyInfoValue extends ActionResultDataInfoValue {

	/**
	 * The codes are not contiguous, so a code in a gap such as 8–17 or 30–44 matches none of these
	 * constants.
	 */
	public static final VerifyInfoValue LoadModuleChecksumVerificationFailed = new VerifyInfoValue(2);
	public static final VerifyInfoValue NotEnoughAvailableDiskSpace = new VerifyInfoValue(3);
	public static final VerifyInfoValue MaximumNumberOfCVsWillBeExceeded = new VerifyInfoValue(4);
	public static final VerifyInfoValue UpgradeFromCurrentUpgradePackageNotAllowed = new VerifyInfoValue(5);
	public static final VerifyInfoValue NonSupportedPIU = new VerifyInfoValue(6);
	public static final VerifyInfoValue FaultyPIU = new VerifyInfoValue(7);
	public static final VerifyInfoValue LM_FilesNotInstalled = new VerifyInfoValue(18);
	public static final VerifyInfoValue NotSupportedSubrackType = new VerifyInfoValue(19);
	public static final VerifyInfoValue SlotsNotConnectedToSWA = new VerifyInfoValue(20);
	public static final VerifyInfoValue SWA_ConnectionsNotAllowed = new VerifyInfoValue(21);
	public static final VerifyInfoValue PiuTypeNotUnique = new VerifyInfoValue(22);
	public static final VerifyInfoValue PiuTypeLoadlistInconsistent = new VerifyInfoValue(23);
	public static final VerifyInfoValue ProgramInstancesInconsistent = new VerifyInfoValue(24);
	public static final VerifyInfoValue HeapSizeInconsistent = new VerifyInfoValue(25);
	public static final VerifyInfoValue PoolSizeInconsistent = new VerifyInfoValue(26);
	public static final VerifyInfoValue LoaderDataInconsistent = new VerifyInfoValue(27);
	public static final VerifyInfoValue DeviceLoaderInformationInconsistent = new VerifyInfoValue(28);
	public static final VerifyInfoValue LoaderTypeNotAllowedForParentMO = new VerifyInfoValue(29);
	public static final VerifyInfoValue CertificateOrSignatureProblem = new VerifyInfoValue(45);
	public static final VerifyInfoValue C_AUE_REPERTOIRE_CONNECTED_TO_SLOT = new VerifyInfoValue(47);
	public static final VerifyInfoValue ProgramAndLoadModuleInconsistency = new VerifyInfoValue(48);
	public static final VerifyInfoValue UCF_checksum_ver_failed = new VerifyInfoValue(49);

	public static final VerifyInfoValue DB_CONNECTION_FAILED = new VerifyInfoValue(51);
	
	public static final VerifyInfoValue RestartCounterLimitInconsistent = new VerifyInfoValue(52);
	public static final VerifyInfoValue RestartTimerInconsistent = new VerifyInfoValue(53);
	public static final VerifyInfoValue JVM_RESTART_FROM_STATE = new VerifyInfoValue(54);
	
	public static final VerifyInfoValue JavaHeapSizeInconsistency = new VerifyInfoValue(55);
	
	public static final VerifyInfoValue C_AUE_BOARDS_HARDWARE_INCONSISTENCY = new VerifyInfoValue(56);
	public static final VerifyInfoValue RPU_ADDITION_INCONSISTENCY = new VerifyInfoValue(57);
	
	/**
	 * Private, so only the constants declared above can exist.
	 */
	private VerifyInfoValue(int value){
		super(value);
	}

	/**
	 * For another VerifyInfoValue, the base equals gets that object's code rather than the object
	 * itself. Null and objects of other types go to the base without being unwrapped.
	 */
	public boolean equals(Object anObject) {
		if(anObject instanceof VerifyInfoValue) {  
			return super.equals(((VerifyInfoValue)anObject).getValue());
		}
		return super.equals(anObject);
	}

	/**
	 * Overridden together with equals; it returns the base hash without change.
	 */
	public int hashCode(){
		return super.hashCode();
	}	

}
