package se.elnolia.cello.upgradepackage.verify.event;

import se.elnolia.cello.upgradepackage.verify.VerifyHelper;

/**
 * A blocking verify found the upgrade not possible; the names of blocking results are those of VerifyInfoValue.
 */
public class BlockingVerifyInformationRejectedEvent extends VerifyResultEvent {

    /**
     * Result i is named NAMES[i], so these 33 names must keep the order of the results; inserting
     * a name shifts every later one.
     */
    private static final String[] NAMES = {"supportedSequence", "NotSupportedSubrackType", "MaximumNumberOfCVsWillBeExceeded", "LoadModuleChecksumVerificationFailed", "origUcfChecksum", "UCF_checksum_ver_failed",
        "NonSupportedPIU", "FaultyPIU", "mainMPsNotOperational", "coreMPsFtcStatus", "piusWithoutInitialConfiguration", "programs", "LM_FilesNotInstalled",
        "SlotsNotConnectedToSWA", "SWA_ConnectionsNotAllowed", "PiuTypeLoadlistInconsistent", "PiuTypeNotUnique", "ProgramInstancesInconsistent", "HeapSizeInconsistent", "PoolSizeInconsistent", "RestartCounterLimitInconsistent", "RestartTimerInconsistent", "LoaderDataInconsistent", "DeviceLoaderInformationInconsistent", "LoaderTypeNotAllowedForParentMO", "cAueInconsistencies",
        "CertificateOrSignatureProblem", "mao layer inconsistencies", "C_AUE_REPERTOIRE_CONNECTED_TO_SLOT", "ProgramAndLoadModuleInconsistency", "JVM_RESTART_FROM_STATE",
        "C_AUE_BOARDS_HARDWARE_INCONSISTENCY", "RPU_ADDITION_INCONSISTENCY"};

    /**
     * @param aResults Object[] the results of the checks, in the order of their names.
     */
    public BlockingVerifyInformationRejectedEvent(Object aSource, Object... aResults) {
        super(aSource, NAMES, aResults);
    }

    /**
     * A rejection names the results that failed.
     */
    protected boolean isNamed(Object aResult) {
        // Only results that VerifyHelper.isFailed reports appear in the text, unlike the base rule
        // of anything not null or empty.
        return VerifyHelper.isFailed(aResult);
    }
}
