// Stands in for the node platform: the OSE program that serves the software-install signals.
package se.elnolia.cello.ose;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

import se.elnolia.cello.mao.MaoFroTypeConverter;

/**
 * Answers each software-install request signal, read from its bytes, with the bytes of its reply
 * signals, doing the work on this machine. The node's file system is the folder
 * <code>${node.home}/fs</code> (setting node.home, default "run"), the FTP server the folder of
 * the setting node.ftp (default <code>${node.home}/ftp</code>); the address in a request is not
 * dialled. Paths in signals lie under these folders. Checksums are MD5, in hexadecimal.
 */
public class SwInstallPeer {

    private static final int INSTALL_FILE = 68336;
    private static final int INSTALL_LIST = 68337;
    private static final int REMOVE = 68804;
    private static final int CHECKSUM_FILE = 68897;
    private static final int CHECKSUM_LIST = 67380;

    /** User id, password and address of an install request: the FTP server is a folder. */
    private static final int LOGIN_LENGTH = 255 + 20 + 16;

    private SwInstallPeer() {
    }

    /**
     * The access versions served: the setting swinstall.versions, default "SU_1,SU_2,SU_3,SU_4".
     */
    public static String[] getSupportedVersions() {
        return System.getProperty("swinstall.versions", "SU_1,SU_2,SU_3,SU_4").split(",");
    }

    /**
     * Answers the request signal aSignalNumber with the bytes of each reply (none for a remove).
     */
    public static Vector receive(int aSignalNumber, byte[] aSignal) {
        SignalInputStream theRequest = new SignalInputStream(aSignal);
        Vector theAnswers = new Vector();
        try {
            switch (aSignalNumber) {
            case INSTALL_FILE:
                theRequest.readS8Array(LOGIN_LENGTH);
                String theSrcFile = text(theRequest.readS8Array(256));
                theAnswers.add(installed(theSrcFile, install(theSrcFile, text(theRequest.readS8Array(256)))));
                break;
            case INSTALL_LIST:
                theRequest.readS8Array(LOGIN_LENGTH);
                theAnswers.add(installList(text(theRequest.readS8Array(256))));
                break;
            case REMOVE:
                nodeFile(text(theRequest.readS8Array(256))).delete();
                break;
            case CHECKSUM_FILE:
                theAnswers.add(checksumFile(text(theRequest.readS8Array(theRequest.available()))));
                break;
            case CHECKSUM_LIST:
                checksumList(text(theRequest.readS8Array(theRequest.available())), theAnswers);
                break;
            default:
                throw new IllegalArgumentException("No such request signal: " + aSignalNumber);
            }
        } catch (IOException e) {
            throw (IllegalArgumentException) new IllegalArgumentException("Malformed signal " + aSignalNumber).initCause(e);
        }
        return theAnswers;
    }

    /**
     * Copies aSrcFile of the FTP server to aDestFile on the node; returns why it failed, or null.
     */
    private static String install(String aSrcFile, String aDestFile) {
        File theSource = new File(System.getProperty("node.ftp", new File(home(), "ftp").getPath()), aSrcFile);
        if (!theSource.isFile()) {
            return "No such file on the FTP server";
        }
        File theDest = nodeFile(aDestFile);
        try {
            theDest.getParentFile().mkdirs();
            byte[] theBytes = read(theSource);
            OutputStream theOut = new FileOutputStream(theDest);
            try {
                theOut.write(theBytes);
            } finally {
                theOut.close();
            }
            return null;
        } catch (IOException e) {
            return "Not written: " + e;
        }
    }

    private static byte[] installList(String aListFile) throws IOException {
        try {
            Vector theLines = lines(aListFile);
            for (int i = 0; i < theLines.size(); i++) {
                String[] theFiles = (String[]) theLines.elementAt(i);
                if (theFiles.length == 2) {
                    String theError = install(theFiles[0], theFiles[1]);
                    if (theError != null) {
                        return installed(theFiles[0], theError);
                    }
                }
            }
            return installed("", null);
        } catch (IOException e) {
            return installed(aListFile, "No such list: " + e.getMessage());
        }
    }

    /**
     * The install reply: result U16 (1 on success), file path and error info of 256 bytes.
     */
    private static byte[] installed(String aFile, String anError) throws IOException {
        SignalOutputStream theReply = new SignalOutputStream();
        theReply.writeU16(anError == null ? 1 : 0);
        theReply.writeS8Array(field(aFile, 256));
        theReply.writeS8Array(field(anError == null ? "" : anError, 256));
        return theReply.toByteArray();
    }

