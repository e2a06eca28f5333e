// Stands in for the node platform: conversions between Java types and the fields of signals.
package se.elnolia.cello.mao;

import java.util.Arrays;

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
        return Arrays.copyOf(aString.getBytes(), aLength);
    }
}
