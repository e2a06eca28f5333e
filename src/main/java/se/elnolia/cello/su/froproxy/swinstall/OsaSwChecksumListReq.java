/*
 * Outgoing signal, number 67380, that carries one byte array named checksumList. initSend writes
 * it to the output stream, and initReceive reads nothing.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaSwChecksumListReq extends UnlinkedSignal {

    public static final int SIGNO = 67380;
    public byte[] checksumList = new byte[256];

    public OsaSwChecksumListReq() {
        super(SIGNO);
    }

    public OsaSwChecksumListReq(byte[] checksumList) {
        super(SIGNO);

        // A null argument keeps the zero-filled 256-byte default. Otherwise a copy is kept at the
        // caller's length, and that length is what gets written.
        if (checksumList != null) {
            this.checksumList = checksumList.clone();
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
        try {
            signaloutputstream.writeS8Array(checksumList);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
