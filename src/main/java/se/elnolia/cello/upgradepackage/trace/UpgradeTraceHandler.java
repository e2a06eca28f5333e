package se.elnolia.cello.upgradepackage.trace;

/**
 * Holds the trace information data of the SU.
 */
public class UpgradeTraceHandler {

    /**
     * Created when the class loads, so instance() never returns null and needs no lock.
     */
    private static final UpgradeTraceHandler ourInstance = new UpgradeTraceHandler();

    /**
     * Final, so every caller of getTraceInfoData shares this one object.
     */
    private final TraceInfoData myTraceInfoData = new TraceInfoData();

    private UpgradeTraceHandler() {
    }

    /**
     * The one handler of the node.
     */
    public static UpgradeTraceHandler instance() {
        return ourInstance;
    }

    /**
     * The trace information data.
     */
    public TraceInfoData getTraceInfoData() {
        return myTraceInfoData;
    }
}
