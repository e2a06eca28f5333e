package se.elnolia.cello.upgradepackage.main.interfaces;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The UpgradePackage MO as the SU's controllers see it.
 */
public interface UpgradePackageMoExtended {

    /**
     * The product number of the package.
     */
    String getDocumentNumber(Coordinator aContext) throws MoAccessException;

    /**
     * The product revision of the package.
     */
    String getDocumentRevision(Coordinator aContext) throws MoAccessException;

    /**
     * The UP compatibility index of the package's UCF, or null when it has none.
     */
    String getUP_CompatibilityIndex(Coordinator aContext);
}
