package se.elnolia.cello.upgradepackage.verify;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.su.froproxy.swinstall.OsaSwChecksumListRsp;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.ChecksumFileResultInterface;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.install.UpgradePackageInstaller;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.UCF_ControlResultContainer;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Takes the checksums of a package's UCF and load modules through the SW install proxy. The
 * checksums of the load modules as installed are kept in a checksum list on the node beside
 * the UCF (LIST_SUFFIX), a line "loadModule filePath checksum" each.
 */
public class ChecksumHandler {

    /** Added to the UCF's node path to name the package's checksum list. */
    public static final String LIST_SUFFIX = ".lmchecksums";

    /**
     * Compares the UCF's checksum with the stored one and the stored original one.
     */
    public UCF_ControlResultContainer checksumUCF(UpgradePackageMoImpl anUpgradePackage) throws VerifyChecksumException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "checksumUCF(UpgradePackageMoImpl anUpgradePackage)",
                        "anUpgradePackage: " + anUpgradePackage);
        }
        String thePath = anUpgradePackage.getUpgradeControlFilePath(null);
        ChecksumFileResultInterface theResult = getProxy().checksumFile(thePath);
        // A checksum run that fails is an error, not a mismatch, so no compare result is returned.
        if (!theResult.getChecksumOK()) {
            throw new VerifyChecksumException("No checksum of " + thePath + ": " + theResult.getErrorInfo());
        }
        // Both results use the same fresh checksum. The first compares it with the stored checksum
        // and the second with the stored original.
        return new UCF_ControlResultContainer(compare(anUpgradePackage, anUpgradePackage.getUcfChecksum(null), theResult),
                compare(anUpgradePackage, anUpgradePackage.getOrigUcfChecksum(null), theResult));
    }

    private static FailedUCFChecksumErrorInformation compare(UpgradePackageMoImpl anUpgradePackage, String aStored,
            ChecksumFileResultInterface aResult) {
        // Case is ignored, so "AB12" and "ab12" match. aStored must not be null.
        return new FailedUCFChecksumErrorInformation(aStored.equalsIgnoreCase(aResult.getChecksum()),
                anUpgradePackage.getDocumentNumberOpt(), anUpgradePackage.getDocumentRevisionOpt(), aStored,
                aResult.getChecksum(), aResult.getFilePath(), new File(aResult.getFilePath()).getName());
    }

    /**
     * Stores the checksums of the package's installed load modules in its checksum list; the
     * installation calls it once the load modules are on the node.
     */
    public static void saveLoadModuleChecksums(UpgradePackageMoImpl anUpgradePackage) throws MoAccessException, IOException {
        if (Trace.valid(ChecksumHandler.class, 20)) {
            Trace.debug(ChecksumHandler.class, 20, "saveLoadModuleChecksums(UpgradePackageMoImpl anUpgradePackage)",
                        "anUpgradePackage: " + anUpgradePackage);
        }
        StringBuffer theList = new StringBuffer();
        // The list has one line per load module, in the order getLoadModules returns them.
        for (Iterator i = anUpgradePackage.getLoadModules(null).iterator(); i.hasNext();) {
            String theLoadModule = i.next().toString();
            // The load module's name is appended to LOAD_MODULE_DIRECTORY as it is, with no
            // separator added.
            String thePath = UpgradePackageInstaller.LOAD_MODULE_DIRECTORY + theLoadModule;
            // The line is "name path checksum", separated by single spaces and ended by a newline.
            theList.append(theLoadModule).append(' ').append(thePath).append(' ').append(getProxy().checksumFile(thePath).getChecksum()).append('\n');
        }
        // The list is written anew, replacing any earlier one at the UCF path plus LIST_SUFFIX.
        // FileWriter uses the platform's default encoding.
        FileWriter theWriter = new FileWriter(SuLib.getNodeFile(anUpgradePackage.getUpgradeControlFilePath(null) + LIST_SUFFIX));
        theWriter.write(theList.toString());
        theWriter.close();
    }

    /**
     * The load modules ("productNumber_revision: why") of the package's checksum list whose
     * file does not have its stored checksum; only those of aLoadModules when it holds any.
     */
    public Collection checksumLoadModules(UpgradePackageMoImpl anUpgradePackage, Collection aLoadModules) throws VerifyChecksumException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "checksumLoadModules(UpgradePackageMoImpl anUpgradePackage, Collection aLoadModules)",
                        "anUpgradePackage: " + anUpgradePackage + "\n\taLoadModules: " + aLoadModules);
        }
        Vector theFailed = new Vector();
        try {
            // The proxy checks each entry of the list that saveLoadModuleChecksums wrote at the
            // same UCF path plus LIST_SUFFIX.
            for (Iterator i = getProxy().checksumList(anUpgradePackage.getUpgradeControlFilePath(null) + LIST_SUFFIX).iterator(); i.hasNext();) {
                OsaSwChecksumListRsp theResult = (OsaSwChecksumListRsp) i.next();
                // An empty aLoadModules takes every failed entry; otherwise only failed ids it
                // contains count. Each entry added reads "id: errorInfo".
                if (!theResult.getChecksumOk() && (aLoadModules.isEmpty() || aLoadModules.contains(theResult.getLoadModuleId()))) {
                    theFailed.add(theResult.getLoadModuleId() + ": " + theResult.getErrorInfo());
                }
            }
        } catch (IOException e) {
            // An IOException while reading the list becomes a VerifyChecksumException, and only
            // its message is kept.
            throw new VerifyChecksumException("The load module checksums of " + anUpgradePackage + " could not be checked: " + e.getMessage());
        }
        return theFailed;
    }

    private static OsaSwInstallProxyAccess getProxy() {
        // The proxy is looked up from the service repository on every call, not cached.
        return (OsaSwInstallProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaSwInstallProxyAccess.class);
    }
}
