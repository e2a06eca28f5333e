package se.elnolia.cello.upgradepackage.util.servicefinder;

import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.swmanagement.SwManagementMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.swmanagement.SwManagementMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelement.ManagedElementMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelement.ManagedElementMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.rpu.RPU_MO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.rpu.RPU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.slot.SlotMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.slot.SlotMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_HandlerInterface;

/**
 * Gives the SU's parts the services they use.
 */
public class ServiceFinder {

	/**
	 * The SwManagement, ConfigurationVersion and PIU handlers are one shared instance each, made
	 * when the class loads. The other getters return a new handler on every call.
	 */
	private static final SwManagementMO_HandlerInterface theSwManagementMO_Handler = new SwManagementMO_Handler();

	private static final ConfigurationVersionMO_HandlerInterface theConfigurationVersionMO_Handler = new ConfigurationVersionMO_Handler();

	/**
	 * Both getPIU_MO_HandlerInterface and getUpgradeablePIU_HandlerInterface return this one
	 * instance.
	 */
	private static final PIU_MO_HandlerInterface thePIU_MO_Handler = new PIU_MO_Handler();

	/**
	 * Only static access is meant; no instance is made.
	 */
	private ServiceFinder() {
	}

	/**
	 * The handler of the node's ManagedElement: its core MPs.
	 */
	public static ManagedElementMO_HandlerInterface getManagedElementMO_HandlerInterface() {
		// A new handler per call, so no two callers get the same instance.
		return new ManagedElementMO_Handler();
	}

	/**
	 * The handler of the node's PIU MOs.
	 */
	public static PIU_MO_HandlerInterface getPIU_MO_HandlerInterface() {
		return thePIU_MO_Handler;
	}

	/**
	 * The handler of the PIUs that an upgrade may upgrade: the node's PIU MOs.
	 */
	public static PIU_MO_HandlerInterface getUpgradeablePIU_HandlerInterface() {
		// This is the same instance as getPIU_MO_HandlerInterface, and no filter for upgradeable
		// PIUs is applied here. Callers get all PIU MOs.
		return thePIU_MO_Handler;
	}

	/**
	 * The handler of the node's PiuType MOs.
	 */
	public static PiuTypeMO_HandlerInterface getPiuTypeMO_HandlerInterface() {
		return new PiuTypeMO_Handler();
	}

	/**
	 * The handler of the node's Repertoire MOs.
	 */
	public static RepertoireMO_HandlerInterface getRepertoireMO_HandlerInterface() {
		return new RepertoireMO_Handler();
	}

	/**
	 * The handler of the node's ReliableProgramUniter MOs.
	 */
	public static RPU_MO_HandlerInterface getRPU_MO_HandlerInterface() {
		return new RPU_MO_Handler();
	}

	/**
	 * The handler of the node's Slot MOs.
	 */
	public static SlotMO_HandlerInterface getSlotMO_HandlerInterface() {
		return new SlotMO_Handler();
	}

	/**
	 * The handler of the node's SwAllocation MOs.
	 */
	public static SwAllocationMO_HandlerInterface getSwAllocationMO_HandlerInterface() {
		return new SwAllocationMO_Handler();
	}

	/**
	 * The handler of the node's SwManagement MO.
	 */
	public static SwManagementMO_HandlerInterface getSwManagementMO_HandlerInterface() {
		// Shared by every caller, unlike the handlers made per call.
		return theSwManagementMO_Handler;
	}

	/**
	 * The handler of the node's configuration versions.
	 */
	public static ConfigurationVersionMO_HandlerInterface getConfigurationVersionMO_HandlerInterface() {
		return theConfigurationVersionMO_Handler;
	}
}
