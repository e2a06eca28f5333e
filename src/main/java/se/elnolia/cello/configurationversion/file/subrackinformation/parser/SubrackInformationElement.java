package se.elnolia.cello.configurationversion.file.subrackinformation.parser;

import java.io.PrintStream;
import java.util.Iterator;

import org.w3c.dom.Element;

import se.elnolia.cello.configurationversion.file.parser.XML_ParserFactory;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_RootElement;

/**
 * The root element of a subrackinformation.xml file: its pHwNumber attribute and one SubrackList.
 */
public class SubrackInformationElement extends XML_RootElement {

	/** The name of the element. */
	public static final String NAME = "SubrackInformation";

	/**
	 * The attribute name as it appears in the file.
	 */
	private static final String P_HW_NUMBER = "pHwNumber";

	private final String myPHwNumber;

	private SubrackList mySubrackList = null;

	/**
	 * Starts the element with no subrack list.
	 */
	public SubrackInformationElement(final String aPHwNumber) {
		// The list stays null until setSubrackList is called, so validate rejects the element and
		// print needs a list to be set first.
		myPHwNumber = aPHwNumber;
	}

	/**
	 * Reads the element from the parsed root element of a file.
	 */
	public SubrackInformationElement(final Element anElement) throws UnexpectedXML_FileContentException {
		// DOM getAttribute gives an empty string, not null, when the attribute is absent.
		this(anElement.getAttribute(P_HW_NUMBER));
		final Iterator theSubrackLists = XML_ParserFactory.getSubElements(anElement, SubrackList.NAME)
				.iterator();
		// With several SubrackList elements the last one is kept. With none, the list stays null
		// and validate fails.
		while (theSubrackLists.hasNext()) {
			mySubrackList = new SubrackList((Element) theSubrackLists.next());
		}
	}

	/**
	 * Sets the subrack list.
	 */
	public void setSubrackList(final SubrackList aSubrackList) {
		mySubrackList = aSubrackList;
	}

	/**
	 * The subrack list, or null.
	 */
	public SubrackList getSubrackList() {
		return mySubrackList;
	}

	/**
	 * The element needs a subrack list whose subracks are valid.
	 */
	public void validate() throws ValidateException {
		// A list read from a file always has a collection, possibly empty. A null collection comes
		// only from a list built empty and never given subracks. An empty collection passes.
		if (mySubrackList == null || mySubrackList.getSubracks() == null) {
			throw new ValidateException(NAME + " has no " + SubrackList.NAME);
		}
		mySubrackList.validate();
	}

	/**
	 * Writes the file.
	 */
	public void print(final PrintStream aPrintStream) {
		aPrintStream.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		aPrintStream.println("<" + NAME + " " + P_HW_NUMBER + "=\"" + myPHwNumber + "\">");
		mySubrackList.print(aPrintStream);
		aPrintStream.println("</" + NAME + ">");
	}
}
