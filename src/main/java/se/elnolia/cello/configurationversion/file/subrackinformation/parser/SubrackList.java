package se.elnolia.cello.configurationversion.file.subrackinformation.parser;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.w3c.dom.Element;

import se.elnolia.cello.configurationversion.file.parser.XML_ParserFactory;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.Type;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.util.datacontainer.SubrackDataContainer;

/**
 * The SubrackList element: the subracks of a CV, one SubrackDataContainer each.
 */
public class SubrackList {

	/** The name of the element. */
	public static final String NAME = "SubrackList";

	/**
	 * Null until read from a file or set; validate and print need it set.
	 */
	private Collection mySubracks = null;

	/**
	 * Starts an empty list; setSubracks gives it its subracks.
	 */
	public SubrackList() {
	}

	/**
	 * Reads the list from its parsed element: one container for each Subrack sub element.
	 */
	public SubrackList(final Element anElement) throws UnexpectedXML_FileContentException {
		// LinkedList keeps the Subrack elements in file order, and print writes them back in that
		// order.
		mySubracks = new LinkedList();
		final Iterator theSubracks = XML_ParserFactory.getSubElements(anElement,
				SubrackListSubElementName.Subrack.getValue()).iterator();
		while (theSubracks.hasNext()) {
			final Element theSubrack = (Element) theSubracks.next();
			// Absent attributes become empty strings, which validate then checks like any other
			// value.
			mySubracks.add(new SubrackDataContainer(theSubrack.getAttribute(SubrackAttributeName.Smn.getValue()),
					theSubrack.getAttribute(SubrackAttributeName.FanConfiguration.getValue()),
					theSubrack.getAttribute(SubrackAttributeName.IntegratedHardware.getValue())));
		}
	}

	/**
	 * Sets the subracks, a collection of SubrackDataContainer.
	 */
	public void setSubracks(final Collection aSubracks) {
		// The collection is kept, not copied, so later changes by the caller show here.
		mySubracks = aSubracks;
	}

	/**
	 * The subracks, a collection of SubrackDataContainer.
	 */
	public Collection getSubracks() {
		return mySubracks;
	}

	/**
	 * Every attribute of every subrack must be an integer.
	 */
	void validate() throws ValidateException {
		// An empty list passes; the first non-integer value ends the check.
		final Iterator theSubracks = mySubracks.iterator();
		while (theSubracks.hasNext()) {
			final SubrackDataContainer theSubrack = (SubrackDataContainer) theSubracks.next();
			// The order of these checks decides which attribute the error names when several are
			// bad.
			validate(SubrackAttributeName.Smn, theSubrack.getSmn());
			validate(SubrackAttributeName.FanConfiguration, theSubrack.getFanConfiguration());
			validate(SubrackAttributeName.IntegratedHardware, theSubrack.getIntegratedHardware());
		}
	}

	private static void validate(final SubrackAttributeName aName, final String aValue)
			throws ValidateException {
		if (!Type.Int.isValid(aValue)) {
			throw new ValidateException("Subrack attribute " + aName + " is not an integer: " + aValue);
		}
	}

	/**
	 * Writes the element with one line for each subrack.
	 */
	void print(final PrintStream aPrintStream) {
		aPrintStream.println("  <" + NAME + ">");
		final Iterator theSubracks = mySubracks.iterator();
		while (theSubracks.hasNext()) {
			final SubrackDataContainer theSubrack = (SubrackDataContainer) theSubracks.next();
			// The names go in through the constants' toString, while the reader matches getValue.
			// The two must give the same name for a written file to read back.
			aPrintStream.println("    <" + SubrackListSubElementName.Subrack + " " + SubrackAttributeName.Smn
					+ "=\"" + theSubrack.getSmn() + "\" " + SubrackAttributeName.FanConfiguration + "=\""
					+ theSubrack.getFanConfiguration() + "\" " + SubrackAttributeName.IntegratedHardware
					+ "=\"" + theSubrack.getIntegratedHardware() + "\"/>");
		}
		aPrintStream.println("  </" + NAME + ">");
	}
}
