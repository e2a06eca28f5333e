package se.elnolia.cello.upgradepackage.verify.event;

/**
 * A verify upgrade found the upgrade possible; the results that do not block are still told.
 */
public class VerifyInformationConfirmedEvent extends VerifyResultEvent {

    /**
     * Result i is named NAMES[i]; these 18 names, with preUpgradeExecuted before signedSoftware,
     * must keep the order of the results.
     */
    private static final String[] NAMES = {"validSequences", "NonSupportedPIU", "loadModuleChecksums", "FaultyPIU", "mainMPsNotOperational", "coreMPsFtcStatus", "programs", "LM_FilesNotInstalled",
        "SlotsNotConnectedToSWA", "HeapSizeInconsistent", "PoolSizeInconsistent", "RestartCounterLimitInconsistent", "RestartTimerInconsistent", "DeviceLoaderInformationInconsistent", "cAueInconsistencies", "preUpgradeExecuted", "signedSoftware", "JVM_RESTART_FROM_STATE"};

    /**
     * @param aResults Object[] the results of the checks, in the order of their names.
     */
    public VerifyInformationConfirmedEvent(Object aSource, Object... aResults) {
        super(aSource, NAMES, aResults);
    }
}
