package se.elnolia.cello.upgradepackage.util.mohandler.swmanagement;

/**
 * Access to the node's SwManagement MO.
 */
public interface SwManagementMO_HandlerInterface {

	/**
	 * Tells whether the node supports the SU/MOM version, e.g. MOM_5.
	 */
	boolean isSU_VersionSupported(String aVersion);
}
