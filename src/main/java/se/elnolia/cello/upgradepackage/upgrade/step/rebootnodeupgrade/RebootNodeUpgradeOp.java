package se.elnolia.cello.upgradepackage.upgrade.step.rebootnodeupgrade;

import org.xml.sax.SAXException;

import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.upgrade.UpgradePackageUpgrader;

/**
 * The operation of a RebootNodeUpgrade step: the node is restarted on the upgrade
 * package; it also handles a PIU restart that was rejected during the upgrade.
 */
public class RebootNodeUpgradeOp {

    private UpgradePackageMoImpl myUpgradePackageMo;
    private String myStepLabel;
    private UpgradePackageUpgrader myUpgradePackageUpgrader;

    /**
     * @param anUpgradePackageMo UpgradePackageMoImpl the package upgraded to.
     * @param aStepLabel String the label of the step.
     * @param anUpgradePackageUpgrader UpgradePackageUpgrader the upgrader of the package.
     */
    public RebootNodeUpgradeOp(UpgradePackageMoImpl anUpgradePackageMo, String aStepLabel,
                               UpgradePackageUpgrader anUpgradePackageUpgrader) {
        myUpgradePackageMo = anUpgradePackageMo;
        myStepLabel = aStepLabel;
        myUpgradePackageUpgrader = anUpgradePackageUpgrader;
    }

    /**
     * Restarts the node since a PIU could not be restarted during the upgrade.
     *
     * @param aProductNumber String the product number of the package.
     * @param aProductRevision String the product revision of the package.
     * @param aTolerateErrors boolean true when errors are tolerated.
     * @exception SAXException when the restart can't be requested.
     */
    public void executeOpAtPiuRestartRejected(String aProductNumber, String aProductRevision,
                                              boolean aTolerateErrors) throws SAXException {
        throw new UnsupportedOperationException("The node restart at a rejected PIU restart is not yet executed.");
    }
}
