/*
 * Outgoing signal, number 68897, that carries one file path as a byte array. initSend writes that
 * array to the signal's output stream, and initReceive reads nothing.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.mao.MaoFroTypeConverter;

public class OsaSwChecksumFileReq extends UnlinkedSignal {

    public static final int SIGNO = 68897;



    public byte[] filePath = new byte[256];

    public OsaSwChecksumFileReq() {
        super(SIGNO);
    }

    public OsaSwChecksumFileReq(String filePath, int length) {
        super(SIGNO);
        // MaoFroTypeConverter.string2byteArray builds the byte form of the path at the given
        // length, and that array replaces the 256-byte default.
        this.filePath = MaoFroTypeConverter.string2byteArray(filePath, length);
    }

    public OsaSwChecksumFileReq(byte[] filePath) {
        super(SIGNO);

        // A null argument keeps the zero-filled 256-byte default. A copy keeps the caller's own
        // length, and initSend writes it as it is.
        if (filePath != null) {
            this.filePath = filePath.clone();
        }
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    @Override
    public void initReceive() {

    }

    @Override
    public void initSend() {
        SignalOutputStream signaloutputstream = getSignalOutputStream();
        // An IOException is only printed, and initSend returns normally.
        try {
            signaloutputstream.writeS8Array(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
