package se.elnolia.cello.upgradepackage.verify.event;

import java.util.EventObject;

import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageHandlerException;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageUtil;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * A request to verify an upgrade package, with the package data that the checks read.
 */
public class VerifyRequestEvent extends EventObject {

    /** The product number of the package. */
    public final String upgradePackageDocumentNumber;

    /** The product revision of the package. */
    public final String upgradePackageDocumentRevision;

    /** The production date of the package. */
    public final String upgradePackageProductionDate;

    /** The path of the package's upgrade control file on the node. */
    public final String upgradePackageUCF_Path;

    /** The type the package was installed as. */
    public final InstalledTypeOfUP installedTypeOfUP;

    /**
     * Kept private with a getter; the package data a check reads goes in the public final fields.
     */
    private UpgradePackageMoImpl myUpgradePackageMo;

    /**
     * @param aSource Object the requester.
     * @param anUpgradePackageMo UpgradePackageMoImpl the package to be verified.
     * @param aDocumentNumber String the product number of the package.
     * @param aDocumentRevision String the product revision of the package.
     * @param aProductionDate String the production date of the package.
     * @param anUCF_Path String the path of the package's upgrade control file.
     * @param anInstalledTypeOfUP InstalledTypeOfUP the type the package was installed as.
     */
    public VerifyRequestEvent(Object aSource, UpgradePackageMoImpl anUpgradePackageMo,
                              String aDocumentNumber, String aDocumentRevision,
                              String aProductionDate, String anUCF_Path,
                              InstalledTypeOfUP anInstalledTypeOfUP) {
        super(aSource);
        myUpgradePackageMo = anUpgradePackageMo;
        upgradePackageDocumentNumber = aDocumentNumber;
        upgradePackageDocumentRevision = aDocumentRevision;
        upgradePackageProductionDate = aProductionDate;
        upgradePackageUCF_Path = anUCF_Path;
        installedTypeOfUP = anInstalledTypeOfUP;
    }

    /**
     * @return String the UP compatibility index of the node's active package, which the SU
     *         logic now running is compatible with; null when the node has none.
     */
    public String getSU_LogicCompatibilityIndex() {
        // Read from the node on each call, not when the event is made, so two calls may differ if
        // the active package changes.
        UpgradePackageMoExtended theActive = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);
        return theActive == null ? null : theActive.getUP_CompatibilityIndex(null);
    }

    /**
     * @return boolean true when the from-state steps of an upgrade (its pre-upgrade) have been
     *         executed and are stored.
     */
    public boolean getPreUpgradeExecuted() {
        try {
            // The existence check comes first, so the executed flag is only read when a stored
            // record exists; no record gives false.
            return UpgradeDB_StorageUtil.isExecutedFromStateExisting() && UpgradeDB_StorageUtil.isExecutedFromState();
        } catch (UpgradeDB_StorageHandlerException e) {
            // A storage failure reads as not executed, so a caller cannot tell a failed read from
            // no pre-upgrade.
            return false;
        }
    }

    /**
     * @return UpgradePackageMoImpl the package to be verified.
     */
    public UpgradePackageMoImpl getUpgradePackageMo() {
        return myUpgradePackageMo;
    }
}
