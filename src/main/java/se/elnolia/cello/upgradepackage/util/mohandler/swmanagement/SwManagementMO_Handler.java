package se.elnolia.cello.upgradepackage.util.mohandler.swmanagement;

import java.util.Arrays;

import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Answers from the node's SwManagement MO, whose attribute supportedSuVersions holds the
 * supported SU/MOM versions separated by commas, e.g. "MOM_4,MOM_5".
 */
public class SwManagementMO_Handler implements SwManagementMO_HandlerInterface {

	/**
	 * True when the version is one of the listed ones; false when there is no SwManagement MO or
	 * no list.
	 */
	public boolean isSU_VersionSupported(final String aVersion) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "isSU_VersionSupported(String aVersion)", "aVersion: " + aVersion);
		}
		final MoIterator theSwManagements = MoRepository.instance().lookupType("SwManagement");
		if (!theSwManagements.hasMoreElements()) {
			return false;
		}
		// Only the first SwManagement MO is read; any further ones are ignored.
		final Object theVersions = theSwManagements.nextMo().getAttribute("supportedSuVersions");
		// The split allows spaces around the commas, so " MOM_4 , MOM_5 " gives [MOM_4, MOM_5]. A
		// version must match an entry exactly, case included.
		return theVersions != null
				&& Arrays.asList(theVersions.toString().trim().split("\\s*,\\s*")).contains(aVersion);
	}
}
