/*
 * Warning result for an IP network configuration mismatch. It reports identifier 30 and the IP
 * slogan when isSU_VersionSupported("MOM_5") is true, and otherwise identifier 14 and the IP/ATM
 * slogan. getIdentifier, getSlogan and toString share one lazily computed flag, so the service
 * lookup happens at most once per instance.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

public class NetworkConfigurationMismatchForIP_Information extends ActionInformationResultWarningInformation {
	
	/**
	 * Cached support answer; null until first asked.
	 */
	private Boolean myIsIdentifierSupportedByMOM = null;
	private static final int OLD_IDENTIFIER = 14;
	private static final String OLD_SLOGAN = "Mismatch detected when comparing the node network configuration for IP/ATM with corresponding data in the downloaded backup CV.";

	public NetworkConfigurationMismatchForIP_Information() {
		super(
				30,
				"Mismatch detected when comparing the node network configuration for IP with corresponding data in the downloaded backup CV.");
	}
	
	public int getIdentifier() {
		if (getIsIdentifierSupportedByMOM()) {
			return super.getIdentifier();
		}
		return OLD_IDENTIFIER;
	}
	
	public String getSlogan() {
		if (getIsIdentifierSupportedByMOM()) {
			return super.getSlogan();
		}
		return OLD_SLOGAN;
	}
	
	public String toString() {
		if (getIsIdentifierSupportedByMOM()) {
			return super.toString();
		}
		return "\n\tmyOldIdentifier: " + OLD_IDENTIFIER
				+ "\n\tmyOldSlogan: " + OLD_SLOGAN;
	}

	/**
	 * The first call asks the SwManagementMO handler and stores the result. Later calls reuse it,
	 * so this instance does not see a change in support after that first call.
	 */
	private boolean getIsIdentifierSupportedByMOM() {
		if (myIsIdentifierSupportedByMOM == null) {
			if (ServiceFinder.getSwManagementMO_HandlerInterface()
					.isSU_VersionSupported("MOM_5")) {
				myIsIdentifierSupportedByMOM = true;
			} else {
				myIsIdentifierSupportedByMOM = false;
			}
		}
		return myIsIdentifierSupportedByMOM;
	}

}
