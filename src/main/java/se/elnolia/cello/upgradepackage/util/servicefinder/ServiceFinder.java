package se.elnolia.cello.upgradepackage.util.servicefinder;

import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.swmanagement.SwManagementMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.swmanagement.SwManagementMO_HandlerInterface;

/**
 * Gives the SU's parts the services they use.
 */
public class ServiceFinder {

	private static final SwManagementMO_HandlerInterface theSwManagementMO_Handler = new SwManagementMO_Handler();

	private static final ConfigurationVersionMO_HandlerInterface theConfigurationVersionMO_Handler = new ConfigurationVersionMO_Handler();

	private ServiceFinder() {
	}

	/**
	 * The handler of the node's SwManagement MO.
	 */
	public static SwManagementMO_HandlerInterface getSwManagementMO_HandlerInterface() {
		return theSwManagementMO_Handler;
	}

	/**
	 * The handler of the node's configuration versions.
	 */
	public static ConfigurationVersionMO_HandlerInterface getConfigurationVersionMO_HandlerInterface() {
		return theConfigurationVersionMO_Handler;
	}
}
