/*
 * Incoming signal, number 67381, reporting checksum results. initReceive reads two unsigned 32-bit
 * values and then four fixed-size byte fields into public fields, in wire order. The getters
 * convert the byte fields with SuLib.convertByteArrayToString and the success value with
 * SuLib.convertIntToBoolean. The second constructor fills the same fields directly, and initSend
 * writes nothing.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class OsaSwChecksumListRsp extends UnlinkedSignal {

    public static final int SIGNO = 67381;

    /**
     * Both values arrive as U32 but are stored as int, so a wire value of 4294967295 reads back as
     * -1.
     */
    public int finished; /* U32 */
    public int successOneFile; /* U32 */
    public byte[] loadModuleId = new byte[256];
    public byte[] filePath = new byte[256];
    /**
     * Array sizes 256, 256, 7 and 256 match the counts read in initReceive.
     */
    public byte[] piuLinkHandlerName = new byte[7];
    public byte[] errorInfo = new byte[256];

    public OsaSwChecksumListRsp() {
        super(SIGNO);
    }

    /**
     * Null arguments keep the zero-filled defaults. Non-null arrays are copied at their own
     * length, with no trimming or padding.
     */
    public OsaSwChecksumListRsp(int finished,
                                int successOneFile,
                                byte[] loadModuleId, /* byte[256] */
                                byte[] filePath, /* byte[256] */
                                byte[] piuLinkHandlerName, /* byte[7] */
                                byte[] errorInfo /* byte[256] */) {
        super(SIGNO);

        this.finished = finished;
        this.successOneFile = successOneFile;

        if (loadModuleId != null) {
            this.loadModuleId = loadModuleId.clone();
        }

        if (filePath != null) {
            this.filePath = filePath.clone();
        }

        if (piuLinkHandlerName != null) {
            this.piuLinkHandlerName = piuLinkHandlerName.clone();
        }

        if (errorInfo != null) {
            this.errorInfo = errorInfo.clone();
        }
    }

    /**
     * The result is derived from successOneFile, not from finished.
     */
    public boolean getChecksumOk() {
        return SuLib.convertIntToBoolean(successOneFile);
    }

    public String getErrorInfo() {
        return SuLib.convertByteArrayToString(errorInfo);
    }

    public String getFilePath() {
        return SuLib.convertByteArrayToString(filePath);
    }

    public String getLoadModuleId() {
        return SuLib.convertByteArrayToString(loadModuleId);
    }

    public String getPiuLinkHandlerName() {
        return SuLib.convertByteArrayToString(piuLinkHandlerName);
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    /**
     * Returns finished unchanged, and the caller decides what the value means.
     */
    public int getTypeOfResponse() {
        return finished;
    }

    @Override
    public void initReceive() {
        SignalInputStream signalinputstream = getSignalInputStream();

        try {
			// The reads run in the order finished, successOneFile, loadModuleId, filePath,
			// piuLinkHandlerName, errorInfo, which fixes the layout. An IOException is printed and
			// stops the remaining reads, so those fields keep their earlier values.
			finished = (int) signalinputstream.readU32();
			successOneFile = (int) signalinputstream.readU32();
            loadModuleId = signalinputstream.readS8Array(256);
            filePath = signalinputstream.readS8Array(256);
            piuLinkHandlerName = signalinputstream.readS8Array(7);
            errorInfo = signalinputstream.readS8Array(256);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void initSend() {

    }
}
