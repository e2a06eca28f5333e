/*
 * Incoming indication, number 68755, reporting an error with a cause code, a 7-byte name, a path
 * and error text. initReceive reads these in that order, and the getters convert the byte fields
 * to strings through SuLib.convertByteArrayToString. The four-argument constructor fills the same
 * fields directly, and initSend writes nothing.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class OsaVerifySswConfErrorInd extends UnlinkedSignal {

  public static final int SIGNO = 68755;
  
  /**
   * The readU32 result is stored in a long. The value starts at 1 until a constructor or
   * initReceive sets it.
   */
  public long sswCause = 1;
  public byte[] piuLinkHandlerName = new byte[7];
  public byte[] filePath = new byte[256];
  public byte[] errorInfo = new byte[256];

  public OsaVerifySswConfErrorInd() {
    super(SIGNO);
  }

  public OsaVerifySswConfErrorInd(long sswCause,
                                  byte[] piuLinkHandlerName,
                                  byte[] filePath,
                                  byte[] errorInfo) {
    super(SIGNO);
    this.sswCause = sswCause;
    if (piuLinkHandlerName != null) {
      this.piuLinkHandlerName = piuLinkHandlerName.clone();
    }
    
    if (filePath != null) {
      this.filePath = filePath.clone();
    }

    if (errorInfo != null) {
      this.errorInfo = errorInfo.clone();
    }

  }

  public String getErrorInfo() {
    return SuLib.convertByteArrayToString(errorInfo);
  }

  public String getFilePath() {
    return SuLib.convertByteArrayToString(filePath);
  }

  public String getPiuLinkHandlerName() {
    return SuLib.convertByteArrayToString(piuLinkHandlerName);
  }

  /**
   * The cast keeps only the low 32 bits, so a cause of 4294967295 comes back as -1.
   */
  public int getIndicationErrorReason() {
    return (int) sswCause;
  }

  @Override
  public int getSignalNumber() {
    return SIGNO;
   }

  @Override
  public void initReceive() {
    SignalInputStream signalinputstream = getSignalInputStream();
    try {
      // The reads run in the order sswCause, piuLinkHandlerName, filePath, errorInfo, which fixes
      // the layout. A failed read is printed, and the later fields stay unchanged.
      sswCause = signalinputstream.readU32();
      piuLinkHandlerName = signalinputstream.readS8Array(7);
      filePath = signalinputstream.readS8Array(256);
      errorInfo = signalinputstream.readS8Array(256);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void initSend() {

  }

}
