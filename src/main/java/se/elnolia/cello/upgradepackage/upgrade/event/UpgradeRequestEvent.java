package se.elnolia.cello.upgradepackage.upgrade.event;

import java.io.File;
import java.util.EventObject;

import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;

/**
 * A request to upgrade to an upgrade package by executing an upgrade sequence of its
 * upgrade control file, from a given step.
 */
public class UpgradeRequestEvent extends EventObject {

    /** The package upgraded to. */
    public final UpgradePackageMoImpl upgradePackageMoImpl;

    /** The client of the upgrade. */
    public final UpgradeClientInterface upgradeClientInterface;

    /** The upgrade control file of the package. */
    public final File upgradePackageControlFile;

    /** The product number of the package. */
    public final String upgradePackageProductNumber;

    /** The product revision of the package. */
    public final String upgradePackageProductRevision;

    /** The identifier of the upgrade case. */
    public final String caseIdentifier;

    /** The label of the upgrade sequence. */
    public final String sequenceLabel;

    /** The step label the execution starts after. */
    public final String stepLabel;

    /** The stage of the upgrade (2 and 4 load no load modules). */
    public final int upgradeStage;

    /** The handler of the package's PIUs upgrade information. */
    public final AttributePiusUpgradeInformationHandlerInterface attributePiusUpgradeInformationHandlerInterface;

    /** The type the package was installed as. */
    public final InstalledTypeOfUP installedTypeOfUP;

    /**
     * @param aSource Object the requester.
     * @param anUpgradePackageMoImpl UpgradePackageMoImpl the package upgraded to.
     * @param anUpgradeClientInterface UpgradeClientInterface the client of the upgrade.
     * @param anUpgradePackageControlFile File the upgrade control file of the package.
     * @param aProductNumber String the product number of the package.
     * @param aProductRevision String the product revision of the package.
     * @param aCaseIdentifier String the identifier of the upgrade case.
     * @param aSequenceLabel String the label of the upgrade sequence.
     * @param aStepLabel String the step label the execution starts after.
     * @param anUpgradeStage int the stage of the upgrade.
     * @param anAttributePiusUpgradeInformationHandlerInterface AttributePiusUpgradeInformationHandlerInterface the handler.
     * @param anInstalledTypeOfUP InstalledTypeOfUP the type the package was installed as.
     */
    public UpgradeRequestEvent(Object aSource, UpgradePackageMoImpl anUpgradePackageMoImpl,
                               UpgradeClientInterface anUpgradeClientInterface,
                               File anUpgradePackageControlFile, String aProductNumber,
                               String aProductRevision, String aCaseIdentifier,
                               String aSequenceLabel, String aStepLabel, int anUpgradeStage,
                               AttributePiusUpgradeInformationHandlerInterface
                                       anAttributePiusUpgradeInformationHandlerInterface,
                               InstalledTypeOfUP anInstalledTypeOfUP) {
        // EventObject rejects a null source with an IllegalArgumentException, so a requester must
        // always be given.
        super(aSource);
        // No argument is checked or copied here. Nulls and shared objects such as the File and the
        // handler are stored as given, and the final fields keep them unchanged for the life of
        // the event.
        upgradePackageMoImpl = anUpgradePackageMoImpl;
        upgradeClientInterface = anUpgradeClientInterface;
        upgradePackageControlFile = anUpgradePackageControlFile;
        upgradePackageProductNumber = aProductNumber;
        upgradePackageProductRevision = aProductRevision;
        caseIdentifier = aCaseIdentifier;
        sequenceLabel = aSequenceLabel;
        stepLabel = aStepLabel;
        // The stage is stored as given, with no range check; the field comment above says which
        // stages load no load modules.
        upgradeStage = anUpgradeStage;
        attributePiusUpgradeInformationHandlerInterface = anAttributePiusUpgradeInformationHandlerInterface;
        installedTypeOfUP = anInstalledTypeOfUP;
    }
}
