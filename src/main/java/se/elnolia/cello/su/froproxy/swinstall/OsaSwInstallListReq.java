/*
 * Signal, number 66532, carrying login fields, an address and a 256-byte llist array. initSend
 * writes the four arrays and initReceive reads them in the same order. The layout is user_id,
 * password, ipAddress, llist.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaSwInstallListReq extends UnlinkedSignal {
    public static final int SIGNO = 66532;

    /**
     * Sizes 20, 20, 16 and 256 add up to 312 bytes and match the counts read in initReceive.
     */
    public byte[] user_id = new byte[20];
    public byte[] password = new byte[20];
    public byte[] ipAddress = new byte[16];

    public byte[] llist = new byte[256];

    public OsaSwInstallListReq() {
        super(SIGNO);
    }

    public OsaSwInstallListReq(byte[] userId,
                               byte[] password,
                               byte[] ipAddress,
                               byte[] llist) {
        super(SIGNO);

        // Null arguments keep the zero-filled defaults. Non-null arrays are copied at their own
        // length, which is what initSend then writes.
        if (userId != null) {
            this.user_id = userId.clone();
        }

        if (password != null) {
            this.password = password.clone();
        }

        if (ipAddress != null) {
            this.ipAddress = ipAddress.clone();
        }

        if (llist != null) {
            this.llist = llist.clone();
        }
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    @Override
    public void initReceive() {
        SignalInputStream signalinputstream = getSignalInputStream();
        try {
            // An IOException is printed and stops the reads, so later fields keep their earlier
            // contents.
            user_id = signalinputstream.readS8Array(20);
            password = signalinputstream.readS8Array(20);
            ipAddress = signalinputstream.readS8Array(16);
            llist = signalinputstream.readS8Array(256);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void initSend() {
        // The write order must match the read order in initReceive.
        SignalOutputStream signaloutputstream = getSignalOutputStream();
        try {
            signaloutputstream.writeS8Array(user_id);
            signaloutputstream.writeS8Array(password);
            signaloutputstream.writeS8Array(ipAddress);
            signaloutputstream.writeS8Array(llist);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

}
