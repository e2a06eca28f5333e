/*
 * Signal, number 68337, with the same four fields and order as the 66532 request, but with a
 * 255-byte user_id. initSend writes the arrays in sequence, and the protected initReceive reads
 * them back with matching sizes.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaSwInstallListReq3 extends UnlinkedSignal {
  public static final int SIGNO = 68337;


  /**
   * With a 255-byte user_id the fields total 547 bytes, compared with 312 for the 20-byte layout,
   * and every later field starts 235 bytes further on.
   */
  public byte[] user_id = new byte[255];
  public byte[] password = new byte[20];
  public byte[] ipAddress = new byte[16];

  public byte[] llist = new byte[256];

  public OsaSwInstallListReq3() {
    super(SIGNO);
  }

  public OsaSwInstallListReq3(byte[] userId,
                             byte[] password,
                             byte[] ipAddress,
                             byte[] llist) {
    super(SIGNO);
    
    // Null arguments keep the zero-filled defaults. Non-null arrays are copied at their own
    // length.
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
  protected void initReceive() {
    SignalInputStream signalinputstream = getSignalInputStream();
    try {
    // An IOException is printed, and the fields after the failing read stay unchanged.
    user_id = signalinputstream.readS8Array(255);
    password = signalinputstream.readS8Array(20);
    ipAddress = signalinputstream.readS8Array(16);
    llist = signalinputstream.readS8Array(256);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  @Override
  protected void initSend() {
    // The write order user_id, password, ipAddress, llist must match initReceive.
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
