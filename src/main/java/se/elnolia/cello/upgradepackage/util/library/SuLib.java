package se.elnolia.cello.upgradepackage.util.library;

import java.io.File;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.util.library.Lib;

/**
 * Helpers of the SU for the data that signals and result holders carry.
 */
public class SuLib {

    private SuLib() {
    }

    /**
     * The text of a zero-terminated byte array (the whole array when it holds no zero).
     */
    public static String convertByteArrayToString(byte[] aByteArray) {
        if (Trace.valid(SuLib.class, 20)) {
            Trace.debug(SuLib.class, 20, "convertByteArrayToString(byte[] aByteArray)",
                        "aByteArray: " + SuLib.toString(aByteArray));
        }
        // A null array gives null; the trace above still runs first.
        if (aByteArray == null) {
            return null;
        }
        int theLength = 0;
        // Stops at the first zero byte, so {65, 66, 0, 67} gives "AB". The bytes are decoded with
        // the platform's default charset.
        while (theLength < aByteArray.length && aByteArray[theLength] != 0) {
            theLength++;
        }
        return new String(aByteArray, 0, theLength);
    }

    /**
     * A signal's flag: any value but 0 is true.
     */
    public static boolean convertIntToBoolean(int aValue) {
        if (Trace.valid(SuLib.class, 20)) {
            Trace.debug(SuLib.class, 20, "convertIntToBoolean(int aValue)", "aValue: " + aValue);
        }
        return aValue != 0;
    }

    /**
     * The file on this machine that a path of the node's file system is: the path under
     * the folder fs of the setting node.home (default "run").
     */
    public static File getNodeFile(String aNodePath) {
        if (Trace.valid(SuLib.class, 20)) {
            Trace.debug(SuLib.class, 20, "getNodeFile(String aNodePath)", "aNodePath: " + aNodePath);
        }
        // With node.home unset, the path "c/x" gives run/fs/c/x, which is relative to the working
        // directory.
        return new File(new File(System.getProperty("node.home", "run"), "fs"), aNodePath);
    }

    /**
     * The value of an MO's list attribute: the elements separated by ";".
     */
    public static String toList(Vector anElements) {
        StringBuffer theList = new StringBuffer();
        // An empty Vector gives "", and one element gives that element alone. [a, b] gives "a;b",
        // and a null element is written as "null".
        for (int i = 0; i < anElements.size(); i++) {
            theList.append(i == 0 ? "" : ";").append(anElements.elementAt(i));
        }
        return theList.toString();
    }

    /**
     * The text of any object; arrays are written element by element.
     */
    public static String toString(Object anObject) {
        return Lib.toString(anObject);
    }
}
