package se.elnolia.cello.upgradepackage.create;

import java.io.IOException;
import java.util.Collections;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageUtil;
import se.elnolia.cello.sudom.proxy.UCF_ParserFacade;
import se.elnolia.cello.sudom.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Creates UpgradePackage MOs: fetches the package's upgrade control file (UCF) from the
 * FTP server to the node, reads the product data in it, and creates the MO with it.
 */
public class UpgradePackageCreator {

    /** The folder of the node that the packages' UCFs are fetched to. */
    public static final String UP_DIRECTORY = "/c/upgrade/";

    private UpgradePackageCreator() {
    }

    /**
     * Creates the UpgradePackage MO of the create request. Its attributes name the FTP
     * server and the UCF's path on it (ftpServerIpAddress, upFilePathOnFtpServer, user,
     * password), and userLabel, sendEvents, maxTimeBetweenUpgradeEvents and
     * isOneClickUpgrade. A one-click package is stored as the one-click upgrade.
     *
     * @exception CreateException when the UCF can't be fetched or read; a UCF fetched for a
     *            refused create is removed.
     */
    public static ManagedObject create(ManagedObject aParent, AttrList anAttributeList, String anIdentity,
            ManagedObject aSource, Coordinator aContext) throws MoAccessException {
        if (Trace.valid(UpgradePackageCreator.class, 20)) {
            Trace.debug(UpgradePackageCreator.class, 20, "create(ManagedObject aParent, AttrList anAttributeList, String anIdentity, ManagedObject aSource, Coordinator aContext)",
                    "aParent: " + aParent + "\n\tanIdentity: " + anIdentity);
        }
        // Missing attributes get defaults: "" for server, user and password, 0 for sendEvents and
        // 1 for maxTimeBetweenUpgradeEvents. userLabel and the UCF path stay null.
        // isOneClickUpgrade is true only for "true" in any case, so a missing value gives false. A
        // non-numeric int attribute throws NumberFormatException from Integer.parseInt.
        UpgradePackageCreateAttributeData theAttributes = new UpgradePackageCreateAttributeData(
                getString(anAttributeList, "userLabel"), getString(anAttributeList, "ftpServerIpAddress", ""),
                getString(anAttributeList, "upFilePathOnFtpServer"), getString(anAttributeList, "user", ""),
                getString(anAttributeList, "password", ""), getInt(anAttributeList, "sendEvents", 0),
                getInt(anAttributeList, "maxTimeBetweenUpgradeEvents", 1),
                Boolean.valueOf(getString(anAttributeList, "isOneClickUpgrade")).booleanValue());
        // The node path below is built from this value, so it cannot be null.
        if (theAttributes.ucfPathOnFtpServer == null) {
            throw new CreateException("The attribute upFilePathOnFtpServer is missing.");
        }
        // Leading slashes are stripped so the file always lands below UP_DIRECTORY, e.g.
        // "//pkg/up.xml" becomes "/c/upgrade/pkg/up.xml".
        String theUcfPath = UP_DIRECTORY + theAttributes.ucfPathOnFtpServer.replaceFirst("^/+", "");
        OsaSwInstallProxyAccess theProxy = (OsaSwInstallProxyAccess) ServiceLocatorFacade.getRepository()
                .getService(OsaSwInstallProxyAccess.class);
        // This has to be checked before the fetch, because afterwards the file exists either way.
        // It decides whether a refused create may remove the file.
        boolean theIsOnNode = SuLib.getNodeFile(theUcfPath).exists();
        try {
            theProxy.installFile(theAttributes.userIdentifier, theAttributes.userPassword,
                            theAttributes.ftpServerIP_Address, theAttributes.ucfPathOnFtpServer, theUcfPath);
        } catch (IOException e) {
            // This path does not call refused, so no file is removed here.
            throw new CreateException("The upgrade control file could not be fetched from the FTP server: " + e.getMessage());
        }
        ProductDataContainer theProductData;
        try {
            theProductData = UCF_ParserFacade.parseMainElement(null, null, SuLib.getNodeFile(theUcfPath).getPath(),
                    "ProductData").getProductDataContainer();
        } catch (Exception e) {
            // Any parse failure, checked or not, becomes a CreateException.
            throw refused(theProxy, theUcfPath, theIsOnNode, "The upgrade control file " + theUcfPath + " could not be read: " + e.getMessage());
        }
        if (theProductData == null) {
            throw refused(theProxy, theUcfPath, theIsOnNode, "The upgrade control file " + theUcfPath + " has no ProductData.");
        }
        // The MO is made only once the product data has been read, so a refused create leaves no
        // MO.
        UpgradePackageMoImpl theUpgradePackageMo = new UpgradePackageMoImpl(aParent, anIdentity, theAttributes);
        theUpgradePackageMo.setProductData(theProductData.getNumber(), theProductData.getRevision(),
                theProductData.getName(), theUcfPath);
        // Checksum of the UCF as it was fetched at create time.
        theUpgradePackageMo.setAttribute("origUcfChecksum", theProxy.checksumFile(theUcfPath).getChecksum());
        if (theAttributes.isOneClickUpgrade) {
            // Stored only after the MO exists, keyed by product number and revision.
            UpgradeDB_StorageUtil.saveOneClickUpgrade(theProductData.getNumber(), theProductData.getRevision());
        }
        return theUpgradePackageMo;
    }

    /**
     * The refusal of a create with the message; the UCF that the create fetched is removed
     * unless the node had that file before.
     */
    private static CreateException refused(OsaSwInstallProxyAccess aProxy, String anUcfPath, boolean anIsKept, String aMessage) {
        // A UCF that was on the node before this create is left in place. Only a file that this
        // create fetched is removed.
        if (!anIsKept) {
            aProxy.removeFiles(Collections.singleton(anUcfPath));
        }
        return new CreateException(aMessage);
    }

    private static String getString(AttrList anAttributeList, String aName) {
        return getString(anAttributeList, aName, null);
    }

    private static String getString(AttrList anAttributeList, String aName, String aDefault) {
        // A null attribute list counts as every attribute missing.
        Object theValue = anAttributeList == null ? null : anAttributeList.getValue(aName);
        return theValue == null ? aDefault : theValue.toString();
    }

    private static int getInt(AttrList anAttributeList, String aName, int aDefault) {
        String theValue = getString(anAttributeList, aName);
        // Integer.parseInt throws NumberFormatException on text that is not a decimal int.
        return theValue == null ? aDefault : Integer.parseInt(theValue);
    }
}
