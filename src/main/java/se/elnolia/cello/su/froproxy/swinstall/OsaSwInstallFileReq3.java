/*
 * Signal, number 68336, with the same five fields and field order as the 66530 install-file
 * request, except that user_id is 255 bytes instead of 20. initSend writes the arrays in sequence,
 * and initReceive reads them back with matching sizes. Both methods are protected here.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaSwInstallFileReq3 extends UnlinkedSignal {
  public static final int SIGNO = 68336;


  /**
   * The 255-byte user_id shifts every later field by 235 bytes compared with the 20-byte layout,
   * so the two signal numbers must not be mixed.
   */
  public byte[] user_id = new byte[255];
  public byte[] password = new byte[20];
  public byte[] ipAddress = new byte[16];

  public byte[] srcFile = new byte[256];
  public byte[] destFile = new byte[256];

  public OsaSwInstallFileReq3() {
    super(SIGNO);
  }

  public OsaSwInstallFileReq3(byte[] userId,
                             byte[] password,
                             byte[] ipAddress,
                             byte[] srcFile,
                             byte[] destFile) {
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
  protected void initReceive() {
    SignalInputStream signalinputstream = getSignalInputStream();
    try {
      // The read sizes 255, 20, 16, 256 and 256 give 803 bytes in total. A failing read is
      // printed, and the remaining fields stay unchanged.
      user_id = signalinputstream.readS8Array(255);
      password = signalinputstream.readS8Array(20);
      ipAddress = signalinputstream.readS8Array(16);
      srcFile = signalinputstream.readS8Array(256);
      destFile = signalinputstream.readS8Array(256);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  @Override
  protected void initSend() {
    // The write order must match the read order in initReceive.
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
