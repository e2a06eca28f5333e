package se.elnolia.cello.upgradepackage.upgrade.parser.opgroupcreator;

import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;

import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradePackageUpgrader;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;

/**
 * The SAX document handler that reads the upgrade sequence of an upgrade case in an
 * upgrade control file, finds the step after the given step label, creates the
 * operations of that step and hands them to UpgradeCoordinator.parseSequenceCallback.
 */
public class OpGroupCreatorSAXdh extends HandlerBase {

    private String myProductNumber;
    private String myProductRevision;
    private String myStepLabel;
    private String mySequenceLabel;
    private UpgradePackageMoImpl myUpgradePackageMo;
    private UpgradePackageUpgrader myUpgradePackageUpgrader;
    private AttributePiusUpgradeInformationHandlerInterface myPiusUpgradeInformationHandler;
    private InstalledTypeOfUP myInstalledTypeOfUP;
    private String myCaseIdentifier;

    /**
     * @param aProductNumber String the product number of the package.
     * @param aProductRevision String the product revision of the package.
     * @param aStepLabel String the label of the last executed step.
     * @param aSequenceLabel String the label of the upgrade sequence.
     * @param anUpgradePackageMo UpgradePackageMoImpl the package upgraded to.
     * @param anUpgradePackageUpgrader UpgradePackageUpgrader the upgrader of the package.
     * @param aPiusUpgradeInformationHandler AttributePiusUpgradeInformationHandlerInterface the handler of the PIUs upgrade information.
     * @param anInstalledTypeOfUP InstalledTypeOfUP the type the package was installed as.
     * @param aCaseIdentifier String the identifier of the upgrade case.
     */
    public OpGroupCreatorSAXdh(String aProductNumber, String aProductRevision, String aStepLabel,
                               String aSequenceLabel, UpgradePackageMoImpl anUpgradePackageMo,
                               UpgradePackageUpgrader anUpgradePackageUpgrader,
                               AttributePiusUpgradeInformationHandlerInterface aPiusUpgradeInformationHandler,
                               InstalledTypeOfUP anInstalledTypeOfUP, String aCaseIdentifier) {
        myProductNumber = aProductNumber;
        myProductRevision = aProductRevision;
        myStepLabel = aStepLabel;
        mySequenceLabel = aSequenceLabel;
        myUpgradePackageMo = anUpgradePackageMo;
        myUpgradePackageUpgrader = anUpgradePackageUpgrader;
        myPiusUpgradeInformationHandler = aPiusUpgradeInformationHandler;
        myInstalledTypeOfUP = anInstalledTypeOfUP;
        myCaseIdentifier = aCaseIdentifier;
    }

    /**
     * Starts the reading of the upgrade control file.
     *
     * @exception SAXException when the file can't be read.
     */
    public void startDocument() throws SAXException {
        throw new UnsupportedOperationException("The upgrade sequence is not yet read: step " + myStepLabel
                                                + " of sequence " + mySequenceLabel);
    }
}
