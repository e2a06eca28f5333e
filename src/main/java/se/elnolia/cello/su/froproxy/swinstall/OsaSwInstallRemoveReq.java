/*
 * Outgoing signal, number 66688, carrying a single source path that initSend writes. initReceive
 * reads nothing.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * OSA_SW_INSTALL_REMOVE_REQ
 */
public class OsaSwInstallRemoveReq extends UnlinkedSignal {

  public static final int SIGNO = 66688;

  private byte[] srcFile = new byte[256];

  public OsaSwInstallRemoveReq(byte[] srcFile) {
    super(SIGNO);
    // A null argument keeps the zero-filled 256-byte default. Otherwise the copy keeps the
    // caller's length, which initSend writes as it is.
    if (srcFile != null) {
      this.srcFile = srcFile.clone();
    }
  }

  @Override
  public void initReceive() {

  }

  @Override
  public void initSend() {
    SignalOutputStream signaloutputstream = getSignalOutputStream();

    try {
      signaloutputstream.writeS8Array(srcFile);
    } catch (IOException e) {
      e.printStackTrace();
    }

  }

}
