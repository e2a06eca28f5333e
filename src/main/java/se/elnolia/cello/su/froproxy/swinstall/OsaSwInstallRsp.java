package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Reply to OsaSwInstallFileReq3 and OsaSwInstallListReq3: the result (1 on success) and, on
 * failure, the file that failed and why.
 */
public class OsaSwInstallRsp extends UnlinkedSignal {

    public static final int SIGNO = 68338;

    private int myResult;
    private byte[] myFilePath = new byte[256];
    private byte[] myErrorInfo = new byte[256];

    public OsaSwInstallRsp() {
        super(SIGNO);
    }

    /**
     * True when the files were installed.
     */
    public boolean isInstalled() {
        return myResult == 1;
    }

    /**
     * The failed file and why it failed.
     */
    public String getErrorInfo() {
        return SuLib.convertByteArrayToString(myFilePath) + ": "
                + SuLib.convertByteArrayToString(myErrorInfo);
    }

    @Override
    protected void initReceive() {
        SignalInputStream theStream = getSignalInputStream();
        try {
            // The read order must follow the signal layout: a 16-bit result, then two 256-byte
            // texts.
            myResult = theStream.readU16();
            myFilePath = theStream.readS8Array(256);
            myErrorInfo = theStream.readS8Array(256);
        } catch (IOException e) {
            // A failed read is only printed. If the result itself could not be read it stays 0, so
            // isInstalled gives false.
            e.printStackTrace();
        }
    }

    /**
     * Nothing to write, since this signal is only received.
     */
    @Override
    protected void initSend() {
    }
}
