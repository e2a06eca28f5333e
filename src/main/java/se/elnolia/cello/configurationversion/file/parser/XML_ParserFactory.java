package se.elnolia.cello.configurationversion.file.parser;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import se.elnolia.cello.configurationversion.file.subrackinformation.parser.SubrackInformationElement;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_RootElement;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Parses the XML files of a CV into their root elements.
 */
public class XML_ParserFactory {

	/**
	 * Created with the class, so instance() needs no lock.
	 */
	private static final XML_ParserFactory theInstance = new XML_ParserFactory();

	private XML_ParserFactory() {
	}

	/**
	 * The one factory.
	 */
	public static XML_ParserFactory instance() {
		return theInstance;
	}

	/**
	 * Parses the file into the root element its root tag names, and validates that when asked to.
	 * A root tag of no known CV file is unexpected content.
	 */
	public XML_RootElement parseFile(final String aFilePath, final boolean aValidate)
			throws UnexpectedXML_FileContentException, ValidateException, IOException, SAXException,
			ParserConfigurationException {
		// The guard avoids building the trace text when level 20 is off.
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "parseFile(String aFilePath, boolean aValidate)",
					"aFilePath: " + aFilePath + "\n\taValidate: " + aValidate);
		}
		// The factory's defaults parse without DTD validation and without namespace awareness, so
		// the root's tag name is its name as written. A file that is not well-formed XML fails
		// here with SAXException.
		final Element theRoot = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(aFilePath)).getDocumentElement();
		// Only a SubrackInformation root is accepted; any other root fails before any element is
		// built.
		if (!SubrackInformationElement.NAME.equals(theRoot.getTagName())) {
			throw unexpected(theRoot);
		}
		final XML_RootElement theRootElement = new SubrackInformationElement(theRoot);
		// Content rules are checked only on request; without validation, a file with no
		// SubrackList still parses.
		if (aValidate) {
			theRootElement.validate();
		}
		return theRootElement;
	}

	/**
	 * The sub elements of the element, all of which must have the given name.
	 */
	public static Vector getSubElements(final Element anElement, final String aName)
			throws UnexpectedXML_FileContentException {
		final Vector theSubElements = new Vector();
		// Only element children are checked; text, whitespace and comment nodes between them are
		// skipped. An element with no element children gives an empty Vector.
		for (Node theNode = anElement.getFirstChild(); theNode != null; theNode = theNode.getNextSibling()) {
			if (theNode instanceof Element) {
				// A child with another name rejects the whole element instead of being skipped.
				if (!aName.equals(((Element) theNode).getTagName())) {
					throw unexpected((Element) theNode);
				}
				theSubElements.add(theNode);
			}
		}
		return theSubElements;
	}

	/**
	 * Builds the exception but does not throw it, so callers write "throw unexpected(...)". The
	 * file name comes from BackupRestoreDataHandler, so callers need not pass it.
	 */
	private static UnexpectedXML_FileContentException unexpected(final Element anElement) {
		return new UnexpectedXML_FileContentException("Unexpected element " + anElement.getTagName()
				+ " in file " + BackupRestoreDataHandler.instance().getCurrentFileName());
	}
}
