package se.elnolia.cello.configurationversion.main.exception;

/**
 * A CV file holds XML that is not what a file of its kind may hold, e.g. an unknown element.
 */
public class UnexpectedXML_FileContentException extends ConfigurationVersionException {

	/**
	 * Creates the exception with its message.
	 */
	public UnexpectedXML_FileContentException(final String aMessage) {
		// A ConfigurationVersionException, so callers catching that also catch this.
		super(aMessage);
	}
}
