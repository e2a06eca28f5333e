package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * A warning in the result of a CV action: its identifier and slogan.
 */
public class ActionInformationResultWarningInformation {

	/**
	 * Both fields are final, so a warning cannot change once built and can be shared between
	 * holders.
	 */
	private final int myIdentifier;

	private final String mySlogan;

	/**
	 * The warning with its identifier and slogan.
	 */
	public ActionInformationResultWarningInformation(final int anIdentifier, final String aSlogan) {
		myIdentifier = anIdentifier;
		mySlogan = aSlogan;
	}

	/**
	 * The identifier of the warning.
	 */
	public int getIdentifier() {
		return myIdentifier;
	}

	/**
	 * The slogan of the warning.
	 */
	public String getSlogan() {
		return mySlogan;
	}

	public String toString() {
		return "\n\tmyIdentifier: " + myIdentifier + "\n\tmySlogan: " + mySlogan;
	}
}
