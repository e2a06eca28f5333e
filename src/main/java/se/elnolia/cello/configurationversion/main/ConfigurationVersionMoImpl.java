package se.elnolia.cello.configurationversion.main;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;

/**
 * The node's ConfigurationVersion MO. It is created on first use, under the SwManagement MO when
 * the tree has one.
 */
public class ConfigurationVersionMoImpl extends ManagedObject {

	/**
	 * Set once on first use and never replaced.
	 */
	private static ConfigurationVersionMoImpl theInstance = null;

	private ConfigurationVersionMoImpl(final ManagedObject aParent) {
		// Identity "1", as the node has one CV MO.
		super(aParent, "ConfigurationVersion", "1");
	}

	/**
	 * The node's CV MO.
	 */
	public static synchronized ConfigurationVersionMoImpl instance() {
		// Synchronized, so concurrent first calls create only one MO.
		if (theInstance == null) {
			final MoIterator theSwManagements = MoRepository.instance().lookupType("SwManagement");
			// Takes the first SwManagement found. With none, the MO has no parent, and it keeps
			// that even if a SwManagement appears later.
			theInstance = new ConfigurationVersionMoImpl(
					theSwManagements.hasMoreElements() ? theSwManagements.nextMo() : null);
		}
		return theInstance;
	}
}
