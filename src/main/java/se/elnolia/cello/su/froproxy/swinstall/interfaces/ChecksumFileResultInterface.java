package se.elnolia.cello.su.froproxy.swinstall.interfaces;

/**
 * The answer to a checksum of one file on the node.
 */
public interface ChecksumFileResultInterface {

    /**
     * The result code: 1 when the checksum was taken.
     */
    int getResult();

    /**
     * True when the checksum was taken.
     */
    boolean getChecksumOK();

    /**
     * The checksum of the file (MD5, hexadecimal).
     */
    String getChecksum();

    /**
     * The path of the file.
     */
    String getFilePath();

    /**
     * Why the checksum could not be taken; empty when it was.
     */
    String getErrorInfo();
}
