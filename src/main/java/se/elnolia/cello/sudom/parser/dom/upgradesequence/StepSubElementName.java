/*
 * Names the element types that can appear under a Step, such as ReplaceConfigSupportMOs, Trigger,
 * WaitForConfirm and the reboot and soft upgrade variants. These constants are checked as children
 * of UpgradeSequenceSubElementName.Step, and several also serve as parent names: the RebootNode,
 * RebootPiu, RebootJvm, RebootProgram and SoftPiu sub-element classes pass their step's value to
 * ElementProperty when validating. Both constructors are private, so the set of names is fixed to
 * these constants.
 */
package se.elnolia.cello.sudom.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.dom.ElementProperty;
import se.elnolia.cello.sudom.parser.dom.ParsedData;
import se.elnolia.cello.sudom.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;

public class StepSubElementName extends ElementProperty {

	public static final StepSubElementName ReplaceConfigSupportMOs = new StepSubElementName("ReplaceConfigSupportMOs");

	public static final StepSubElementName Trigger = new StepSubElementName("Trigger");

	public static final StepSubElementName RebootNodeUpgrade = new StepSubElementName("RebootNodeUpgrade");

	public static final StepSubElementName WaitForConfirm = new StepSubElementName("WaitForConfirm");

	public static final StepSubElementName RebootPiuUpgrade = new StepSubElementName("RebootPiuUpgrade");

	public static final StepSubElementName RebootJvmUpgrade = new StepSubElementName("RebootJvmUpgrade");

	public static final StepSubElementName RebootProgramUpgrade = new StepSubElementName("RebootProgramUpgrade");

	public static final StepSubElementName SoftPiuUpgrade = new StepSubElementName("SoftPiuUpgrade");

	/**
	 * The only step type here that is created optional and carries a syntax-version constraint,
	 * built from "PAJ1"; the others use the one-argument default.
	 */
	public static final StepSubElementName SoftJvmUpgrade = new StepSubElementName("SoftJvmUpgrade", new UpgradePackageSyntaxVersionConstraints("PAJ1"), false);


	private StepSubElementName(String aName) {
		super(aName);
	}
        
	private StepSubElementName(String aName, UpgradePackageSyntaxVersionConstraints aUpgradePackageSyntaxVersionConstraints, boolean mandatory) {
	   super(aName, aUpgradePackageSyntaxVersionConstraints, mandatory);
	}

	public boolean equals(Object o) {
		if (o instanceof StepSubElementName)
			return super.equals(((StepSubElementName) o).getValue());
		else
			return super.equals(o);
	}

	/**
	 * The parent name is read from UpgradeSequenceSubElementName.Step at call time, in both the
	 * collection and the single ParsedData overload.
	 */
	public void validate(Collection aCollectionData, Locator aLocator) throws ValidateException {
		super.validate(UpgradeSequenceSubElementName.Step.getValue(), aCollectionData, aLocator);
	}

	public void validate(ParsedData aParsedData, Locator aLocator) throws ValidateException {
		super.validate(UpgradeSequenceSubElementName.Step.getValue(), aParsedData, aLocator);
	}

	public int hashCode() {
		return super.hashCode();
	}
}
