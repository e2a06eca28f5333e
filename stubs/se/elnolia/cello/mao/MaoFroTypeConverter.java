// Stands in for the node platform: conversions between Java types and the fields of signals.
package se.elnolia.cello.mao;

/**
 * Converts Java values to signal fields.
 */
public class MaoFroTypeConverter {

    private MaoFroTypeConverter() {
    }

    /**
     * The bytes of aString in a zero-padded array of aLength, cut at aLength.
     */
    public static byte[] string2byteArray(String aString, int aLength) {
        byte[] theBytes = aString.getBytes();
        byte[] theField = new byte[aLength];
        System.arraycopy(theBytes, 0, theField, 0, Math.min(theBytes.length, aLength));
        return theField;
    }
}
