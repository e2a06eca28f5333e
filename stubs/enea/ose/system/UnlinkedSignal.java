// Stands in for the node platform: a signal sent to or received from another OSE process as bytes.
package enea.ose.system;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

/**
 * A signal with its number. A subclass writes its fields in initSend and reads them in
 * initReceive, in the same order.
 */
public abstract class UnlinkedSignal {

    private final int mySignalNumber;
    private SignalOutputStream myOutputStream;
    private SignalInputStream myInputStream;

    protected UnlinkedSignal(int aSignalNumber) {
        mySignalNumber = aSignalNumber;
    }

    /**
     * The signal number.
     */
    public int getSignalNumber() {
        return mySignalNumber;
    }

    /**
     * Writes the fields to getSignalOutputStream.
     */
    protected abstract void initSend();

    /**
     * Reads the fields from getSignalInputStream.
     */
    protected abstract void initReceive();

    /**
     * The stream of the signal being sent.
     */
    public SignalOutputStream getSignalOutputStream() {
        return myOutputStream;
    }

    /**
     * The stream of the signal received.
     */
    public SignalInputStream getSignalInputStream() {
        return myInputStream;
    }

    /**
     * The bytes of the signal to send, as initSend writes them.
     */
    public byte[] toBytes() {
        myOutputStream = new SignalOutputStream();
        initSend();
        return myOutputStream.toByteArray();
    }

    /**
     * Fills the signal from the bytes received, through initReceive.
     */
    public void fromBytes(byte[] aSignal) {
        myInputStream = new SignalInputStream(aSignal);
        initReceive();
    }
}