    /**
     * The checksum file reply: result U16, checksum 33, file path 256, error info 256 bytes.
     */
    private static byte[] checksumFile(String aFile) throws IOException {
        String theChecksum = checksum(aFile);
        SignalOutputStream theReply = new SignalOutputStream();
        theReply.writeU16(theChecksum == null ? 0 : 1);
        theReply.writeS8Array(field(theChecksum == null ? "" : theChecksum, 33));
        theReply.writeS8Array(field(aFile, 256));
        theReply.writeS8Array(field(theChecksum == null ? "No such file" : "", 256));
        return theReply.toByteArray();
    }

    /**
     * A checksum list reply per line "loadModuleId filePath checksum" of the list, then the
     * finished one, whose success tells if the list was read.
     */
    private static void checksumList(String aListFile, Vector anAnswers) throws IOException {
        String theError = "";
        try {
            Vector theLines = lines(aListFile);
            for (int i = 0; i < theLines.size(); i++) {
                String[] theFields = (String[]) theLines.elementAt(i);
                if (theFields.length == 3) {
                    String theChecksum = checksum(theFields[1]);
                    boolean isMatched = theFields[2].equalsIgnoreCase(theChecksum);
                    anAnswers.add(checksumListReply(0, isMatched, theFields[0], theFields[1],
                            isMatched ? "" : theChecksum == null ? "No such file" : "Checksum mismatch"));
                }
            }
        } catch (IOException e) {
            theError = "No such list: " + e.getMessage();
        }
        anAnswers.add(checksumListReply(1, theError.length() == 0, "", aListFile, theError));
    }

    /**
     * finished U32, successOneFile U32, loadModuleId 256, filePath 256, PIU link handler name 7,
     * error info 256 bytes.
     */
    private static byte[] checksumListReply(int aFinished, boolean isSuccess, String aLoadModuleId,
            String aFile, String anError) throws IOException {
        SignalOutputStream theReply = new SignalOutputStream();
        theReply.writeU32(aFinished);
        theReply.writeU32(isSuccess ? 1 : 0);
        theReply.writeS8Array(field(aLoadModuleId, 256));
        theReply.writeS8Array(field(aFile, 256));
        theReply.writeS8Array(new byte[7]);
        theReply.writeS8Array(field(anError, 256));
        return theReply.toByteArray();
    }

    /**
     * The MD5 of the node file aFile in hexadecimal, or null when it can't be read.
     */
    private static String checksum(String aFile) {
        try {
            byte[] theDigest = MessageDigest.getInstance("MD5").digest(read(nodeFile(aFile)));
            String theHex = new BigInteger(1, theDigest).toString(16);
            while (theHex.length() < 32) {
                theHex = "0" + theHex;
            }
            return theHex;
        } catch (IOException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * The fields, split at white space, of each line of the node file aListFile.
     */
    private static Vector lines(String aListFile) throws IOException {
        Vector theLines = new Vector();
        BufferedReader theList = new BufferedReader(new FileReader(nodeFile(aListFile)));
        try {
            for (String theLine = theList.readLine(); theLine != null; theLine = theList.readLine()) {
                theLines.add(theLine.trim().split("\\s+"));
            }
        } finally {
            theList.close();
        }
        return theLines;
    }

    private static byte[] read(File aFile) throws IOException {
        InputStream theIn = new FileInputStream(aFile);
        try {
            ByteArrayOutputStream theBytes = new ByteArrayOutputStream();
            byte[] theBuffer = new byte[8192];
            for (int n = theIn.read(theBuffer); n >= 0; n = theIn.read(theBuffer)) {
                theBytes.write(theBuffer, 0, n);
            }
            return theBytes.toByteArray();
        } finally {
            theIn.close();
        }
    }

    private static File home() {
        return new File(System.getProperty("node.home", "run"));
    }

    private static File nodeFile(String aPath) {
        return new File(new File(home(), "fs"), aPath);
    }

    private static String text(byte[] aField) {
        String theText = new String(aField);
        int theEnd = theText.indexOf(0);
        return theEnd < 0 ? theText : theText.substring(0, theEnd);
    }

    private static byte[] field(String aText, int aLength) {
        return MaoFroTypeConverter.string2byteArray(aText, aLength);
    }
}
