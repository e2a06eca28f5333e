/*
 * Outgoing signal, number 68804, carrying one source path. initSend writes it, and initReceive
 * reads nothing.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaSwInstallRemove2Req extends UnlinkedSignal {

	public static final int SIGNO = 68804;

	private byte[] mySrcFile = new byte[256];

	public OsaSwInstallRemove2Req(byte[] aSrcFile) {
		super(SIGNO);
		// A null argument keeps the zero-filled 256-byte default. A copy keeps the caller's
		// length.
		if (aSrcFile != null) {
			this.mySrcFile = aSrcFile.clone();
		}
	}

	@Override
	public void initReceive() {}

	@Override
	public void initSend() {
		SignalOutputStream signaloutputstream = getSignalOutputStream();
		try {
			signaloutputstream.writeS8Array(mySrcFile);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
