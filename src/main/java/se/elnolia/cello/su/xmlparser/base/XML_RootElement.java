package se.elnolia.cello.su.xmlparser.base;

import java.io.PrintStream;

/**
 * The root element of a parsed XML file; it holds the file's data, checks it and writes it back.
 */
public abstract class XML_RootElement {

	/**
	 * Checks the data of the element and of its sub elements.
	 */
	public abstract void validate() throws ValidateException;

	/**
	 * Writes the element as the XML file it is read from.
	 */
	public abstract void print(PrintStream aPrintStream);
}
