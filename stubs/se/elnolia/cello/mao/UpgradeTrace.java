// Stands in for the node platform: the platform's trace, writing to standard error.
package se.elnolia.cello.mao;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Trace of the node platform. A level of a class is on when the setting
 * <code>su.trace</code> (a system property, else the environment variable SU_TRACE)
 * names it: entries split by ';', each <code>class:levels</code>, where class is a
 * simple or full class name or <code>*</code>, and levels are numbers split by ','
 * or <code>all</code>. Example: <code>*:20;UpgradeCoordinator:all</code>.
 */
public class UpgradeTrace {

    private UpgradeTrace() {
    }

    /**
     * Tells whether the level is on for the class.
     */
    public static boolean valid(Class aClass, int aLevel) {
        String theSetting = System.getProperty("su.trace", System.getenv("SU_TRACE"));
        if (theSetting == null || aClass == null) {
            return false;
        }
        String[] theEntries = theSetting.split(";");
        for (int i = 0; i < theEntries.length; i++) {
            String theEntry = theEntries[i];
            int theColon = theEntry.lastIndexOf(':');
            String theName = theColon < 0 ? theEntry.trim() : theEntry.substring(0, theColon).trim();
            String theLevels = theColon < 0 ? "all" : theEntry.substring(theColon + 1);
            if (theName.equals("*") || theName.equals(aClass.getName()) || theName.equals(aClass.getSimpleName())) {
                String[] theLevelList = theLevels.split(",");
                for (int j = 0; j < theLevelList.length; j++) {
                    if (theLevelList[j].trim().equals("all") || theLevelList[j].trim().equals(String.valueOf(aLevel))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Writes a debug line when the level is on.
     */
    public static void debug(Class aClass, int aLevel, String aMethod) {
        debug(aClass, aLevel, aMethod, "");
    }

    /**
     * Writes a debug line with a message when the level is on.
     */
    public static void debug(Class aClass, int aLevel, String aMethod, String aMessage) {
        if (valid(aClass, aLevel)) {
            write("DEBUG" + aLevel, aClass, aMethod, aMessage);
        }
    }

    /**
     * Writes an information line.
     */
    public static void info(Class aClass, String aMethod, String aMessage) {
        write("INFO", aClass, aMethod, aMessage);
    }

    /**
     * Writes a warning line.
     */
    public static void warning(Class aClass, String aMethod, String aMessage) {
        write("WARNING", aClass, aMethod, aMessage);
    }

    /**
     * Writes an error line with the stack trace of the throwable.
     */
    public static void error(Class aClass, String aMethod, String aMessage, Throwable aThrowable) {
        StringWriter theStackTrace = new StringWriter();
        if (aThrowable != null) {
            aThrowable.printStackTrace(new PrintWriter(theStackTrace));
        }
        write("ERROR", aClass, aMethod, aMessage + "\n" + theStackTrace);
    }

    /**
     * Writes one trace line to standard error.
     */
    public static void write(String aKind, Class aClass, String aMethod, String aMessage) {
        System.err.println("[" + aKind + "] " + (aClass == null ? "" : aClass.getName()) + "." + aMethod
                + (aMessage == null || aMessage.length() == 0 ? "" : ": " + aMessage));
    }
}
