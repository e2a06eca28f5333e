package se.elnolia.cello.configurationversion.main.exception;

/**
 * A failure in the handling of a configuration version (CV) or of its files.
 */
public class ConfigurationVersionException extends Exception {

	/**
	 * Creates the exception with its message.
	 */
	public ConfigurationVersionException(final String aMessage) {
		// Checked; subclasses such as UnexpectedXML_FileContentException let callers catch every
		// CV failure at once.
		super(aMessage);
	}
}
