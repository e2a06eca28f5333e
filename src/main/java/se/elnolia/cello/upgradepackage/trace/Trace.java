package se.elnolia.cello.upgradepackage.trace;

import se.elnolia.cello.mao.UpgradeTrace;

/**
 * The SU's trace, over the platform's trace: debug lines are written to standard
 * error when the level of the class is on (the setting that UpgradeTrace reads);
 * information, warnings, errors and log lines are always written.
 */
public class Trace {

    /**
     * Only static methods; no instance is ever made.
     */
    private Trace() {
    }

    /**
     * Tells whether the trace level is on for the class.
     */
    public static boolean valid(Class aClass, int aLevel) {
        // Callers check this before debug, so that a message string is built only when the level
        // is on.
        return UpgradeTrace.valid(aClass, aLevel);
    }

    /**
     * Writes a debug line when the level is on.
     */
    public static void debug(Class aClass, int aLevel, String aMethod) {
        UpgradeTrace.debug(aClass, aLevel, aMethod);
    }

    /**
     * Writes a debug line with a message when the level is on.
     */
    public static void debug(Class aClass, int aLevel, String aMethod, String aMessage) {
        UpgradeTrace.debug(aClass, aLevel, aMethod, aMessage);
    }

    /**
     * Writes a debug line of the upgrade DB; the caller has checked that the level is on.
     */
    public static void debug(String aMethod, String aMessage) {
        // No class is passed, so no per-class level is checked here.
        UpgradeTrace.write("DEBUG", null, aMethod, aMessage);
    }

    /**
     * Writes an information line.
     */
    public static void info(Class aClass, String aMethod, String aMessage) {
        UpgradeTrace.info(aClass, aMethod, aMessage);
    }

    /**
     * Writes a warning line.
     */
    public static void warning(Class aClass, String aMethod, String aMessage) {
        UpgradeTrace.warning(aClass, aMethod, aMessage);
    }

    /**
     * Writes an error line.
     */
    public static void error(Class aClass, String aMethod, String aMessage) {
        // Without a throwable, the line goes through write with the kind "ERROR" and has no stack
        // trace.
        UpgradeTrace.write("ERROR", aClass, aMethod, aMessage);
    }

    /**
     * Writes an error line with the stack trace of the throwable.
     */
    public static void error(Class aClass, String aMethod, String aMessage, Throwable aThrowable) {
        UpgradeTrace.error(aClass, aMethod, aMessage, aThrowable);
    }

    /**
     * Writes a line of the node's log.
     */
    public static void log1(Class aClass, String aMethod, String aMessage) {
        // Written with the kind "LOG" whatever the trace levels are.
        UpgradeTrace.write("LOG", aClass, aMethod, aMessage);
    }
}
