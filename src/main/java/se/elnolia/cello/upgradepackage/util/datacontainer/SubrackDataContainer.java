package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * The data of one subrack as a CV keeps it: its number, fan configuration and integrated
 * hardware.
 */
public class SubrackDataContainer {

	private final String mySmn;

	private final String myFanConfiguration;

	private final String myIntegratedHardware;

	/**
	 * Holds the subrack number, fan configuration and integrated hardware, as text.
	 */
	public SubrackDataContainer(final String aSmn, final String aFanConfiguration,
			final String anIntegratedHardware) {
		mySmn = aSmn;
		myFanConfiguration = aFanConfiguration;
		myIntegratedHardware = anIntegratedHardware;
	}

	/**
	 * The subrack number.
	 */
	public String getSmn() {
		return mySmn;
	}

	/**
	 * The fan configuration.
	 */
	public String getFanConfiguration() {
		return myFanConfiguration;
	}

	/**
	 * The integrated hardware.
	 */
	public String getIntegratedHardware() {
		return myIntegratedHardware;
	}

	public String toString() {
		// Values are joined without spaces. For example, "1", "A" and "B" give "(1,A,B)".
		return "(" + mySmn + "," + myFanConfiguration + "," + myIntegratedHardware + ")";
	}
}
