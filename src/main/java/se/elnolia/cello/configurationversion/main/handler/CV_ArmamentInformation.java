package se.elnolia.cello.configurationversion.main.handler;

import java.util.Collection;

/**
 * The armament of a CV, as far as the CV helpers use it: its subrack numbers.
 */
public class CV_ArmamentInformation {

	private final Collection mySrNumbers;

	/**
	 * Holds the subrack numbers, a collection of Integer.
	 */
	public CV_ArmamentInformation(final Collection aSrNumbers) {
		// Keeps the caller's collection as given. Its order is the order returned, which is
		// ascending when it comes from CV_ArmamentHandler.
		mySrNumbers = aSrNumbers;
	}

	/**
	 * The subrack numbers, a collection of Integer.
	 */
	public Collection getSrNumbers() {
		return mySrNumbers;
	}
}
