/*
 * Defines a fixed set of string-valued constants naming UpgradePackage attributes that can appear
 * in notifications. The private constructor means only the ten constants declared here exist.
 * equals compares by stored value and accepts either another constant or any other object, which
 * is passed to the Enumer parent. hashCode also defers to the parent. Values are used exactly as
 * spelled, so VerifyUP_Started starts with a capital letter while the others start lowercase.
 */
package se.elnolia.cello.su.extsuif.upgradepackage.util.enumer;

/**
 * Attribute names that are possible to get on notification that contain
 * UpgradePackage information.
 * 
 */
public class NotifyingUpgradePackagePropertyName extends Enumer {

    /** attribute name CurrentStepNumberInSequence. */
    public static final NotifyingUpgradePackagePropertyName CurrentStepNumberInSequence = new NotifyingUpgradePackagePropertyName(
	    "currentStepNumberInSequence");

    /** attribute name InstallProgressInformation. */
    public static final NotifyingUpgradePackagePropertyName InstallProgressInformation = new NotifyingUpgradePackagePropertyName(
	    "installProgressInformation");

    /** attribute name PreUpgradeStateInformation. */
    public static final NotifyingUpgradePackagePropertyName PreUpgradeStateInformation = new NotifyingUpgradePackagePropertyName(
	    "preUpgradeStateInformation");

    /** attribute name ProgressCount. */
    public static final NotifyingUpgradePackagePropertyName ProgressCount = new NotifyingUpgradePackagePropertyName(
	    "progressCount");

    /** attribute name ProgressInformation. */
    public static final NotifyingUpgradePackagePropertyName ProgressInformation = new NotifyingUpgradePackagePropertyName(
	    "progressInformation");

    /** attribute name ProgressTotal. */
    public static final NotifyingUpgradePackagePropertyName ProgressTotal = new NotifyingUpgradePackagePropertyName(
	    "progressTotal");

    /** attribute name StepLabel. */
    public static final NotifyingUpgradePackagePropertyName StepLabel = new NotifyingUpgradePackagePropertyName(
	    "stepLabel");

    /** attribute name TotalNumberofStepsInSequence. */
    public static final NotifyingUpgradePackagePropertyName TotalNumberofStepsInSequence = new NotifyingUpgradePackagePropertyName(
	    "totalNumberofStepsInSequence");

    /** attribute name VerificationRequested. */
    public static final NotifyingUpgradePackagePropertyName VerificationRequested = new NotifyingUpgradePackagePropertyName(
	    "verificationRequested");

    /** attribute name VerifyUP Started. */
    public static final NotifyingUpgradePackagePropertyName VerifyUP_Started = new NotifyingUpgradePackagePropertyName(
	    "VerifyUP_Started");

    /**
     * Private, so no values beyond the declared constants can be created.
     */
    private NotifyingUpgradePackagePropertyName(final String aValue) {
	super(aValue);
    }

    public boolean equals(final Object obj) {
	boolean result = false;

	// For another constant, its value is unwrapped and passed to super.equals, so two constants
	// compare by value; anything else, such as a plain String, goes straight to super.equals, and
	// the result then depends on Enumer.
	if (obj instanceof NotifyingUpgradePackagePropertyName) {
	    result = super.equals(((NotifyingUpgradePackagePropertyName) obj).getValue());
	} else {
	    result = super.equals(obj);
	}

	return result;
    }

    /**
     * Overridden together with equals, and both defer to Enumer.
     */
    public int hashCode() {
	return super.hashCode();
    }

}
