package se.elnolia.cello.upgradepackage.util.mohandler.configurationversion;

import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageHandlerException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;

/**
 * The SU's access to the node's configuration versions (CVs).
 */
public interface ConfigurationVersionMO_HandlerInterface {

    /**
     * The name of the CV that the node starts from.
     */
    String getStartableCV();

    /**
     * True when the CV is the one that the SU created for the ongoing upgrade.
     */
    boolean isAnUpgradeTemporaryCV(String aCvName) throws UpgradeDB_StorageHandlerException;

    /**
     * Makes the first CV of the rollback list the startable one and gives its name.
     */
    String setRollbackCVAsStartable();

    /**
     * The node's active upgrade package, or null when there is none.
     */
    UpgradePackageMoExtended getCurrentUpgradePackage(Coordinator aContext);

    /**
     * Makes the upgrade package of the rollback CV the node's active one again.
     */
    void setRollbackData();

    /**
     * The name of a CV without its timestamp: prefix, product number and revision.
     */
    String createMainNameForCV(String aPrefix, String aProductNumber, String aProductRevision);

    /**
     * Whether aNumberOfCVs more CVs fit among the node's stored CVs.
     */
    VerifyCVsToBeCreatedResult verifyCVsToBeCreated(int aNumberOfCVs);
}
