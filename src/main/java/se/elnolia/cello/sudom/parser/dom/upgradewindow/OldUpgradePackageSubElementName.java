/*
 * Names the child elements allowed inside an OldUpgradePackage element and validates them against
 * that parent. The constructors are private, so the five public constants are the only instances,
 * and each is built in one of three ways: by name only, with a mandatory flag, or with a
 * syntax-version constraint. Both validate overloads pass the OldUpgradePackage element name,
 * taken from UpgradeWindowSubElementName, as the parent. The element-of-interest flag lives on
 * each shared static constant, so setting it changes what every user of that constant sees.
 */
package se.elnolia.cello.sudom.parser.dom.upgradewindow;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class OldUpgradePackageSubElementName extends ElementProperty
{
	public static final OldUpgradePackageSubElementName OtherUpgradePackages = new OldUpgradePackageSubElementName("OtherUpgradePackages");

	public static final OldUpgradePackageSubElementName ProductData = new OldUpgradePackageSubElementName("ProductData");

	public static final OldUpgradePackageSubElementName UP_CompatibilityIndex = new OldUpgradePackageSubElementName("UpCompatibilityIndex");

	/**
	 * UpgradeCase is the only constant here marked mandatory.
	 */
	public static final OldUpgradePackageSubElementName UpgradeCase = new OldUpgradePackageSubElementName("UpgradeCase", true);

	/**
	 * PreUpgradeCase is the only constant with a syntax-version constraint, built from a fixed
	 * string, so its validity depends on the package's syntax version.
	 */
	public static final OldUpgradePackageSubElementName PreUpgradeCase = new OldUpgradePackageSubElementName("PreUpgradeCase", new UpgradePackageSyntaxVersionConstraints("PAA1"));

	private OldUpgradePackageSubElementName(String value)
	{
		super(value);
	}

	private OldUpgradePackageSubElementName(String value, boolean isMandatory)
	{
		super(value, isMandatory);
	}

	private OldUpgradePackageSubElementName(String value, UpgradePackageSyntaxVersionConstraints versionConstraint)
	{
		super(value, versionConstraint);
	}

	/**
	 * Compares by name: another constant's string value goes to the inherited equals, and any
	 * other object is passed to it unchanged.
	 */
	public boolean equals(Object object)
	{
		if (object instanceof OldUpgradePackageSubElementName)
			return super.equals(((OldUpgradePackageSubElementName) object).getValue());
		return super.equals(object);
	}

	public boolean getIsElementOfInterest()
	{
		return isElementOfInterest;
	}

	/**
	 * Returns the same inherited flag as getIsElementOfInterest, so both stay in step.
	 */
	public boolean isElementOfInterest()
	{
		return isElementOfInterest;
	}

	public void setIsElementOfInterest(boolean aFlag)
	{
		this.isElementOfInterest = aFlag;
	}

	public void validate(Collection aListOfChildrenNames, Locator aLocator) throws ValidateException
	{
		// The parent name comes from UpgradeWindowSubElementName.OldUpgradePackage, so changing
		// that constant's value changes what is validated here.
		super.validate(UpgradeWindowSubElementName.OldUpgradePackage.getValue(), aListOfChildrenNames, aLocator);
	}

	public void validate(ParsedData aData, Locator aLocator) throws ValidateException
	{
		super.validate(UpgradeWindowSubElementName.OldUpgradePackage.getValue(), aData, aLocator);
	}

	/**
	 * Delegates to the inherited hashCode so it stays consistent with the name-based equals.
	 */
	public int hashCode()
	{
		return super.hashCode();
	}
}
