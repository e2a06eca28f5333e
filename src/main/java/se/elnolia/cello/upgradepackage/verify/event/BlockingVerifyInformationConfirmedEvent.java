package se.elnolia.cello.upgradepackage.verify.event;

/**
 * A blocking verify found the upgrade possible; the results that do not block are still told.
 */
public class BlockingVerifyInformationConfirmedEvent extends VerifyResultEvent {

    /**
     * Result i is named NAMES[i], so these 17 names must keep the order of the results; inserting
     * a name shifts every later one.
     */
    private static final String[] NAMES = {"supportedSequence", "NonSupportedPIU", "loadModuleChecksums", "FaultyPIU", "mainMPsNotOperational", "coreMPsFtcStatus", "programs", "LM_FilesNotInstalled",
        "SlotsNotConnectedToSWA", "HeapSizeInconsistent", "PoolSizeInconsistent", "RestartCounterLimitInconsistent", "RestartTimerInconsistent", "DeviceLoaderInformationInconsistent", "cAueInconsistencies", "signedSoftware", "JVM_RESTART_FROM_STATE"};

    /**
     * @param aResults Object[] the results of the checks, in the order of their names.
     */
    public BlockingVerifyInformationConfirmedEvent(Object aSource, Object... aResults) {
        super(aSource, NAMES, aResults);
    }
}
