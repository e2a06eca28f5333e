package se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.Enumer;

/**
 * Names of the properties under which the SU fires its progress through the
 * ProgressInformationHandler.
 */
public class NotifyingSystemUpgradePropertyName extends Enumer {

    /** The progress of an executing SU function. */
    public static final NotifyingSystemUpgradePropertyName ProgressInformation = new NotifyingSystemUpgradePropertyName(
            "progressInformation");

    /** The result of a verification of an upgrade package. */
    public static final NotifyingSystemUpgradePropertyName VerifyResult = new NotifyingSystemUpgradePropertyName(
            "verifyResult");

    /** The verification of an upgrade package has started. */
    public static final NotifyingSystemUpgradePropertyName VerifyUP_Started = new NotifyingSystemUpgradePropertyName(
            "VerifyUP_Started");

    /**
     * Private, so these three names are the only ones. The value text is the listener key and the
     * event's property name, so VerifyUP_Started must keep its capitals.
     */
    private NotifyingSystemUpgradePropertyName(final String aValue) {
        super(aValue);
    }
}
