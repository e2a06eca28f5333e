/*
 * Holds one parsed UpgradeCaseRef element, a leaf whose only content is a case string. It is built
 * either directly from a string, or from SAX attributes, where unexpected attribute names are
 * reported before the value is read. create refuses any nested element. validate later checks the
 * stored value through UpgradeCaseRefAttributeName.Case, and print writes the element back in an
 * XML-like layout.
 */
package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.sudom.parser.ParseException;
import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class UpgradeCaseRef extends ParsedData implements DocumentObjectInterface {

	private String myCase = null;

	public UpgradeCaseRef(String aCase) {
		super();
		// The trace check comes first, so the debug message string is only built when level 25
		// tracing is enabled for this class.
		if (UpgradeTrace.valid(getClass(), 25)) {
			UpgradeTrace.debug(getClass(), 25, "UpgradeCaseRef(String aCase)", new StringBuffer().append("aCase: ").append(aCase).toString());
		}
		myCase = aCase;
	}

	/**
	 * This is the SAX parse path; the locator goes to ParsedData so that validate can later point
	 * at this element's position.
	 */
	public UpgradeCaseRef(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException {
		super(aLocator);
		if (UpgradeTrace.valid(getClass(), 25)) {
			UpgradeTrace.debug(getClass(), 25, "UpgradeCaseRef(AttributeList anAttributeList, Locator aLocator)", new StringBuffer().append("anAttributeList: ").append(
					anAttributeList).append("\n\taLocator: ").append(aLocator).toString());
		}
		String[] unexpectedAttributes = UpgradeCaseRefAttributeName.verifyNames(anAttributeList);
		// A null result is treated like a non-empty one, so both go to handleUnexpectedAttribute
		// with UpgradeCaseRef as the element name.
		if (unexpectedAttributes == null || unexpectedAttributes.length > 0) {
			super.handleUnexpectedAttribute("UpgradeCaseRef(AttributeList anAttributeList, Locator aLocator)", UpgradeSequenceSubElementName.UpgradeCaseRef.getValue(), unexpectedAttributes, aLocator);
		}
		// A missing attribute yields null from the SAX list; the constructor does not reject it,
		// and the check is left to validate.
		myCase = anAttributeList.getValue(UpgradeCaseRefAttributeName.Case.getValue());
	}

	/**
	 * UpgradeCaseRef takes no child elements, so every requested child name goes to
	 * handleUnexpectedElement, and its result is returned as is.
	 */
	public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {
		if (UpgradeTrace.valid(getClass(), 25)) {
			UpgradeTrace.debug(getClass(), 25, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName).append("\n\tanAttributeList: ").append(anAttributeList)
					.append("\n\taLocator: ").append(aLocator).toString());
		}
		return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", UpgradeSequenceSubElementName.UpgradeCaseRef.getValue(), aDocumentObjectName, aLocator);
	}
	public String getCase() {
		if (UpgradeTrace.valid(getClass(), 25)) {
			UpgradeTrace.debug(getClass(), 25, "getCase( )");
		}
		return myCase;
	}


	public void print(PrintStream aPrintStream, String anIndentation) {
		if (UpgradeTrace.valid(getClass(), 25)) {
			UpgradeTrace.debug(getClass(), 25, "print(PrintStream aPrintStream, String anIndentation)",
					new StringBuffer().append("aPrintStream: ").append(aPrintStream).append("\n\tanIndentation: ").append(anIndentation).toString());
		}

		// With indentation "  " and case "A", the output is "  <UpgradeCaseRef", then the
		// attribute line with four leading spaces and = "A", then "  />"; the attribute line is
		// left out when the case is null.
		aPrintStream.println(new StringBuffer().append(anIndentation).append("<").append(UpgradeSequenceSubElementName.UpgradeCaseRef.getValue()).toString());
		if (myCase != null) {
			aPrintStream.println(new StringBuffer().append("  ").append(anIndentation).append(UpgradeCaseRefAttributeName.Case.getValue()).append(" = ").append("\"").append(myCase).append("\"")
					.toString());
		}
		aPrintStream.println(new StringBuffer().append(anIndentation).append("/>").toString());
	}

	public void setCase(String aCase) {
		if (UpgradeTrace.valid(getClass(), 25)) {
			UpgradeTrace.debug(getClass(), 25, "setCase(String aCase)", new StringBuffer().append("aCase: ").append(aCase).toString());
		}
		myCase = aCase;
	}

	public boolean equals(Object anObject) {
		boolean equal = false;
		// Equal only when both cases are null or both hold equal strings; any other type gives
		// false.
		if (anObject instanceof UpgradeCaseRef) {
			String otherCase = ((UpgradeCaseRef) anObject).getCase();
			equal = otherCase == null ? this.myCase == null : otherCase.equals(this.myCase);
		}
		return equal;
	}

	public void validate() throws ValidateException {
		if (UpgradeTrace.valid(getClass(), 25)) {
			UpgradeTrace.debug(getClass(), 25, "validate( )");
		}
		// Uses the locator data kept by ParsedData, so a missing value is reported against the
		// place where the element was parsed.
		UpgradeCaseRefAttributeName.Case.validate(myCase, super.getLocatorData());
	}

	public int hashCode() {
		return super.hashCode();
	}
}
