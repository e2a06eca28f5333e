/*
 * Signal, number 66530, that asks for one file to be installed. It carries login fields, an
 * address, and source and destination paths as fixed byte arrays. initSend writes the five arrays
 * in order, and initReceive reads them back in the same order with the same sizes, so both
 * directions share one layout.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaSwInstallFileReq extends UnlinkedSignal {
  public static final int SIGNO = 66530;


  /**
   * Sizes 20, 20, 16, 256 and 256 match the counts in initReceive, but initSend writes whatever
   * arrays the fields hold at that time.
   */
  public byte[] user_id = new byte[20];
  public byte[] password = new byte[20];
  public byte[] ipAddress = new byte[16];

  public byte[] srcFile = new byte[256];
  public byte[] destFile = new byte[256];

  public OsaSwInstallFileReq() {
    super(SIGNO);
  }

  public OsaSwInstallFileReq(byte[] userId,
                             byte[] password,
                             byte[] ipAddress,
                             byte[] srcFile,
                             byte[] destFile) {
    super(SIGNO);

    // Each null argument keeps its zero-filled default. Non-null arrays are copied, so later
    // changes the caller makes to its own arrays do not reach the signal.
    if (userId != null) {
      this.user_id = userId.clone();
    }

    if (password != null) {
      this.password = password.clone();
    }

    if (ipAddress != null) {
      this.ipAddress = ipAddress.clone();
    }

    if (srcFile != null) {
      this.srcFile = srcFile.clone();
    }
    
    if (destFile != null) {
      this.destFile = destFile.clone();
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
      // An IOException is printed and ends the reads, so the later fields keep their earlier
      // contents.
      user_id = signalinputstream.readS8Array(20);
      password = signalinputstream.readS8Array(20);
      ipAddress = signalinputstream.readS8Array(16);
      srcFile = signalinputstream.readS8Array(256);
      destFile = signalinputstream.readS8Array(256);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void initSend() {
    // The order user_id, password, ipAddress, srcFile, destFile must match initReceive, or the
    // receiver splits the bytes at the wrong places.
    SignalOutputStream signaloutputstream = getSignalOutputStream();
    try {
      signaloutputstream.writeS8Array(user_id);
      signaloutputstream.writeS8Array(password);
      signaloutputstream.writeS8Array(ipAddress);
      signaloutputstream.writeS8Array(srcFile);
      signaloutputstream.writeS8Array(destFile);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
 }

}
