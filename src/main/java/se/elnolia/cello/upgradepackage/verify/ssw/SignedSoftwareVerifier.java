/*
 * Checks each load module listed by a package's upgrade control file against its signature file on
 * the node, counting the modules whose stored checksum differs from the checksum the install proxy
 * computes now. The seven-argument execute passes only the package data and the control file path
 * on to the five-argument one, with a null supported sequence. That one parses the control file,
 * walks its load modules and reads each signature through signature(). The result holds the
 * failure count and the passing load modules in the order they were iterated.
 */
package se.elnolia.cello.upgradepackage.verify.ssw;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.SupportedSequenceInformation;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.ValidSequencesInformation;
import se.elnolia.cello.sudom.proxy.UCF_ParserFacade;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.install.UpgradePackageInstaller;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Validates the signed load modules of a package. A load module is signed when its signature
 * file (its node file and ".sig") is on the node; the signature holds the checksum the load
 * module was signed with, which must be the load module's checksum now. A load module without
 * a signature passes, and stays on the list that the load module checksum covers.
 */
public class SignedSoftwareVerifier {

    public SSW_ValidationInformation execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date,
            String anUCF_Path, String anSU_LogicCompatibilityIndex, ValidSequencesInformation aSequences) throws Exception {
        return execute(anUP_ProductNumber, anUP_ProductRevision, anUP_Date, anUCF_Path, (SupportedSequenceInformation) null);
    }

    public SSW_ValidationInformation execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date,
            String anUCF_Path, SupportedSequenceInformation aSequence) throws Exception {
        // The debug text is only concatenated when Trace.valid reports level 20 as on for this
        // class.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date, "
                    + "String anUCF_Path, SupportedSequenceInformation aSequence)", "anUCF_Path: " + anUCF_Path);
        }
        int theFailures = 0;
        Vector theValidated = new Vector();
        // The proxy is looked up once, before the loop, and reused for every checksumFile call.
        OsaSwInstallProxyAccess theProxy = (OsaSwInstallProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaSwInstallProxyAccess.class);
        for (Iterator l = UpgradePackageMoImpl.loadModules(UCF_ParserFacade.parseAllMainElements(anUP_ProductNumber,
                anUP_ProductRevision, anUCF_Path, false)).iterator(); l.hasNext();) {
            ProductNumberAndRevision theLoadModule = (ProductNumberAndRevision) l.next();
            // The load module path is LOAD_MODULE_DIRECTORY followed by the load module's string
            // form, and its signature file is that path plus ".sig".
            String thePath = UpgradePackageInstaller.LOAD_MODULE_DIRECTORY + theLoadModule;
            // Short-circuit: without a ".sig" file the module passes, and no file is read and no
            // checksum computed. Otherwise the trimmed signature text must equal the proxy's
            // checksum, ignoring case. An IOException here leaves execute with no result at all.
            if (!SuLib.getNodeFile(thePath + ".sig").isFile()
                    || signature(thePath).equalsIgnoreCase(theProxy.checksumFile(thePath).getChecksum())) {
                theValidated.add(theLoadModule);
            } else {
                // Example: of three modules, one unsigned, one whose checksum matches and one
                // whose checksum differs, the result is one failure and two validated modules.
                theFailures++;
            }
        }
        return new SSW_ValidationInformation(theFailures, theValidated);
    }

    /**
     * Reads the whole signature file into an array sized by the file length; readFully fails if
     * fewer bytes arrive, and the stream is closed either way. The bytes are decoded with the
     * platform charset, and trim drops surrounding whitespace such as a trailing newline.
     */
    private static String signature(String aPath) throws IOException {
        File theFile = SuLib.getNodeFile(aPath + ".sig");
        byte[] theSignature = new byte[(int) theFile.length()];
        DataInputStream theInput = new DataInputStream(new FileInputStream(theFile));
        try {
            theInput.readFully(theSignature);
        } finally {
            theInput.close();
        }
        return new String(theSignature).trim();
    }
}
