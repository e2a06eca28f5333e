// Stands in for the node platform: the stream a received signal reads its fields from, big-endian.
package enea.ose.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the fields of a received signal from its bytes; reading past the end throws EOFException.
 */
public class SignalInputStream extends DataInputStream {

    public SignalInputStream(byte[] aSignal) {
        super(new ByteArrayInputStream(aSignal));
    }

    /**
     * Reads an array of aLength S8.
     */
    public byte[] readS8Array(int aLength) throws IOException {
        byte[] theArray = new byte[aLength];
        readFully(theArray);
        return theArray;
    }

    /**
     * Reads a U16.
     */
    public int readU16() throws IOException {
        return readUnsignedShort();
    }

    /**
     * Reads a U32.
     */
    public long readU32() throws IOException {
        return readInt() & 0xFFFFFFFFL;
    }
}
