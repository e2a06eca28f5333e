// Stands in for the node platform: the stream a signal writes its fields to, big-endian.
package enea.ose.io;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Collects the bytes of a signal being sent.
 */
public class SignalOutputStream extends DataOutputStream {

    public SignalOutputStream() {
        super(new ByteArrayOutputStream());
    }

    /**
     * Writes an array of S8 as it stands.
     */
    public void writeS8Array(byte[] anArray) throws IOException {
        write(anArray);
    }

    /**
     * Writes the low 16 bits of a U16.
     */
    public void writeU16(int aValue) throws IOException {
        writeShort(aValue);
    }

    /**
     * Writes the low 32 bits of a U32.
     */
    public void writeU32(long aValue) throws IOException {
        writeInt((int) aValue);
    }

    /**
     * The bytes written so far.
     */
    public byte[] toByteArray() {
        return ((ByteArrayOutputStream) out).toByteArray();
    }
}
