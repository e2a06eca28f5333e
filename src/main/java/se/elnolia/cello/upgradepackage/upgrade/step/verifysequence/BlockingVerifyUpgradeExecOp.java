/*
 * Runs one blocking verification of an upgrade package and reports the outcome as events rather
 * than as a return value. The constructor only stores the request event, and `execute` reads it
 * throughout: it announces the start, parses the package's UCF, then runs a fixed series of
 * checks. Each check is usually preceded by a progress notification and is gated by the one-click
 * flag, by whether the upgrade sequence is supported, or by `isCheckToBeDone`. The collected
 * results go either into a rejected event followed by an exception, or into a confirmed event.
 * Every failure reaches the caller as an `ExecuteableOperationException`.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.verifysequence;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.TypeOfUpgrade;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.su.oneclickupgrade.OneClickUpgradeController;
import se.elnolia.cello.su.signedsw.SignedSoftwareUtils;
import se.elnolia.cello.su.timerforverification.VerificationTimerController;
import se.elnolia.cello.su.uci.control.SequenceToBeExecutedInformationEvent;
import se.elnolia.cello.su.uci.verify.VerificationResult;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.SequenceInformation;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.SupportedSequenceInformation;
import se.elnolia.cello.sudom.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.sudom.proxy.UCF_ParserFacade;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.UCF_ControlResultContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyUP_Started;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingC_AUE_ConsistenciesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingC_AUE_Repertoires;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingC_AueHardwareConsistency;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingChecksumForLMsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingChecksumForUCFInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingFTC_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingInitConfPIUsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingJVM_PIUsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingLM_FilesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingLM_SM_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingLM_TypesInSWA_ConnectionsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingMaoLayerConsistencyInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingNoJvmRestartInFromState;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPIUsNotFaultyInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPIUsSupportedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPiuTypeConfigOverlappInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPiuTypeLoadListsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPossibleToCreateRequiredNumberOfCVsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingProgramAndLoadModuleConsistencyInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingProgramConsistenciesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingRpuAddtionCheck;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingSlotsOfPIUsConnectedToSWA_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingSubracksSupportedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingUpgradeFromVersionInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.C_AUE_ConsistencyVerifier;
import se.elnolia.cello.upgradepackage.verify.C_AUE_HardwareInconsistency;
import se.elnolia.cello.upgradepackage.verify.C_AUE_InconsistencyInformationsContainer;
import se.elnolia.cello.upgradepackage.verify.C_AUE_Verifier;
import se.elnolia.cello.upgradepackage.verify.ChecksumHandler;
import se.elnolia.cello.upgradepackage.verify.CoreMPsFTC_StatusInformation;
import se.elnolia.cello.upgradepackage.verify.FailedLoadModulesChecksumErrorInformation;
import se.elnolia.cello.upgradepackage.verify.FailedUCFChecksumErrorInformation;
import se.elnolia.cello.upgradepackage.verify.MAO_LayerConsistencyVerifier;
import se.elnolia.cello.upgradepackage.verify.NoRestartDueToLoadJavaAUE_Verifier;
import se.elnolia.cello.upgradepackage.verify.NotInstalledLMsInformation;
import se.elnolia.cello.upgradepackage.verify.ProgramConsistencyVerifier;
import se.elnolia.cello.upgradepackage.verify.ProgramInconsistencyInformations;
import se.elnolia.cello.upgradepackage.verify.RpuConsistencyVerifier;
import se.elnolia.cello.upgradepackage.verify.UcfDataContainer;
import se.elnolia.cello.upgradepackage.verify.VerifyChecksumException;
import se.elnolia.cello.upgradepackage.verify.VerifyCoreMPsException;
import se.elnolia.cello.upgradepackage.verify.VerifyCreationOfCVsException;
import se.elnolia.cello.upgradepackage.verify.VerifyFoundUpgradeNotPossibleException;
import se.elnolia.cello.upgradepackage.verify.VerifyHelper;
import se.elnolia.cello.upgradepackage.verify.VerifyOperationalPIUsException;
import se.elnolia.cello.upgradepackage.verify.VerifySupportedPIUsException;
import se.elnolia.cello.upgradepackage.verify.VerifyUpgradeWindowException;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyInformationConfirmedEvent;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyInformationRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.ssw.SSW_ValidationInformation;
import se.elnolia.cello.upgradepackage.verify.ssw.SignedSoftwareVerifier;

/**
 * One instance handles one verify request. Nothing is computed until `execute` is called, and
 * every check reads the same stored request, so the instance holds no other state between calls.
 */
public class BlockingVerifyUpgradeExecOp implements ExecuteableOperationInterface {
    /**
     * The request being verified, set once by the constructor and read by nearly every step of
     * `execute`. The constructor does not check it for null. With a null event, the first field
     * access in `execute` throws inside the try block, and the catch-all turns that into an
     * `ExecuteableOperationException`.
     */
    BlockingVerifyRequestEvent myBlockingVerifyRequestEvent = null;

