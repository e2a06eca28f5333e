package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.system.UnlinkedSignal;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.ose.SwInstallPeer;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.ChecksumFileResultInterface;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Sends the software-install request signals to the node's software installation and reads its
 * reply signals.
 */
public class OsaSwInstallProxy implements OsaSwInstallProxyAccess {

    /**
     * The access versions that the software installation supports.
     */
    public String[] getSupportedVersions() {
        return SwInstallPeer.getSupportedVersions();
    }

    /**
     * Installs aSrcFile of the FTP server as aDestFile on the node, with OsaSwInstallFileReq3.
     */
    public void installFile(String aUserId, String aPassword, String anIpAddress, String aSrcFile,
            String aDestFile) throws IOException {
        // The password is not traced; only the other four arguments are.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "installFile(String aUserId, String aPassword, String anIpAddress, String aSrcFile, String aDestFile)",
                        "aUserId: " + aUserId + "\n\tanIpAddress: " + anIpAddress + "\n\taSrcFile: " + aSrcFile
                        + "\n\taDestFile: " + aDestFile);
        }
        // The widths are the request's fixed field sizes: 255 bytes for the user, 20 for the
        // password, 16 for the address and 256 for each path.
        checkInstalled(send(new OsaSwInstallFileReq3(field(aUserId, 255), field(aPassword, 20),
                field(anIpAddress, 16), field(aSrcFile, 256), field(aDestFile, 256))));
    }

    /**
     * Installs the files of the list file aListFile, with OsaSwInstallListReq3.
     */
    public void installList(String aUserId, String aPassword, String anIpAddress, String aListFile)
            throws IOException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "installList(String aUserId, String aPassword, String anIpAddress, String aListFile)",
                        "aUserId: " + aUserId + "\n\tanIpAddress: " + anIpAddress + "\n\taListFile: " + aListFile);
        }
        checkInstalled(send(new OsaSwInstallListReq3(field(aUserId, 255), field(aPassword, 20),
                field(anIpAddress, 16), field(aListFile, 256))));
    }

    /**
     * Removes each file with an OsaSwInstallRemove2Req; a file that is not there is passed over.
     */
    public void removeFiles(Collection aFilePaths) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "removeFiles(Collection aFilePaths)", "aFilePaths: " + aFilePaths);
        }
        Iterator theFilePaths = aFilePaths.iterator();
        while (theFilePaths.hasNext()) {
            // The replies are not checked, so a failed removal neither throws nor stops the
            // removal of the remaining files.
            send(new OsaSwInstallRemove2Req(field((String) theFilePaths.next(), 256)));
        }
    }

    /**
     * Takes the checksum of aFilePath with OsaSwChecksumFileReq.
     */
    public ChecksumFileResultInterface checksumFile(String aFilePath) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "checksumFile(String aFilePath)", "aFilePath: " + aFilePath);
        }
        OsaSwChecksumFileRsp theResponse = new OsaSwChecksumFileRsp();
        // Only the first reply is decoded. A failed checksum comes back in the result, not as an
        // exception.
        theResponse.fromBytes((byte[]) send(new OsaSwChecksumFileReq(aFilePath, 256)).get(0));
        return theResponse;
    }

    /**
     * Checks the files of the list file aListFile with OsaSwChecksumListReq; the last reply, the
     * one that is finished, tells if the list was read.
     */
    public Vector checksumList(String aListFile) throws IOException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "checksumList(String aListFile)", "aListFile: " + aListFile);
        }
        Vector theReplies = new Vector();
        Iterator theAnswers = send(new OsaSwChecksumListReq(field(aListFile, 256))).iterator();
        while (theAnswers.hasNext()) {
            OsaSwChecksumListRsp theResponse = new OsaSwChecksumListRsp();
            theResponse.fromBytes((byte[]) theAnswers.next());
            // A reply of type 0 is a per-file result and is returned. Any other type is the
            // closing reply: it is dropped when OK, and its error is thrown otherwise.
            if (theResponse.getTypeOfResponse() == 0) {
                theReplies.add(theResponse);
            } else if (!theResponse.getChecksumOk()) {
                throw new IOException(theResponse.getErrorInfo());
            }
        }
        return theReplies;
    }

    /**
     * Sends aRequest; returns the bytes of each reply.
     */
    private Vector send(UnlinkedSignal aRequest) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "send(UnlinkedSignal aRequest)",
                    "signal: " + aRequest.getSignalNumber());
        }
        return SwInstallPeer.receive(aRequest.getSignalNumber(), aRequest.toBytes());
    }

    private static void checkInstalled(Vector anAnswers) throws IOException {
        OsaSwInstallRsp theResponse = new OsaSwInstallRsp();
        // Only the first reply is decoded. A result of 1 passes; any other result throws with the
        // file and the reason.
        theResponse.fromBytes((byte[]) anAnswers.get(0));
        if (!theResponse.isInstalled()) {
            throw new IOException(theResponse.getErrorInfo());
        }
    }

    private static byte[] field(String aText, int aLength) {
        // Makes a fixed-width byte field of aLength bytes for the signal body.
        return MaoFroTypeConverter.string2byteArray(aText, aLength);
    }
}
