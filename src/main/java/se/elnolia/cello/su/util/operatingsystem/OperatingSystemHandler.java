package se.elnolia.cello.su.util.operatingsystem;

/**
 * The operating system that the SU runs on.
 */
public class OperatingSystemHandler {

    /** OSE, which runs no device programs. */
    public static final int OSE = 0;

    /** Linux. */
    public static final int LINUX = 1;

    private OperatingSystemHandler() {
    }

    /**
     * OSE (0) when the JVM's os.name says OSE, else LINUX (1).
     */
    public static int getOperatingSystem() {
        // A missing os.name counts as LINUX. Case is ignored, so "ose" also gives OSE.
        return System.getProperty("os.name", "").toUpperCase().indexOf("OSE") >= 0 ? OSE : LINUX;
    }
}
