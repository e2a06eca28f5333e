/*
 * Converts UpgradePackage MO data from revision 9000 to 14100. prepareConvert checks that every
 * UpgradePackage MoData is at revision 9000 or above. If so, it queues a single add action in
 * myConverterActions that introduces three attributes with defaults; no set actions are queued and
 * no existing values are read. If any MO is below 9000, the check logs each such MO and
 * prepareConvert returns true with nothing queued.
 */
package se.elnolia.cello.su.convert.step;

import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.su.convert.actions.AddAttributeConverterAction;
import se.elnolia.cello.su.convert.attribute.IntegerConverterAttribute;
import se.elnolia.cello.su.convert.attribute.StringConverterAttribute;
import se.elnolia.cello.su.convert.base.ConverterStepBase;
import se.elnolia.cello.su.convert.exception.SuConvertActionException;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class UpgradePackage_9000_14100_Step extends ConverterStepBase {

	public UpgradePackage_9000_14100_Step() {
		// 9000 is the same threshold the revision check uses, so only data at the target revision
		// of UpgradePackage_6100_9000_Step or later passes.
		super("UpgradePackage", new Integer(9000), new Integer(14100));
	}

	public boolean prepareConvert(Collection aMoDatas)
			throws SuConvertActionException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"prepareConvert(Collection aMoDatas)");
		}

		
		// @GeneratedCode * Begin * isCorrectMoDataRevision call * Do not remove
		if (!(isCorrectMoDataRevision(aMoDatas))) {
			// true means some UpgradePackage MO is below 9000, and the add action is skipped.
			return true;
		}
		// @GeneratedCode * End * isCorrectMoDataRevision call * Do not remove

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

		// Lower bound only: for example, revisions 9000 and 14100 pass, while 6100 fails and is
		// named in the logged message.
		int moTypeRevisionNumber = 9000;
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
					logMessage = logMessage + "\n\tUP ldn " + theLDN
							+ " MoData revision: " + moData.getRevision();

				}
			}
		}
		if (!moDatasRevOk) {
			Trace.log1(getClass(), "isCorrectMoDataRevision(Collection aMoDatas)", logMessage);
		}
		return moDatasRevOk;

	}

	// @GeneratedCode * End * isCorrectMoDataRevision method * Do not remove

	private void createAttributesToBeAdded(Collection aMoDatas)
			throws SuConvertActionException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"createAttributesToBeAdded(Collection aMoDatas)");
		}

		// Fill up the converter actions.
		AddAttributeConverterAction anAddAttributeAction = new AddAttributeConverterAction();
		anAddAttributeAction
				.addConverterAttribute(new StringConverterAttribute(
						"origUcfChecksum", "",
						Boolean.FALSE));
		anAddAttributeAction
				.addConverterAttribute(new StringConverterAttribute(
						"ucfChecksum", "",
						Boolean.FALSE));
		// NSI_ElementPresent defaults to -1, while both checksum strings default to empty.
		anAddAttributeAction
				.addConverterAttribute(new IntegerConverterAttribute(
						"NSI_ElementPresent",
						new Integer(-1), Boolean.FALSE));
		
		myConverterActions.add(anAddAttributeAction);

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"createAttributesToBeAdded(Collection aMoDatas)",
					"myConverterActions: " + myConverterActions);
		}

	}


}
