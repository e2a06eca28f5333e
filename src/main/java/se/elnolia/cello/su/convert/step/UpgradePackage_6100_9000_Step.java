/*
 * Converts UpgradePackage MO data from revision 6100 to 9000 by queuing converter actions in
 * myConverterActions. prepareConvert first checks that every UpgradePackage MoData is at revision
 * 6100 or higher. Only if that check passes does it queue one set action per UpgradePackage MO,
 * which writes back that MO's current stepLabel, followed by one add action that introduces 21 new
 * attributes with default values. If the check fails, nothing is queued and prepareConvert returns
 * true.
 */
package se.elnolia.cello.su.convert.step;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.su.convert.actions.AddAttributeConverterAction;
import se.elnolia.cello.su.convert.actions.SetAttributeConverterAction;
import se.elnolia.cello.su.convert.attribute.BooleanConverterAttribute;
import se.elnolia.cello.su.convert.attribute.IntegerConverterAttribute;
import se.elnolia.cello.su.convert.attribute.LongConverterAttribute;
import se.elnolia.cello.su.convert.attribute.SequenceConverterAttribute;
import se.elnolia.cello.su.convert.attribute.StringConverterAttribute;
import se.elnolia.cello.su.convert.base.ConverterStepBase;
import se.elnolia.cello.su.convert.exception.SuConvertActionException;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class UpgradePackage_6100_9000_Step extends ConverterStepBase {

	public UpgradePackage_6100_9000_Step() {
		// The type name and the 6100 to 9000 revision pair are handed to the base class; 6100 is
		// also the threshold that isCorrectMoDataRevision compares against.
		super("UpgradePackage", new Integer(6100), new Integer(9000));
	}

	public boolean prepareConvert(Collection aMoDatas)
			throws SuConvertActionException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"prepareConvert(Collection aMoDatas)");
		}

		
		// @GeneratedCode * Begin * isCorrectMoDataRevision call * Do not remove
		if (!(isCorrectMoDataRevision(aMoDatas))) {
			// Returning true here means at least one UpgradePackage MO is below 6100; on this path
			// neither set nor add actions are queued, and the logged message from the check is the
			// only output.
			return true;
		}
		// @GeneratedCode * End * isCorrectMoDataRevision call * Do not remove

		
		createAttributesToBeSet(aMoDatas);
		// Set actions are queued before the add action, so myConverterActions ends with one set
		// action per UpgradePackage MO followed by a single add action; false is returned only
		// after both are queued.
		createAttributesToBeAdded(aMoDatas);
		return false;

	}

	// @GeneratedCode * Begin * isCorrectMoDataRevision method * Do not remove
	/**
	 * This method will check all the UpgradePackage MO's and verify that they
	 * all are at a correct MoData revision.
	 * 
	 * @param aMoDatas
	 * @return boolean
	 */
	private boolean isCorrectMoDataRevision(Collection aMoDatas) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"isCorrectMoDataRevision(Collection aMoDatas)");
		}

		// This is a lower bound only: an UpgradePackage MoData at 6100 or above passes, including
		// one already at 9000. MoDatas of other types are skipped, and an empty collection returns
		// true.
		int moTypeRevisionNumber = 6100;
		String logMessage = "Some UpgradePackage MOs has unknown MoData revision, the SU converter will be put last in the MoDataConverter list. UP information: ";
		String theLDN = null;
		boolean moDatasRevOk = true;

		Iterator it = aMoDatas.iterator();
		while (it.hasNext()) {
			MoData moData = (MoData) it.next();
			if (moData.getMoTypeName().equals("UpgradePackage")) {
				if (moData.getRevision() < moTypeRevisionNumber) {
					moDatasRevOk = false;
					theLDN = moData.getLocalDistinguishedName();
					// Every failing MO is appended rather than stopping at the first, so one log
					// entry names them all. For example, MOs at 6100 and 5000 give false and a
					// message listing only the 5000 one.
					logMessage = logMessage + "\n\tUP ldn " + theLDN
							+ " MoData revision: " + moData.getRevision();

				}
			}
		}
		if (!moDatasRevOk) {
			// log1 runs once after the loop, and only when at least one MO failed.
			Trace.log1(getClass(), "isCorrectMoDataRevision(Collection aMoDatas)", logMessage);
		}
		return moDatasRevOk;

	}

	// @GeneratedCode * End * isCorrectMoDataRevision method * Do not remove

	private void createAttributesToBeAdded(Collection aMoDatas)
			throws SuConvertActionException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "createAttributesToBeAdded(Collection aMoDatas)");
		}

		// Fill up the converter actions.
		AddAttributeConverterAction anAddAttributeAction = new AddAttributeConverterAction();
		// Unlike the set actions, the add action is not tied to an LDN and is built once no matter
		// how many MOs aMoDatas holds; aMoDatas is not read in this method.
		anAddAttributeAction
				.addConverterAttribute(new IntegerConverterAttribute(
						"suCompatibilityIndex",
						new Integer(1), Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new StringConverterAttribute(
						"SU_LogicName", "",
						Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new StringConverterAttribute(
						"DynamicClassPathDirFilePath",
						"", Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new IntegerConverterAttribute(
						"OngoingActionID",
						new Integer(0), Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new BooleanConverterAttribute(
						"IsForcedInstall",
						Boolean.FALSE, Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new IntegerConverterAttribute(
						"PreviousState",
						new Integer(-1), Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new IntegerConverterAttribute(
						"TotalSumOfInstalledLMs",
						new Integer(0), Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new BooleanConverterAttribute(
						"IsMergeOfUCF_Successfull",
						Boolean.TRUE, Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new IntegerConverterAttribute(
						"TotalNumberOfStepsInSequence",
						new Integer(0), Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new IntegerConverterAttribute(
						"CurrentStepNumberInSequence",
						new Integer(0), Boolean.FALSE));
		// Each sequence attribute starts as its own new empty LinkedList.
		anAddAttributeAction.addConverterAttribute(new SequenceConverterAttribute(
						"SU_LMs",
						new LinkedList(), Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new SequenceConverterAttribute(
						"SU_LMsProductDatas",
						new LinkedList(), Boolean.FALSE));
		// preUpgradeState is the only attribute in this action whose third argument is
		// Boolean.TRUE.
		anAddAttributeAction
				.addConverterAttribute(new IntegerConverterAttribute(
						"preUpgradeState",
						new Integer(0), Boolean.TRUE));
		anAddAttributeAction
				.addConverterAttribute(new LongConverterAttribute(
						"previousJavaHeapSize",
						new Long(-1), Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new SequenceConverterAttribute(
						"removedJavaLMsAtPreUpgrade",
						new LinkedList(), Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new BooleanConverterAttribute(
						"isDeleteUP_InProgress",
						Boolean.FALSE, Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new IntegerConverterAttribute(
						"PreUpgradeExecutedInPhase",
						new Integer(0), Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new SequenceConverterAttribute(
						"DynamicClassPath",
						new LinkedList(), Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new IntegerConverterAttribute(
						"upgradeActionExecuting",
						new Integer(0), Boolean.FALSE));
		
		anAddAttributeAction
				.addConverterAttribute(new SequenceConverterAttribute(
						"tmpActionResultDatas",
						new LinkedList(), Boolean.FALSE));
		anAddAttributeAction
		.addConverterAttribute(new BooleanConverterAttribute("lmsInstalledInVerifyStep"
				, Boolean.FALSE, Boolean.FALSE));

		
		// One add action is appended on each call to this method.
		myConverterActions.add(anAddAttributeAction);

		if (Trace.valid(getClass(), 20)) {
			// The string form of myConverterActions is built only when Trace.valid returns true
			// for level 20.
			Trace.debug(getClass(), 20, "createAttributesToBeAdded(Collection aMoDatas)",
					"myConverterActions: " + myConverterActions);
		}

	}

	/**
	 * Public, and it does not run the revision check itself; prepareConvert calls it only after
	 * the check has passed.
	 */
	public void createAttributesToBeSet(Collection aMoDatas) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"createAttributesToBeSet(Collection aMoDatas)");
		}

		Iterator moDataIterator = aMoDatas.iterator();
		MoData moData = null;

		while (moDataIterator.hasNext()) {
			moData = (MoData) moDataIterator.next();
			if (moData.getMoTypeName().equals("UpgradePackage")) {

				// Each set action is keyed by the MO's local distinguished name, so every
				// UpgradePackage MO gets its own action.
				SetAttributeConverterAction aSetAttributeAction = new SetAttributeConverterAction(
						moData.getLocalDistinguishedName());
				// stepLabel
				String stepLabelStrAttrValue = ((StringAttribute) moData
						.getAttribute("stepLabel"))
						.getValue(null);
				// The stepLabel value read from the MO is written back unchanged under the same
				// name. Every UpgradePackage MoData is expected to hold stepLabel as a
				// StringAttribute, because the cast and the getValue call run without a check.
				aSetAttributeAction
						.addConverterAttribute(new StringConverterAttribute(
								"stepLabel",
								stepLabelStrAttrValue, Boolean.FALSE));

				myConverterActions.add(aSetAttributeAction);

			}
		}

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"createAttributesToBeSet(Collection aMoDatas)",
					"myConverterActions: " + myConverterActions);
		}

	}

}
