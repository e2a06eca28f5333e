package se.elnolia.cello.upgradepackage.verify.event;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;

/**
 * A request to verify an upgrade package for one type of upgrade, answered before the
 * request returns.
 */
public class BlockingVerifyRequestEvent extends VerifyRequestEvent {

    /** The type of upgrade to be verified. */
    public final TypeOfUpgrade typeOfUpgrade;

    /**
     * As VerifyRequestEvent, with the type of upgrade to be verified.
     */
    public BlockingVerifyRequestEvent(Object aSource, UpgradePackageMoImpl anUpgradePackageMo, String aDocumentNumber,
            String aDocumentRevision, String aProductionDate, String anUCF_Path, InstalledTypeOfUP anInstalledTypeOfUP,
            TypeOfUpgrade aTypeOfUpgrade) {
        super(aSource, anUpgradePackageMo, aDocumentNumber, aDocumentRevision, aProductionDate, anUCF_Path, anInstalledTypeOfUP);
        // Stored as given, null included; public and final, so listeners read it directly and it
        // cannot change after construction.
        typeOfUpgrade = aTypeOfUpgrade;
    }
}