    /**
     * Only records the request; no parsing or checking happens here, so building the operation is
     * cheap and all failures surface from `execute`.
     */
    public BlockingVerifyUpgradeExecOp(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)
            throws ExecuteableOperationException {
        // Guarding with `Trace.valid` means the debug string, which concatenates the whole event,
        // is only built when this trace level is enabled.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "BlockingVerifyUpgradeExecOp(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)",
                    "aBlockingVerifyRequestEvent: "
                            + aBlockingVerifyRequestEvent);
        }

        // This is the only assignment of the field, so the event stays fixed for the life of the
        // operation.
        this.myBlockingVerifyRequestEvent = aBlockingVerifyRequestEvent;
    }

    /**
     * Each check stores its outcome in a local that first gets a default object (an empty
     * collection, a container built with true, a zero validation, or null). A skipped check
     * therefore leaves that default in place, and the defaults are what the final decision and the
     * result events receive. Most checks are independent, but some feed later ones: the supported
     * PIUs feed the initial-configuration check, the sequence information feeds many checks, and
     * the SSW validation feeds the load-module checksum selection.
     */
    @Override
    public void execute() throws ExecuteableOperationException {
        // Logged unconditionally, unlike the debug traces, so every run of the operation leaves a
        // mark in the log.
        Trace.log1(this.getClass(), "execute()", "Execution of operation VerifyUpgrade");

        // Every exception raised inside this block, including the one thrown on rejection, ends up
        // as an `ExecuteableOperationException`. An existing one is rethrown as it is; any other
        // is wrapped using its `toString` text.
        try {

            // Notify that the verification of the upgrade package has started.
            ProgressInformationHandler
                    .instance()
                    .firePropertyChange(
                            NotifyingSystemUpgradePropertyName.VerifyUP_Started,
                            new VerifyUP_Started(this));

            // Parse every element of interest.
            DocumentObjectProxyInterface dopi = UCF_ParserFacade.parseAllMainElements(
                    this.myBlockingVerifyRequestEvent.upgradePackageDocumentNumber,
                    this.myBlockingVerifyRequestEvent.upgradePackageDocumentRevision,
                    this.myBlockingVerifyRequestEvent.upgradePackageUCF_Path, false);

            // The one-click decision comes from the upgrade package MO's document number and
            // revision. When it is true, most checks are skipped and keep their defaults. These
            // still run in every case: subracks, the upgrade window, `verifyPgms`, CV creation
            // (when the sequence is supported), CoreMPs, the JVM restart check and the RPU
            // addition check.
            boolean isOneClickUpgrade = OneClickUpgradeController.isOneClickUpgrade(
                    this.myBlockingVerifyRequestEvent.getUpgradePackageMo().getDocumentNumberOpt(),
                    this.myBlockingVerifyRequestEvent.getUpgradePackageMo()
                            .getDocumentRevisionOpt());

            // Verify that all subracks are supported.
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    new VerifyingSubracksSupportedInformation(this));
            // Runs even for one-click upgrades. The collection goes to the final decision and to
            // the rejected event, but not to the confirmed event.
            Collection subracksSupported = VerifyHelper.verifySubracksSupported(dopi,
                    this.myBlockingVerifyRequestEvent);

            // Verify that all PIUs are supported.
            Vector supportedPIUs = new Vector(1);
            // For one-click upgrades `supportedPIUs` stays an empty vector. The
            // initial-configuration check below is skipped too, so it never sees that empty input.
            if (!isOneClickUpgrade) {
                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.ProgressInformation,
                        new VerifyingPIUsSupportedInformation(this));
                supportedPIUs = VerifyHelper.verifySupportedPIUs(this.myBlockingVerifyRequestEvent);
            }

            // Check that PIUs that shall contain programs have their initial configuration.
            Vector initConfPIUs = new Vector();
            if (!isOneClickUpgrade) {
                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.ProgressInformation,
                        new VerifyingInitConfPIUsInformation(this));
                // This call consumes the result of `verifySupportedPIUs`, so it must stay after
                // that step. Both use the same one-click gate, so it only runs when that result
                // was really computed.
                initConfPIUs = VerifyHelper.checkForPgmAndInitialConfiguration(supportedPIUs);
            }

            // Check that if it's possible to perform an upgrade when installed MP and
            // "upgrade from" version are approved.
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    new VerifyingUpgradeFromVersionInformation(this));

            // The sequence information returned here is the main gate for the rest of `execute`.
            // Its `isSupported` flag decides whether CV creation, the SSW validation, the main
            // MPs, LM types, PIU type and consistency checks run. Its first sequence information
            // supplies the label and current case those checks use.
            SupportedSequenceInformation supportedSequence = VerifyHelper.verifyUpgradeWindow(
                    dopi, this.myBlockingVerifyRequestEvent);

            // Takes no arguments and runs for every request. Its container is passed to the
            // decision and to both result events.
            ProgramsContainer programsContainer = VerifyHelper.verifyPgms();

            // `result` stays null when the sequence is unsupported. It is also null when
            // `verifyCreationOfUpgradeCVs` meets an upgrade type it does not handle. The null is
            // passed on unchanged to the decision and to the rejected event.
            VerifyCVsToBeCreatedResult result = null;
            if (supportedSequence.isSupported()) {
                // Verify that it's possible to create the needed number of CVs defined
                // in the upgrade package.
                ProgressInformationHandler.instance()
                        .firePropertyChange(
                                NotifyingSystemUpgradePropertyName.ProgressInformation,
                                new VerifyingPossibleToCreateRequiredNumberOfCVsInformation(this));
                // The sequence information is passed down so the helper can pick the CV check for
                // the requested upgrade type and take the first sequence's label.
                result = verifyCreationOfUpgradeCVs(dopi, this.myBlockingVerifyRequestEvent,
                        supportedSequence);
            }

            // Both UCF checksum results start as objects built with true and are replaced only if
            // the checksum step below actually runs. The original and current checksums are
            // tracked separately because the decision takes them as two arguments.
            FailedUCFChecksumErrorInformation origUcfChecksumError = new FailedUCFChecksumErrorInformation(
                    true);
            FailedUCFChecksumErrorInformation ucfChecksumError = new FailedUCFChecksumErrorInformation(
                    true);

            // A fresh progress-information object is built only to obtain its progress header,
            // which serves as the key `isCheckToBeDone` uses to decide whether this check is
            // enabled for the request.
            if (!isOneClickUpgrade
                    && VerifyHelper.isCheckToBeDone(
                            new VerifyingChecksumForUCFInformation(this).getProgressHeader(),
                            this.myBlockingVerifyRequestEvent)) {
                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.ProgressInformation,
                        new VerifyingChecksumForUCFInformation(this));

                // The calculation runs only when both the original and the current stored
                // checksums on the MO are non-empty strings. If either is empty, the progress
                // event has already been fired but both results keep their initial values.
                if (!this.myBlockingVerifyRequestEvent.getUpgradePackageMo()
                        .getOrigUcfChecksum(null).equals("")
                        && !this.myBlockingVerifyRequestEvent.getUpgradePackageMo()
                                .getUcfChecksum(null).equals("")) {
                    // A new handler per run; `checksumUCF` takes the MO and returns a single
                    // container that holds both comparisons.
                    ChecksumHandler checksumHandler = new ChecksumHandler();
                    UCF_ControlResultContainer ucfControlResult = checksumHandler
                            .checksumUCF(this.myBlockingVerifyRequestEvent.getUpgradePackageMo());
                    // The container yields one match result for the current stored checksum and
                    // another for the original one, so a mismatch in just one of them is reported
                    // separately.
                    ucfChecksumError = ucfControlResult.isCalculated_StoredChecksumMatched();
                    origUcfChecksumError = ucfControlResult
                            .isCalculated_StoredOrigChecksumMatched();
                }

            }

            // Verify the SSW_ValidationInformation
            SSW_ValidationInformation sswValidation = new SSW_ValidationInformation(0);
            // `sswValidation` keeps the instance built with 0 unless this block runs. The instance
            // is used later: its signed software information selects which load modules to
            // checksum, and it goes to the decision and to both events.
            if (!isOneClickUpgrade) {
                // Signed software validation needs a supported sequence, because the verifier is
                // given the sequence information. It must also be enabled under the
                // `VerifyingLM_SM_Information` progress header.
                if ((supportedSequence.isSupported()) // No validation if
                                                      // not supported.
                        && VerifyHelper.isCheckToBeDone(
                                new VerifyingLM_SM_Information(this).getProgressHeader(),
                                this.myBlockingVerifyRequestEvent)) {

                    ProgressInformationHandler.instance().firePropertyChange(
                            NotifyingSystemUpgradePropertyName.ProgressInformation,
                            new VerifyingLM_SM_Information(this));

                    // The verifier receives the package's document number, revision, production
                    // date and UCF path, plus the supported sequence, and returns the validation
                    // that replaces the default.
                    SignedSoftwareVerifier signedSoftwareVerifier = new SignedSoftwareVerifier();
                    sswValidation = signedSoftwareVerifier.execute(
                            this.myBlockingVerifyRequestEvent.upgradePackageDocumentNumber,
                            this.myBlockingVerifyRequestEvent.upgradePackageDocumentRevision,
                            this.myBlockingVerifyRequestEvent.upgradePackageProductionDate,
                            this.myBlockingVerifyRequestEvent.upgradePackageUCF_Path,
                            supportedSequence);
                }
            }

            // Verify the checksums of the load modules specified in the UCF.
            FailedLoadModulesChecksumErrorInformation lmChecksumErrors = new FailedLoadModulesChecksumErrorInformation(
                    true);
            // Example: for a HW-sensitive installed package with an unsupported sequence, both
            // sides of the OR are false. The step is skipped and `lmChecksumErrors` keeps its
            // default. A package that is not HW-sensitive is checked whatever the sequence
            // support.
            if (!isOneClickUpgrade
                    && (!this.myBlockingVerifyRequestEvent.installedTypeOfUP
                            .isHW_Sensitive() || supportedSequence.isSupported())) {
                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.ProgressInformation,
                        new VerifyingChecksumForLMsInformation(this));
                // Without a running verification timer the load modules are checksummed now. With
                // a running timer the step reuses the list of load modules the timer records as
                // already checksummed.
                if (!VerificationTimerController.instance().isVerificationTimerRunning()) {
                    // With all PIUs enabled, the product and revision numbers taken from the SSW
                    // validation are handed to the checksum helper. Otherwise an empty list is
                    // passed.
                    if (ServiceFinder.getUpgradeablePIU_HandlerInterface()
                            .isAllPIUEnabled()) {
                        // This relies on `sswValidation` from the block above. If that block was
                        // skipped, the instance built with 0 is what
                        // `getSignedSoftwareInformation` is read from.
                        lmChecksumErrors
                                .setChecksumErrorsLoadModules(VerifyHelper
                                        .verifyLoadModulesChecksum(
                                                dopi,
                                                this.myBlockingVerifyRequestEvent,
                                                SignedSoftwareUtils
                                                        .getSSW_ValidationInformationOnlyProductAndRevisionNumbers(sswValidation
                                                                .getSignedSoftwareInformation())));
                    } else {
                        // Define list to be LEFT EMPTY intentionally, in order to checksum all
                        // LMs.
                        lmChecksumErrors.setChecksumErrorsLoadModules(VerifyHelper
                                .verifyLoadModulesChecksum(dopi,
                                        this.myBlockingVerifyRequestEvent, new LinkedList()));
                    }
                    // Traced only on the path where no verification timer was running; the timer
                    // path has its own trace messages.
                    if (Trace.valid(getClass(), 20)) {
                        Trace.debug(
                                getClass(),
                                20,
                                "execute()",
                                "Verify LMs need to be checksum for UP: "
                                        + this.myBlockingVerifyRequestEvent.getUpgradePackageMo()
                                                .getDocumentNumber(null)
                                        + "_"
                                        + this.myBlockingVerifyRequestEvent.getUpgradePackageMo()
                                                .getDocumentRevision(null));
                    }
                } else {
                    // If the timer's list is empty, nothing is checksummed and only a trace is
                    // written. `lmChecksumErrors` then keeps the default built with true.
                    if (!VerificationTimerController.instance().getVerificationTimer()
                            .getLoadModulesThatHaveBeenChecksumed().isEmpty()) {
                        if (!this.myBlockingVerifyRequestEvent.installedTypeOfUP
                                .isHW_Sensitive() || supportedSequence.isSupported()) {
                            // Here the timer's list of already-checksummed load modules is passed
                            // as the third argument, where the other two calls pass the
                            // SSW-derived list or an empty list.
                            lmChecksumErrors
                                    .setChecksumErrorsLoadModules(VerifyHelper
                                            .verifyLoadModulesChecksum(
                                                    dopi,
                                                    this.myBlockingVerifyRequestEvent,
                                                    VerificationTimerController
                                                            .instance()
                                                            .getVerificationTimer()
                                                            .getLoadModulesThatHaveBeenChecksumed()));
                            if (Trace.valid(getClass(), 20)) {
                                Trace.debug(
                                        getClass(),
                                        20,
                                        "execute()",
                                        "Calculate LMs need to be checksum for UP: "
                                                + this.myBlockingVerifyRequestEvent
                                                        .getUpgradePackageMo().getDocumentNumber(
                                                                null)
                                                + "_"
                                                + this.myBlockingVerifyRequestEvent
                                                        .getUpgradePackageMo().getDocumentRevision(
                                                                null));
                            }
                        }

                    } else {
                        if (Trace.valid(getClass(), 20)) {
                            Trace.debug(getClass(), 20, "NO LMs need to be checksum for UP:" + this.myBlockingVerifyRequestEvent.getUpgradePackageMo().getDocumentNumber(null) + "_"
                                            +this.myBlockingVerifyRequestEvent.getUpgradePackageMo().getDocumentRevision(null));
                        }
                    }

                }
            }

            // Verify that PIUs required by the upgrade are not faulty.
            Vector operationalPIUs = new Vector();
            // Skipped for one-click upgrades, so `operationalPIUs` is then an empty vector in both
            // result events. It is not passed to the decision.
            if (!isOneClickUpgrade) {
                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.ProgressInformation,
                        new VerifyingPIUsNotFaultyInformation(this));
                operationalPIUs = VerifyHelper
                        .verifyOperationalPIUs(this.myBlockingVerifyRequestEvent);
            }

            // Verify the main MPs.
            Vector mainMPs = new Vector();
            if (!isOneClickUpgrade) {
                // `verifyMainMPs` uses the label of the first sequence information, so it runs
                // only when the sequence is supported.
                if (supportedSequence.isSupported()) {
                    ProgressInformationHandler.instance().firePropertyChange(
                            NotifyingSystemUpgradePropertyName.ProgressInformation,
                            new VerifyingJVM_PIUsInformation(this));
                    // The main MPs vector is one of the inputs the decision checks, and it also
                    // goes into both result events.
                    mainMPs = VerifyHelper.verifyMainMPs(
                            dopi,
                            this.myBlockingVerifyRequestEvent,
                            supportedSequence.getFirstSequenceInformation().label);
                }
            }

            // Verify CoreMPs.
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    new VerifyingFTC_Information(this));
            // Runs for every request, even one-click or unsupported ones. `verifyCoreMPs` accepts
            // a null first sequence information and then passes an empty collection to the helper.
            CoreMPsFTC_StatusInformation coreMPsFtc = verifyCoreMPs(
                    this.myBlockingVerifyRequestEvent,
                    supportedSequence.getFirstSequenceInformation());

            // Verify required LMs are specified and installed.
            NotInstalledLMsInformation notInstalledLMs = new NotInstalledLMsInformation(true);
            // Uses the same gate as the load-module checksum step, so a HW-sensitive installed
            // package with an unsupported sequence skips it and keeps the
            // `NotInstalledLMsInformation` built with true.
            if (!isOneClickUpgrade
                    && (!this.myBlockingVerifyRequestEvent.installedTypeOfUP
                            .isHW_Sensitive() || supportedSequence.isSupported())) {
                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.ProgressInformation,
                        new VerifyingLM_FilesInformation(this));
                // The helper's result is stored into the existing object through a setter instead
                // of replacing the object, so the value built with true is kept in it.
                notInstalledLMs.setTheNotInstalledLMs(VerifyHelper.verifyRequiredLMsAreInstalled(
                        dopi, this.myBlockingVerifyRequestEvent));
            }

            // Verify the slots of PIUs connected to SWAs.
            Vector slotsOfPIUs = new Vector();
            if (!isOneClickUpgrade) {
                ProgressInformationHandler
                        .instance()
                        .firePropertyChange(
                                NotifyingSystemUpgradePropertyName.ProgressInformation,
                                new VerifyingSlotsOfPIUsConnectedToSWA_Information(this));
                // Only the request event is needed; the result goes to both events but not to the
                // decision.
                slotsOfPIUs = VerifyHelper
                        .verifySlotsOfPIUsConnectedToSWA(this.myBlockingVerifyRequestEvent);
            }

            Collection lmTypesInSwa = new LinkedList();
            if (!isOneClickUpgrade) {
                if (supportedSequence.isSupported()) {
                    ProgressInformationHandler.instance().firePropertyChange(
                            NotifyingSystemUpgradePropertyName.ProgressInformation,
                            new VerifyingLM_TypesInSWA_ConnectionsInformation(this));
                    // The LM type check works on the current case of the first sequence, which is
                    // why it is gated on a supported sequence.
                    lmTypesInSwa = VerifyHelper.verifyLM_TypesInSWA_Connections(dopi,
                            this.myBlockingVerifyRequestEvent,
                            supportedSequence.getFirstSequenceInformation().currentCase);
                }
            }

            Collection piuTypeLoadLists = new LinkedList();
            Collection piuTypeOverlap = new LinkedList();
            if (!isOneClickUpgrade) {
                if (supportedSequence.isSupported()) {
                    // One container built here is shared by both PIU type checks. If the helper
                    // returns null, neither check runs, no progress event is fired for them, and
                    // both collections stay empty.
                    UcfDataContainer ucfDataContainer = VerifyHelper.initMultipleSwaConfigValidation(
                            dopi,
                            this.myBlockingVerifyRequestEvent,
                            supportedSequence.getFirstSequenceInformation().currentCase);
                    if (ucfDataContainer != null) {
                        ProgressInformationHandler.instance().firePropertyChange(
                                NotifyingSystemUpgradePropertyName.ProgressInformation,
                                new VerifyingPiuTypeLoadListsInformation(this));
                        // The load-list and overlap checks read the same `ucfDataContainer`, so
                        // the container must not be rebuilt between them.
                        piuTypeLoadLists = VerifyHelper.verifyPiuTypeLoadLists(
                                this.myBlockingVerifyRequestEvent, ucfDataContainer);

                        ProgressInformationHandler.instance().firePropertyChange(
                                NotifyingSystemUpgradePropertyName.ProgressInformation,
                                new VerifyingPiuTypeConfigOverlappInformation(this));
                        piuTypeOverlap = VerifyHelper.verifyPiuTypeOverlapp(
                                this.myBlockingVerifyRequestEvent, ucfDataContainer);
                    }
                }
            }

            ProgramInconsistencyInformations programInconsistencies = new ProgramInconsistencyInformations();
            if (!isOneClickUpgrade) {
                if (supportedSequence.isSupported()) {
                    // Unlike the header-keyed checks, this one is gated by a numeric identifier
                    // passed straight to `isCheckToBeDone`.
                    if (VerifyHelper.isCheckToBeDone(
                            47,
                            this.myBlockingVerifyRequestEvent)) {
                        // Verify that the arguments defined in a program instance matches the
                        // arguments defined in the program.
                        ProgressInformationHandler.instance().firePropertyChange(
                                NotifyingSystemUpgradePropertyName.ProgressInformation,
                                new VerifyingProgramConsistenciesInformation(this));

                        // When the timer is still running after a verify upgrade, the progress
                        // event has already been announced but the verifier is skipped.
                        // `programInconsistencies` then stays the empty container, whose getters
                        // feed eight arguments of the rejected event and five of the confirmed
                        // one.
                        if (!VerificationTimerController.instance()
                                .isVerificationTimerRunningAfterVerifyUpgrade()) {
                            ProgramConsistencyVerifier programConsistencyVerifier = new ProgramConsistencyVerifier();
                            // The verifier takes the full supported sequence, not just the first
                            // sequence information, together with the request.
                            programInconsistencies = programConsistencyVerifier
                                    .verifyProgramConsistency(
                                            this.myBlockingVerifyRequestEvent,
                                            supportedSequence);
                        } else {
                            if (Trace.valid(getClass(), 20)) {
                                Trace.debug(
                                        getClass(),
                                        20,
                                        "Skipping VERIFYING_PROGRAM_CONSISTENCIES checks :"
                                                + this.myBlockingVerifyRequestEvent
                                                        .getUpgradePackageMo().getDocumentNumber(
                                                                null)
                                                + "_"
                                                + this.myBlockingVerifyRequestEvent
                                                        .getUpgradePackageMo().getDocumentRevision(
                                                                null));
                            }
                        }
                    }
                }
            }

            // The container starts empty and is passed whole to the decision and to both events,
            // so a skipped check reports no inconsistencies.
            C_AUE_InconsistencyInformationsContainer cAueInconsistencies = new C_AUE_InconsistencyInformationsContainer();
            if (!isOneClickUpgrade) {
                if (supportedSequence.isSupported()) {

                    ProgressInformationHandler.instance().firePropertyChange(
                            NotifyingSystemUpgradePropertyName.ProgressInformation,
                            new VerifyingC_AUE_ConsistenciesInformation(this));

                    // Same timer-based skip as the program consistency check, with its own trace
                    // text naming this step.
                    if (!VerificationTimerController.instance()
                            .isVerificationTimerRunningAfterVerifyUpgrade()) {
                        C_AUE_ConsistencyVerifier cAueConsistencyVerifier = new C_AUE_ConsistencyVerifier();
                        cAueInconsistencies = cAueConsistencyVerifier.verifyC_AUE_Consistency(
                                this.myBlockingVerifyRequestEvent, supportedSequence);
                    } else {
                        if (Trace.valid(getClass(), 20)) {
                            Trace.debug(
                                    getClass(),
                                    20,
                                    "Skipping VERIFYING_C_AUE_CONSISTENCIES checks :"
                                            + this.myBlockingVerifyRequestEvent.getUpgradePackageMo()
                                                    .getDocumentNumber(null)
                                            + "_"
                                            + this.myBlockingVerifyRequestEvent.getUpgradePackageMo()
                                                    .getDocumentRevision(null));
                        }
                    }
                }
            }

            // verify MAO layer consistency
            Collection maoLayerInconsistencies = new LinkedList();
            // The MAO check needs both the one-click gate and the enable check keyed by a numeric
            // identifier.
            if (!isOneClickUpgrade) {
                if (!isOneClickUpgrade
                        && VerifyHelper.isCheckToBeDone(
                                70,
                                this.myBlockingVerifyRequestEvent)) {
                    ProgressInformationHandler.instance().firePropertyChange(
                            NotifyingSystemUpgradePropertyName.ProgressInformation,
                            new VerifyingMaoLayerConsistencyInformation(this));

                    // The sequence test is made after the progress event, so the step is announced
                    // even when the sequence is unsupported and the verifier does not run.
                    if (supportedSequence.isSupported()) {
                        MAO_LayerConsistencyVerifier maoLayerConsistencyVerifier = new MAO_LayerConsistencyVerifier();
                        maoLayerInconsistencies = maoLayerConsistencyVerifier
                                .verify(this.myBlockingVerifyRequestEvent);
                    }
                }
            }

            // check content of C.AUE repertoires
            Collection cAueRepertoires = new HashSet();

            // Unlike most checks, this one does not test sequence support: the verifier receives
            // the supported sequence in whatever state it is. The default is an empty `HashSet`.
            if (!isOneClickUpgrade
                    && VerifyHelper.isCheckToBeDone(
                            new VerifyingC_AUE_Repertoires(this).getProgressHeader(),
                            this.myBlockingVerifyRequestEvent)) {
                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.ProgressInformation,
                        new VerifyingC_AUE_Repertoires(this));

                // The repertoire verifier gets the document number, revision, production date and
                // UCF path of the package and returns a collection that replaces the default set.
                C_AUE_Verifier cAueVerifier = new C_AUE_Verifier();
                cAueRepertoires = cAueVerifier.execute(
                        this.myBlockingVerifyRequestEvent.upgradePackageDocumentNumber,
                        this.myBlockingVerifyRequestEvent.upgradePackageDocumentRevision,
                        this.myBlockingVerifyRequestEvent.upgradePackageProductionDate,
                        this.myBlockingVerifyRequestEvent.upgradePackageUCF_Path, supportedSequence);
            }

            // check if there exists any program that reference missing load modules
            Collection programsWithMissingLM = new Vector();
            if (!isOneClickUpgrade) {
                ProgressInformationHandler
                        .instance()
                        .firePropertyChange(
                                NotifyingSystemUpgradePropertyName.ProgressInformation,
                                new VerifyingProgramAndLoadModuleConsistencyInformation(this));
                // The helper takes no arguments; its result goes to the decision and to the
                // rejected event only.
                programsWithMissingLM = VerifyHelper.getProgramsWithRefToMissingLM();
            }

            // check that no JVM restart is missing in the from state
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    new VerifyingNoJvmRestartInFromState(this));
            // Runs for every request, with no one-click or enable gate. Its result is not part of
            // the decision but appears in both the rejected and the confirmed events.
            NoRestartDueToLoadJavaAUE_Verifier verifier = new NoRestartDueToLoadJavaAUE_Verifier();
            Collection noJvmRestart = verifier.verifyNoJvmRestartInFromState(
                    this.myBlockingVerifyRequestEvent.upgradePackageDocumentNumber,
                    this.myBlockingVerifyRequestEvent.upgradePackageDocumentRevision,
                    this.myBlockingVerifyRequestEvent.upgradePackageUCF_Path, supportedSequence);

            // check C.AUE hardware consistency
            Collection cAueHardware = new Vector();
            if (!isOneClickUpgrade
                    && VerifyHelper.isCheckToBeDone(
                            new VerifyingC_AueHardwareConsistency(this).getProgressHeader(),
                            this.myBlockingVerifyRequestEvent)) {
                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.ProgressInformation,
                        new VerifyingC_AueHardwareConsistency(this));

                C_AUE_HardwareInconsistency cAueVerifier = new C_AUE_HardwareInconsistency();
                // The hardware verifier needs no production date, unlike the repertoire verifier,
                // but uses the same document number, revision, UCF path and sequence.
                cAueHardware = cAueVerifier.execute(
                        this.myBlockingVerifyRequestEvent.upgradePackageDocumentNumber,
                        this.myBlockingVerifyRequestEvent.upgradePackageDocumentRevision,
                        this.myBlockingVerifyRequestEvent.upgradePackageUCF_Path, supportedSequence);
            }

            // The RPU additions of the UCF must fit the node's RPUs; an inconsistency rejects with
            // RPU_ADDITION_INCONSISTENCY.
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    new VerifyingRpuAddtionCheck(this));
            // The RPU verifier is given a new `SequenceToBeExecutedInformationEvent` built from
            // this operation and the request. Its `VerificationResult` decides on its own and also
            // supplies action result data to the rejected event.
            VerificationResult rpuAdditionResult = new RpuConsistencyVerifier(
                    this.myBlockingVerifyRequestEvent.upgradePackageDocumentNumber,
                    this.myBlockingVerifyRequestEvent.upgradePackageDocumentRevision,
                    this.myBlockingVerifyRequestEvent.upgradePackageUCF_Path,
                    new SequenceToBeExecutedInformationEvent(this, this.myBlockingVerifyRequestEvent)).execute();

            // The OR short-circuits: a failed RPU result rejects without calling
            // `checkIfPossibleToExecuteAnUpgrade`. Otherwise the helper weighs the remaining
            // results. For example, an OK RPU result plus a helper result of true skips this block
            // and fires the confirmed event.
            if (!rpuAdditionResult.isOk() || !VerifyHelper.checkIfPossibleToExecuteAnUpgrade(
                    supportedSequence.getFirstSequenceInformation(), result, lmChecksumErrors,
                    origUcfChecksumError, ucfChecksumError, mainMPs, coreMPsFtc,
                    this.myBlockingVerifyRequestEvent.typeOfUpgrade, initConfPIUs,
                    programsContainer, subracksSupported, lmTypesInSwa, piuTypeLoadLists,
                    piuTypeOverlap, programInconsistencies, cAueInconsistencies, sswValidation,
                    maoLayerInconsistencies, cAueRepertoires, programsWithMissingLM, cAueHardware)) {
                // The rejected event carries every gathered result, including eight separate lists
                // from `programInconsistencies` and the RPU action data. It is fired before the
                // exception so listeners get the details.
                ProgressInformationHandler
                        .instance()
                        .firePropertyChange(
                                NotifyingSystemUpgradePropertyName.VerifyResult,
                                new BlockingVerifyInformationRejectedEvent(
                                        this,
                                        supportedSequence,
                                        subracksSupported,
                                        result,
                                        lmChecksumErrors,
                                        origUcfChecksumError,
                                        ucfChecksumError,
                                        supportedPIUs,
                                        operationalPIUs,
                                        mainMPs,
                                        coreMPsFtc,
                                        initConfPIUs,
                                        programsContainer,
                                        notInstalledLMs,
                                        slotsOfPIUs,
                                        lmTypesInSwa,
                                        piuTypeLoadLists,
                                        piuTypeOverlap,
                                        programInconsistencies
                                                .getProgramInstancesInconsistencyInformations(),
                                        programInconsistencies
                                                .getHeapSizeInconsistencyInformations(),
                                        programInconsistencies
                                                .getPoolSizeInconsistencyInformations(),
                                        programInconsistencies
                                                .getRestartCounterLimitInconsistencyInformations(),
                                        programInconsistencies
                                                .getRestartTimerInconsistencyInformations(),
                                        programInconsistencies
                                                .getMandatoryLoaderDataInconsistencyInformations(),
                                        programInconsistencies
                                                .getDeviceLoaderInformationDataInconsistencyInformations(),
                                        programInconsistencies
                                                .getLoaderNameNotAllowedForProgramParentInformations(),
                                        cAueInconsistencies, sswValidation, maoLayerInconsistencies,
                                        cAueRepertoires, programsWithMissingLM, noJvmRestart,
                                        cAueHardware, rpuAdditionResult.getActionResultData()));

                // Thrown with an empty message and caught by the handlers below. The caller
                // therefore always receives an `ExecuteableOperationException`, and only after the
                // rejected event has been fired.
                throw new VerifyFoundUpgradeNotPossibleException("");
            }

            // The confirmed event carries a smaller set than the rejected one. It has no subrack,
            // CV, UCF checksum, initial-configuration, LM type, PIU type, MAO, repertoire,
            // missing-LM, hardware or RPU data, and it takes five of the eight program
            // inconsistency lists.
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.VerifyResult,
                    new BlockingVerifyInformationConfirmedEvent(this, supportedSequence,
                            supportedPIUs, lmChecksumErrors, operationalPIUs, mainMPs, coreMPsFtc,
                            programsContainer, notInstalledLMs, slotsOfPIUs,
                            programInconsistencies.getHeapSizeInconsistencyInformations(),
                            programInconsistencies.getPoolSizeInconsistencyInformations(),
                            programInconsistencies.getRestartCounterLimitInconsistencyInformations(),
                            programInconsistencies.getRestartTimerInconsistencyInformations(),
                            programInconsistencies
                                    .getDeviceLoaderInformationDataInconsistencyInformations(),
                            cAueInconsistencies, sswValidation, noJvmRestart));

        } catch (ExecuteableOperationException e) {
            // Rethrown as it is, so an exception that already has the right type is not wrapped a
            // second time by the catch-all below.
            throw e;
        } catch (VerifySupportedPIUsException e) {
            // The typed handlers trace only when level 22 is enabled, then wrap the original
            // exception's `toString` text. The new exception gets only that text, not the original
            // object.
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(
                        getClass(),
                        22,
                        "handleVerifyRequest(BlockingVerifyRequestEvent myBlockingVerifyRequestEvent)",
                        "VerifySupportedPIUsException caught."
                                + "myBlockingVerifyRequestEvent: "
                                + this.myBlockingVerifyRequestEvent
                                + "\n\tOrigin VerifySupportedPIUsException:" + e.toString());
            }
            // From here on the caller cannot tell a PIU support failure from any other by type;
            // only the message text keeps the name of the original exception.
            throw new ExecuteableOperationException(e.toString());
        } catch (VerifyUpgradeWindowException e) {
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(
                        getClass(),
                        22,
                        "handleVerifyRequest(BlockingVerifyRequestEvent myBlockingVerifyRequestEvent)",
                        "VerifyUpgradeWindowException caught."
                                + "myBlockingVerifyRequestEvent: "
                                + this.myBlockingVerifyRequestEvent
                                + "\n\tOrigin VerifyUpgradeWindowException:" + e.toString());
            }
            // Same pattern for a failed upgrade-window verification: trace, then wrap the text.
            throw new ExecuteableOperationException(e.toString());
        } catch (VerifyCreationOfCVsException e) {
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(
                        getClass(),
                        22,
                        "handleVerifyRequest(BlockingVerifyRequestEvent myBlockingVerifyRequestEvent)",
                        "VerifyCreationOfCVsException caught."
                                + "myBlockingVerifyRequestEvent: "
                                + this.myBlockingVerifyRequestEvent
                                + "\n\tOrigin VerifyCreationOfCVsException:" + e.toString());
            }
            // Reached when the CV creation check throws; the wrapping follows the same pattern as
            // the other typed handlers.
            throw new ExecuteableOperationException(e.toString());
        } catch (VerifyChecksumException e) {
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(
                        getClass(),
                        22,
                        "handleVerifyRequest(BlockingVerifyRequestEvent myBlockingVerifyRequestEvent)",
                        "VerifyChecksumException caught."
                                + "myBlockingVerifyRequestEvent: "
                                + this.myBlockingVerifyRequestEvent
                                + "\n\tOrigin VerifyChecksumException:" + e.toString());
            }
            // Covers checksum failures raised by either the UCF or the load-module checksum steps.
            throw new ExecuteableOperationException(e.toString());
        } catch (VerifyOperationalPIUsException e) {
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(
                        getClass(),
                        22,
                        "handleVerifyRequest(BlockingVerifyRequestEvent myBlockingVerifyRequestEvent)",
                        "VerifyOperationalPIUsException caught."
                                + "myBlockingVerifyRequestEvent: "
                                + this.myBlockingVerifyRequestEvent
                                + "\n\tOrigin VerifyOperationalPIUsException:" + e.toString());
            }
            // Raised by the operational PIU check; wrapped like the other typed handlers.
            throw new ExecuteableOperationException(e.toString());
        } catch (Throwable e) {
            // Any other exception or error, including the one thrown on rejection unless it
            // matches an earlier clause, is logged through `Trace.error` with the throwable
            // attached. This log is written regardless of the trace level.
            Trace.error(
                    this.getClass(),
                    "handleVerifyRequest(BlockingVerifyRequestEvent myBlockingVerifyRequestEvent)",
                    "Exception caught." + "myBlockingVerifyRequestEvent: "
                            + this.myBlockingVerifyRequestEvent + "\n\tOrigin Exception:"
                            + e.toString(), e);

            // Throwing here means even errors such as runtime failures inside a verifier reach the
            // caller as `ExecuteableOperationException`.
            throw new ExecuteableOperationException(e.toString());
        }
    }

    /**
     * Verify that it's possible to create the needed number of CVs defined in the upgrade package.
     * Returns null if the requested variant of upgrade is not supported.
     */
    private VerifyCVsToBeCreatedResult verifyCreationOfUpgradeCVs(
            DocumentObjectProxyInterface aDocumentObjectProxyInterface,
            BlockingVerifyRequestEvent aBlockingVerifyRequestEvent,
            SupportedSequenceInformation aSupportedSequenceInformation)
            throws VerifyCreationOfCVsException {
        // Trace output only; it concatenates both arguments, so it is built only when level 20 is
        // enabled.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "verifyCreationOfUpgradeCVs(DocumentObjectProxyInterface aDocumentObjectProxyInterface, BlockingVerifyRequestEvent aBlockingVerifyRequestEvent, SupportedSequenceInformation aSupportedSequenceInformation)",
                    "aBlockingVerifyRequestEvent: " + aBlockingVerifyRequestEvent
                            + "\n\taSupportedSequenceInformation: "
                            + aSupportedSequenceInformation);
        }

        // The upgrade type is chosen by comparing `getValue()` results. `RebootNodeUpgrade` and
        // `Upgrade` both use the upgrade CV check, while `Update` uses the update CV check.
        // Example: an `Update` request with a supported sequence calls `verifyCreationOfUpdateCVs`
        // with the first sequence's label.
        if ((aBlockingVerifyRequestEvent.typeOfUpgrade.getValue()
                .equals(TypeOfUpgrade.RebootNodeUpgrade.getValue()))
                && (aSupportedSequenceInformation.isSupported())) {
            return VerifyHelper.verifyCreationOfUpgradeCVs(aDocumentObjectProxyInterface,
                    aBlockingVerifyRequestEvent,
                    aSupportedSequenceInformation
                            .getFirstSequenceInformation().label);

        } else if ((aBlockingVerifyRequestEvent.typeOfUpgrade.getValue()
                .equals(TypeOfUpgrade.Upgrade.getValue()))
                && (aSupportedSequenceInformation.isSupported())) {
            // Same helper and arguments as the `RebootNodeUpgrade` branch, so both upgrade types
            // are held to the same CV requirement.
            return VerifyHelper.verifyCreationOfUpgradeCVs(aDocumentObjectProxyInterface,
                    aBlockingVerifyRequestEvent,
                    aSupportedSequenceInformation
                            .getFirstSequenceInformation().label);

        } else if ((aBlockingVerifyRequestEvent.typeOfUpgrade.getValue()
                .equals(TypeOfUpgrade.Update.getValue()))
                && (aSupportedSequenceInformation.isSupported())) {
            // The update branch is the only one that uses a different helper.
            return VerifyHelper.verifyCreationOfUpdateCVs(aDocumentObjectProxyInterface,
                    aBlockingVerifyRequestEvent,
                    aSupportedSequenceInformation
                            .getFirstSequenceInformation().label);
        } else {
            // Reached for any other upgrade type, or when the sequence is unsupported. It is
            // logged at info level rather than raised as an exception.
            Trace.info(getClass(),"verifyCreationOfUpgradeCVs(DocumentObjectProxyInterface aDocumentObjectProxyInterface, BlockingVerifyRequestEvent aBlockingVerifyRequestEvent, SequenceInformation anSequenceInformation)",
                            "The requested variant of upgrade is not supported and therefor "
                                            + "it is not possible to verify that the required number of CVs is possible to create at an execution of an upgrade.\n\taSupportedSequenceInformation: "
                                            + aSupportedSequenceInformation + "\n\taBlockingVerifyRequestEvent: "
                                            + aBlockingVerifyRequestEvent);
            // Returning null signals that no CV check was made. `execute` keeps the null and
            // forwards it to the decision and the rejected event.
            return null;
        }

    }

    /**
     * Adapts a single sequence information to the collection form that
     * `VerifyHelper.verifyCoreMPs` expects. Any `VerifyCoreMPsException` from the helper
     * propagates to `execute`, where the catch-all wraps it.
     */
    private CoreMPsFTC_StatusInformation verifyCoreMPs(final VerifyRequestEvent aVerifyRequestEvent,
            final SequenceInformation aSequenceInformation) throws VerifyCoreMPsException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "verifyCoreMPs(VerifyRequestEvent aVerifyRequestEvent, SequenceInformation aSequenceInformation)",
                    "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taSequenceInformation: " +aSequenceInformation);
        }

        // Starts as a vector with room for one element, since at most one sequence is ever added.
        Collection sequences = new Vector(1);
        // Example: a null first sequence information leaves the vector empty, so the helper is
        // called with zero sequences rather than with a collection holding null.
        if (aSequenceInformation != null) {
            sequences.add(aSequenceInformation);
        }
        // The helper's status object is returned unchanged and becomes `coreMPsFtc` in `execute`.
        return VerifyHelper.verifyCoreMPs(aVerifyRequestEvent, sequences);
    }
}
