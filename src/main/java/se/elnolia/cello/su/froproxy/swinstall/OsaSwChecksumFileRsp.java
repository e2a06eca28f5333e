/*
 * Incoming response, signal number 68898, giving the checksum result for one file through
 * ChecksumFileResultInterface. initReceive reads a 16-bit result and three fixed-size byte fields
 * in wire order. The getters turn the byte fields into strings with SuLib.convertByteArrayToString
 * and derive the OK flag from result. initSend writes nothing.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.su.froproxy.swinstall.interfaces.ChecksumFileResultInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class OsaSwChecksumFileRsp extends UnlinkedSignal implements ChecksumFileResultInterface{
	private static final int SIGNO = 68898;

	private int result;
	/**
	 * Sizes 33, 256 and 256 match the counts read in initReceive. The arrays stay zero-filled
	 * until a signal is received.
	 */
	private byte[] checksum = new byte[33];
	private byte[] filePath = new byte[256];
	private byte[] errorInfo = new byte[256];

	public OsaSwChecksumFileRsp() {
		super(SIGNO);
	}

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	@Override
	public int getResult() {
		return result;
	}

	@Override
	public boolean getChecksumOK() {
		// The flag comes from SuLib.convertIntToBoolean applied to the raw result, the same value
		// that getResult returns.
		return SuLib.convertIntToBoolean( result ); 
	}


	@Override
	public String getChecksum() {
		return SuLib.convertByteArrayToString(checksum);
	}

	@Override
	public String getFilePath() {
		return SuLib.convertByteArrayToString(filePath);
	}

	@Override
	public String getErrorInfo() {
		// When result is 1, an empty string is returned whatever errorInfo holds.
		if (result == 1){
		      return "";
		    }

		    return SuLib.convertByteArrayToString(
		        errorInfo);
	}

	@Override
	protected void initReceive() {
		SignalInputStream signalinputstream = getSignalInputStream();
		try {
			// The reads run in the order result, checksum, filePath, errorInfo, and that order is
			// the byte layout, so reordering would misread every later field. readU16 gives a
			// value from 0 to 65535.
			result = signalinputstream.readU16();
			checksum = signalinputstream.readS8Array(33);
			filePath = signalinputstream.readS8Array(256);
			errorInfo = signalinputstream.readS8Array(256);

			if ( Trace.valid( this.getClass(), 20 )) {
				Trace.debug( this.getClass(),
						20,
						"initReceive( )",
						"result: " + result +
						"\n\t ----- these attributes in string format --------------" +
						"\n\tchecksum: " + SuLib.convertByteArrayToString( checksum ) + 
						"\n\tfilePath: " + SuLib.convertByteArrayToString( filePath ) + 
						"\n\terrorInfo: " + SuLib.convertByteArrayToString( errorInfo )); 
			}

		} catch (IOException e) {
			// If a read fails, the exception is printed and the fields after the failing read keep
			// their earlier values.
			e.printStackTrace();
		}
	}

	@Override
	public void initSend() {

	}

	@Override
	public String toString() {
		// toString goes through the getters, so errorInfo prints as empty when result is 1.
		return "\n\tchecksumOK: " + getChecksumOK() + 
				"\n\tchecksum: " + getChecksum() + 
				"\n\tfilePath: " + getFilePath() + 
				"\n\terrorInfo: " + getErrorInfo();
	}

}
