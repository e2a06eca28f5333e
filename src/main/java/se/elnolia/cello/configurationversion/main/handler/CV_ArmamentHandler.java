package se.elnolia.cello.configurationversion.main.handler;

import java.io.File;
import java.util.Collection;
import java.util.TreeSet;

import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Gives the folder and the armament of a CV. The CV's backup/restore folder is
 * <code>${node.home}/fs/cv/&lt;cvName&gt;</code>, node.home being a system property (default "run").
 */
public class CV_ArmamentHandler {

	/** The name of the CV. */
	public final String cvName;

	/** The CV's backup/restore folder. */
	public final String backupRestoreFilePath;

	/**
	 * The handler of the named CV.
	 */
	public CV_ArmamentHandler(final String aCvName) {
		cvName = aCvName;
		// Computed once here, so a later change of node.home does not move an existing handler's
		// folder.
		backupRestoreFilePath = SuLib.getNodeFile("cv" + File.separator + aCvName).getPath();
	}

	/**
	 * The armament of the CV: the numbers of the node's Subrack MOs, in ascending order.
	 */
	public CV_ArmamentInformation getCV_ArmamentInformation() {
		// A TreeSet of Integer sorts numerically, e.g. 2 before 10, and keeps a repeated number
		// only once.
		final Collection theSrNumbers = new TreeSet();
		final MoIterator theSubracks = MoRepository.instance().lookupType("Subrack");
		while (theSubracks.hasMoreElements()) {
			theSrNumbers.add(Integer.valueOf(theSubracks.nextMo().getIdentity()));
		}
		return new CV_ArmamentInformation(theSrNumbers);
	}

	public String toString() {
		return "\n\tcvName: " + cvName + "\n\tbackupRestoreFilePath: " + backupRestoreFilePath;
	}
}
