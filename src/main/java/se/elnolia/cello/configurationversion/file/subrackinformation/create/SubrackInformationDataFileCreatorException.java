package se.elnolia.cello.configurationversion.file.subrackinformation.create;

/**
 * The subrack information of a CV could not be created.
 */
public class SubrackInformationDataFileCreatorException extends Exception {

	/**
	 * Creates the exception with its message.
	 */
	public SubrackInformationDataFileCreatorException(final String aMessage) {
		// Checked, so every caller of the creator must handle or declare it.
		super(aMessage);
	}
}
