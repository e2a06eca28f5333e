// Stands in for the node platform: its small library of helpers.
package se.elnolia.cello.util.library;

import java.util.Arrays;

/**
 * Helpers of the node platform.
 */
public class Lib {

    private Lib() {
    }

    /**
     * Text of any object; arrays are written element by element.
     */
    public static String toString(Object anObject) {
        if (anObject instanceof Object[]) {
            return Arrays.deepToString((Object[]) anObject);
        }
        if (anObject instanceof int[]) {
            return Arrays.toString((int[]) anObject);
        }
        if (anObject instanceof byte[]) {
            return Arrays.toString((byte[]) anObject);
        }
        return String.valueOf(anObject);
    }
}
