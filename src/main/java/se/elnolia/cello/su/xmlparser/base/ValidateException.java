package se.elnolia.cello.su.xmlparser.base;

/**
 * Parsed XML data breaks the rules of its element.
 */
public class ValidateException extends Exception {

	/**
	 * Creates the exception with its message.
	 */
	public ValidateException(final String aMessage) {
		// A checked exception, so every caller of validate must handle it.
		super(aMessage);
	}
}
