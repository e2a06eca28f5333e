package se.elnolia.cello.su.froproxy.swinstall.interfaces;

import java.io.IOException;
import java.util.Collection;
import java.util.Vector;

/**
 * The SU's access to the node's software installation: it installs files from the FTP server
 * onto the node, removes them, and takes checksums. File paths are node paths, the source files
 * paths on the FTP server.
 */
public interface OsaSwInstallProxyAccess {

    /**
     * The access versions (e.g. "SU_4") that the software installation supports.
     */
    String[] getSupportedVersions();

    /**
     * Installs aSrcFile of the FTP server as aDestFile on the node.
     *
     * @throws IOException with the reason, when the file was not installed
     */
    void installFile(String aUserId, String aPassword, String anIpAddress, String aSrcFile,
            String aDestFile) throws IOException;

    /**
     * Installs the files that the list file aListFile on the node names, a line
     * "source destination" each.
     *
     * @throws IOException with the reason, when a file was not installed; the files before it are
     *         installed
     */
    void installList(String aUserId, String aPassword, String anIpAddress, String aListFile)
            throws IOException;

    /**
     * Removes the files (String paths) from the node.
     */
    void removeFiles(Collection aFilePaths);

    /**
     * Takes the checksum of aFilePath on the node.
     */
    ChecksumFileResultInterface checksumFile(String aFilePath);

    /**
     * Checks each file that the list file aListFile on the node names, a line
     * "loadModuleId filePath checksum" each, against its checksum.
     *
     * @return an OsaSwChecksumListRsp per file, whose getChecksumOk tells if it matched
     * @throws IOException with the reason, when the list could not be read
     */
    Vector checksumList(String aListFile) throws IOException;
}
