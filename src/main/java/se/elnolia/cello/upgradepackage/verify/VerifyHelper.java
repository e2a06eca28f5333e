/*
 * Carries out the single checks of a verification and combines their results into a verdict. Each
 * verify method reads the node's MOs through MoRepository or the ServiceFinder handlers, files in
 * the load module directory, or the parsed UCF, and returns its findings; for the Vector and
 * Collection results an empty one means passed. isFailed turns one result object into pass or
 * fail, isPossible folds a fixed list of results through it, and checkIfPossibleToExecuteAnUpgrade
 * adds the sequence condition. verifyPgms stores its programs in a static field that
 * getProgramsWithRefToMissingLM reads later, so it must run first, and that field is shared by
 * every caller of the class.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.TypeOfUpgrade;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.SequenceInformation;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.SupportedSequenceInformation;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.ValidSequencesInformation;
import se.elnolia.cello.sudom.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.sudom.proxy.UCF_ParserFacade;
import se.elnolia.cello.sudom.proxy.upgradesequence.UpgradeSequenceProxyInterface;
import se.elnolia.cello.sudom.proxy.repertoire.RepertoireProxyInterface;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.install.UpgradePackageInstaller;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.util.ActionResultData;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.ReadSupportedUpgradeTypesStatusService;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.ReadSupportedUpgradeTypesStatusServiceException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.ssw.SSW_ValidationInformation;

/**
 * The checks of a verification of an upgrade package over the node's MOs, its folders and the
 * UCF, and the verdict over their results. It keeps the programs that verifyPgms found for
 * getProgramsWithRefToMissingLM.
 */
public class VerifyHelper {

    /** Program MOs (type Program, attribute loadModule "productNumber_revision") found last. */
    private static Collection thePrograms = new Vector();

    /**
     * Only static methods, so no instance is made.
     */
    private VerifyHelper() {
    }

    /**
     * False when the check's id is listed in the SwManagement MO's attribute
     * verifyChecksNotToBeDone (ids separated by ',').
     */
    public static boolean isCheckToBeDone(int aCheck, VerifyRequestEvent aRequest) {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "isCheckToBeDone(int aCheck, VerifyRequestEvent aRequest)", "aCheck: " + aCheck);
        }
        // Only the first SwManagement MO is read; with none, or with the attribute unset, every
        // check is done.
        MoIterator theSwManagements = MoRepository.instance().lookupType("SwManagement");
        Object theSkipped = theSwManagements.hasMoreElements() ? theSwManagements.nextMo().getAttribute("verifyChecksNotToBeDone") : null;
        // Example: "3, 7" splits on commas and the blanks next to them into "3" and "7", so check
        // 7 gives false and check 5 gives true. Blanks are removed only next to a comma, and the
        // id is compared as its decimal text.
        return theSkipped == null || !Arrays.asList(theSkipped.toString().split("\\s*,\\s*")).contains(String.valueOf(aCheck));
    }

    /**
     * The Subrack MOs that hold no slot, which no package can address.
     */
    public static Collection verifySubracksSupported(DocumentObjectProxyInterface aDocument, VerifyRequestEvent aRequest) {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifySubracksSupported(DocumentObjectProxyInterface aDocument, "
                    + "VerifyRequestEvent aRequest)");
        }
        Vector theNotSupported = new Vector();
        for (MoIterator theSubracks = MoRepository.instance().lookupType("Subrack"); theSubracks.hasMoreElements();) {
            ManagedObject theSubrack = theSubracks.nextMo();
            // A Subrack is reported when none of its direct children is a SlotMoSU_Access;
            // children looks only one level down.
            if (children(theSubrack, SlotMoSU_Access.class).isEmpty()) {
                theNotSupported.add(theSubrack);
            }
        }
        return theNotSupported;
    }

    /**
     * The PIUs with no PIU type, which the SU does not support.
     */
    public static Vector verifySupportedPIUs(VerifyRequestEvent aRequest) throws VerifySupportedPIUsException {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifySupportedPIUs(VerifyRequestEvent aRequest)");
        }
        Vector theNotSupported = new Vector();
        for (Iterator i = ServiceFinder.getPIU_MO_HandlerInterface().getAllPIU_MOs().iterator(); i.hasNext();) {
            PlugInUnitMoSU_Access thePiu = (PlugInUnitMoSU_Access) i.next();
            // A PIU counts as unsupported when getPiuType returns null.
            if (thePiu.getPiuType(null) == null) {
                theNotSupported.add(thePiu);
            }
        }
        return theNotSupported;
    }

    /**
     * Of the PIUs not supported, those that shall hold programs: their slot is in a SwAllocation.
     */
    public static Vector checkForPgmAndInitialConfiguration(Vector theNotSupportedPIUs) {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "checkForPgmAndInitialConfiguration(Vector theNotSupportedPIUs)",
                    "theNotSupportedPIUs: " + theNotSupportedPIUs);
        }
        Vector theWithoutConfiguration = new Vector();
        for (Iterator i = theNotSupportedPIUs.iterator(); i.hasNext();) {
            PlugInUnitMoSU_Access thePiu = (PlugInUnitMoSU_Access) i.next();
            // The PIU's parent is cast to SlotMoSU_Access, so a PIU under another parent throws
            // ClassCastException. A PIU is kept when its slot has at least one SwAllocation.
            if (ServiceFinder.getSlotMO_HandlerInterface().getConnectedSwAllocations((SlotMoSU_Access) thePiu.getParent()).length > 0) {
                theWithoutConfiguration.add(thePiu);
            }
        }
        return theWithoutConfiguration;
    }

    /**
     * The sequences that the upgrade window of the requested package's UCF gives for the node's
     * active package (ReadSupportedUpgradeTypesStatusService.getValidSequences).
     */
    public static ValidSequencesInformation verifyUpgradeWindow(DocumentObjectProxyInterface aDocument, VerifyRequestEvent aRequest)
            throws VerifyUpgradeWindowException {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyUpgradeWindow(DocumentObjectProxyInterface aDocument, VerifyRequestEvent aRequest)",
                    "aRequest: " + aRequest);
        }
        try {
            // The sequences come from the package MO. A service exception is rethrown as
            // VerifyUpgradeWindowException that keeps only its message.
            return ReadSupportedUpgradeTypesStatusService.getValidSequences(aRequest.getUpgradePackageMo());
        } catch (ReadSupportedUpgradeTypesStatusServiceException e) {
            throw new VerifyUpgradeWindowException(e.getMessage());
        }
    }

    /**
     * The sequences of the requested type of upgrade for the node's active package.
     */
    public static SupportedSequenceInformation verifyUpgradeWindow(DocumentObjectProxyInterface aDocument,
            BlockingVerifyRequestEvent aRequest) throws VerifyUpgradeWindowException {
        // The cast makes the call go to the VerifyRequestEvent overload; without it this more
        // specific overload would be chosen and would call itself. The valid sequences are then
        // narrowed to the requested type of upgrade.
        return verifyUpgradeWindow(aDocument, (VerifyRequestEvent) aRequest).getSupportedSequenceInformation(aRequest.typeOfUpgrade);
    }

    /**
     * Whether the CVs of the first supported upgrade variant can be created: an update creates
     * one (its rollback CV), the others two (rollback and upgrade CV).
     */
    public static VerifyCVsToBeCreatedResult verifyCreationOfUpgradeCVs(DocumentObjectProxyInterface aDocument,
            VerifyRequestEvent aRequest, ValidSequencesInformation aSequences) throws VerifyCreationOfCVsException {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyCreationOfUpgradeCVs(DocumentObjectProxyInterface aDocument, "
                    + "VerifyRequestEvent aRequest, ValidSequencesInformation aSequences)");
        }
        // theFirst is read without a null check, so at least one supported sequence is required.
        SequenceInformation theFirst = getFirstSupportedSequence(aSequences);
        // Example: an Update as the first sequence asks for 1 CV, and any other type of upgrade
        // asks for 2.
        return TypeOfUpgrade.Update.equals(theFirst.typeOfUpgrade)
                ? verifyCreationOfUpdateCVs(aDocument, aRequest, theFirst.label) : verifyCreationOfUpgradeCVs(aDocument, aRequest, theFirst.label);
    }

    public static VerifyCVsToBeCreatedResult verifyCreationOfUpgradeCVs(DocumentObjectProxyInterface aDocument,
            VerifyRequestEvent aRequest, String aLabel) throws VerifyCreationOfCVsException {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyCreationOfUpgradeCVs(DocumentObjectProxyInterface aDocument, "
                    + "VerifyRequestEvent aRequest, String aLabel)", "aLabel: " + aLabel);
        }
        // Asks the CV handler whether two CVs can be created.
        return verifyCVs(2);
    }

    public static VerifyCVsToBeCreatedResult verifyCreationOfUpdateCVs(DocumentObjectProxyInterface aDocument,
            VerifyRequestEvent aRequest, String aLabel) throws VerifyCreationOfCVsException {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyCreationOfUpdateCVs(DocumentObjectProxyInterface aDocument, "
                    + "VerifyRequestEvent aRequest, String aLabel)", "aLabel: " + aLabel);
        }
        // Asks the CV handler whether one CV can be created.
        return verifyCVs(1);
    }

    private static VerifyCVsToBeCreatedResult verifyCVs(int aNumber) throws VerifyCreationOfCVsException {
        try {
            // A runtime error of the CV handler is rethrown as the checked
            // VerifyCreationOfCVsException with the error's text.
            return ServiceFinder.getConfigurationVersionMO_HandlerInterface().verifyCVsToBeCreated(aNumber);
        } catch (RuntimeException e) {
            throw new VerifyCreationOfCVsException("The stored CVs could not be read: " + e);
        }
    }

    /**
     * The load modules whose checksum on the node is not the one stored at install; only
     * those of aLoadModules ("productNumber_revision") when it holds any.
     */
    public static Collection verifyLoadModulesChecksum(DocumentObjectProxyInterface aDocument, VerifyRequestEvent aRequest,
            Collection aLoadModules) throws VerifyChecksumException {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyLoadModulesChecksum(DocumentObjectProxyInterface aDocument, "
                    + "VerifyRequestEvent aRequest, Collection aLoadModules)", "aLoadModules: " + aLoadModules);
        }
        // ChecksumHandler reads the package's checksum list on the node; an empty aLoadModules
        // checks every entry of the list.
        return new ChecksumHandler().checksumLoadModules(aRequest.getUpgradePackageMo(), aLoadModules);
    }

    /**
     * The PIUs that are not operational.
     */
    public static Vector verifyOperationalPIUs(VerifyRequestEvent aRequest) throws VerifyOperationalPIUsException {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyOperationalPIUs(VerifyRequestEvent aRequest)");
        }
        // Every PIU of the node is checked, not only those of the sequence.
        return notEnabled(ServiceFinder.getPIU_MO_HandlerInterface().getAllPIU_MOs());
    }

    /**
     * The core MPs, which run the JVM, that are not operational.
     */
    public static Vector verifyMainMPs(DocumentObjectProxyInterface aDocument, VerifyRequestEvent aRequest,
            ValidSequencesInformation aSequences) throws VerifyOperationalPIUsException {
        // Calls the label overload with a null label, which that overload only traces.
        return verifyMainMPs(aDocument, aRequest, (String) null);
    }

    public static Vector verifyMainMPs(DocumentObjectProxyInterface aDocument, VerifyRequestEvent aRequest, String aLabel)
            throws VerifyOperationalPIUsException {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyMainMPs(DocumentObjectProxyInterface aDocument, "
                    + "VerifyRequestEvent aRequest, String aLabel)", "aLabel: " + aLabel);
        }
        try {
            // A null array from getFtcMos is taken as no core MP and gives an empty result.
            PlugInUnitMoSU_Access[] theCoreMPs = ServiceFinder.getManagedElementMO_HandlerInterface().getFtcMos();
            return notEnabled(theCoreMPs == null ? new Vector() : Arrays.asList(theCoreMPs));
        } catch (Exception e) {
            throw new VerifyOperationalPIUsException("The core MPs could not be read: " + e);
        }
    }

    /**
     * Returns the PIUs whose operational state is not ENABLED, in input order. The first state
     * that cannot be read stops the scan with an exception naming that PIU.
     */
    private static Vector notEnabled(Collection aPius) throws VerifyOperationalPIUsException {
        Vector theNotEnabled = new Vector();
        for (Iterator i = aPius.iterator(); i.hasNext();) {
            PlugInUnitMoSU_Access thePiu = (PlugInUnitMoSU_Access) i.next();
            try {
                if (thePiu.getOperationalState(null) != PlugInUnitMoSU_Access.ENABLED) {
                    theNotEnabled.add(thePiu);
                }
            } catch (Exception e) {
                throw new VerifyOperationalPIUsException("The state of " + thePiu + " could not be read: " + e);
            }
        }
        return theNotEnabled;
    }

    /**
     * The FTC status of the core MPs: an ongoing synchronisation (ftcState SYNCHRONIZING) stops
     * an upgrade; one core MP, or one faulty, lets it go on with a node restart.
     */
    public static CoreMPsFTC_StatusInformation verifyCoreMPs(VerifyRequestEvent aRequest, Collection aSequences)
            throws VerifyCoreMPsException {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyCoreMPs(VerifyRequestEvent aRequest, Collection aSequences)");
        }
        try {
            PlugInUnitMoSU_Access[] theCoreMPs = ServiceFinder.getManagedElementMO_HandlerInterface().getFtcMos();
            // A null or empty array gives FAILED_TO_CHECK_FTC_STATUS with no states, which
            // isFailed treats as blocking.
            if (theCoreMPs == null || theCoreMPs.length == 0) {
                return new CoreMPsFTC_StatusInformation(theCoreMPs, null, CoreMPsFTC_StatusInformation.FAILED_TO_CHECK_FTC_STATUS,
                        "The node has no core MP.");
            }
            String[] theStates = new String[theCoreMPs.length];
            boolean isOngoing = false;
            // Reads the ftcState of every core MP; isOngoing turns true as soon as one reads
            // SYNCHRONIZING and then stays true.
            for (int i = 0; i < theCoreMPs.length; i++) {
                theStates[i] = theCoreMPs[i].getFtcState(null);
                isOngoing = isOngoing || "SYNCHRONIZING".equals(theStates[i]);
            }
            // Counts the core MPs that are not enabled; a read error here throws and is wrapped
            // below.
            int theFaulty = notEnabled(Arrays.asList(theCoreMPs)).size();
            // The scenario is chosen in order: ongoing FTC, then a single core MP, then exactly
            // one faulty core MP, else possible. Example: two core MPs, neither SYNCHRONIZING, one
            // not enabled, give UPGRADE_WITH_ONE_FAULTY_CORE_MP, which isFailed lets pass.
            return new CoreMPsFTC_StatusInformation(theCoreMPs, theStates,
                    isOngoing ? CoreMPsFTC_StatusInformation.UPGRADE_NOT_POSSIBLE_FTC_ONGOING
                            : theCoreMPs.length == 1 ? CoreMPsFTC_StatusInformation.UPGRADE_WITH_ONLY_ONE_CORE_MP
                                    : theFaulty == 1 ? CoreMPsFTC_StatusInformation.UPGRADE_WITH_ONE_FAULTY_CORE_MP
                                            : CoreMPsFTC_StatusInformation.UPGRADE_POSSIBLE, "");
        } catch (Exception e) {
            throw new VerifyCoreMPsException("The FTC status of the core MPs could not be read: " + e);
        }
    }

    /**
     * The node's Program MOs; kept for getProgramsWithRefToMissingLM.
     */
    public static ProgramsContainer verifyPgms() {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyPgms()");
        }
        // The list is built in full under a local name before it is stored in the static field, so
        // the field never holds a half-filled list.
        Vector thePrograms = new Vector();
        for (MoIterator theMos = MoRepository.instance().lookupType("Program"); theMos.hasMoreElements();) {
            thePrograms.add(theMos.nextMo());
        }
        // Replaces the shared list that getProgramsWithRefToMissingLM reads; it is static, so the
        // last call from any verification is the one that counts.
        VerifyHelper.thePrograms = thePrograms;
        return new ProgramsContainer(thePrograms);
    }

    /**
     * The programs that verifyPgms found whose load module is not on the node.
     */
    public static Collection getProgramsWithRefToMissingLM() {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "getProgramsWithRefToMissingLM()");
        }
        Vector theMissing = new Vector();
        // Reads the list of the last verifyPgms call; before any such call the list is empty and
        // nothing is reported.
        for (Iterator i = thePrograms.iterator(); i.hasNext();) {
            ManagedObject theProgram = (ManagedObject) i.next();
            // The loadModule attribute names a file in the load module directory; String.valueOf
            // turns a null attribute into the text "null", which is then looked up as a file name.
            if (!isInstalled(String.valueOf(theProgram.getAttribute("loadModule")))) {
                theMissing.add(theProgram);
            }
        }
        return theMissing;
    }

    /**
     * The load modules ("productNumber_revision") that the UCF's repertoires list and that are
     * not on the node.
     */
    public static Collection verifyRequiredLMsAreInstalled(DocumentObjectProxyInterface aDocument, VerifyRequestEvent aRequest) {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyRequiredLMsAreInstalled(DocumentObjectProxyInterface aDocument, "
                    + "VerifyRequestEvent aRequest)");
        }
        Vector theNotInstalled = new Vector();
        // UpgradePackageMoImpl.loadModules gives the load modules that the UCF's repertoires list;
        // each one is checked as a file on the node.
        for (Iterator i = UpgradePackageMoImpl.loadModules(aDocument).iterator(); i.hasNext();) {
            String theLoadModule = i.next().toString();
            if (!isInstalled(theLoadModule)) {
                theNotInstalled.add(theLoadModule);
            }
        }
        return theNotInstalled;
    }

    private static boolean isInstalled(String aLoadModule) {
        // Installed means that a regular file exists at the load module directory plus the name,
        // as SuLib.getNodeFile resolves it on the node.
        return SuLib.getNodeFile(UpgradePackageInstaller.LOAD_MODULE_DIRECTORY + aLoadModule).isFile();
    }

    /**
     * The slots holding a PIU that are in no SwAllocation.
     */
    public static Vector verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aRequest) {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aRequest)");
        }
        Vector theNotConnected = new Vector();
        for (Iterator i = ServiceFinder.getPIU_MO_HandlerInterface().getAllPIU_MOs().iterator(); i.hasNext();) {
            // The PIU handler maps each PIU to its slot; the slot is reported when it has no
            // SwAllocation.
            SlotMoSU_Access theSlot = ServiceFinder.getPIU_MO_HandlerInterface().getSlotMO((PlugInUnitMoSU_Access) i.next());
            if (ServiceFinder.getSlotMO_HandlerInterface().getConnectedSwAllocations(theSlot).length == 0) {
                theNotConnected.add(theSlot);
            }
        }
        return theNotConnected;
    }

    /**
     * The SwAllocations that connect a repertoire the node does not have.
     */
    public static Collection verifyLM_TypesInSWA_Connections(DocumentObjectProxyInterface aDocument, VerifyRequestEvent aRequest,
            ValidSequencesInformation aSequences) {
        // Calls the case overload with a null case, which that overload only traces.
        return verifyLM_TypesInSWA_Connections(aDocument, aRequest, (String) null);
    }

    public static Collection verifyLM_TypesInSWA_Connections(DocumentObjectProxyInterface aDocument, VerifyRequestEvent aRequest,
            String aCase) {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyLM_TypesInSWA_Connections(DocumentObjectProxyInterface aDocument, "
                    + "VerifyRequestEvent aRequest, String aCase)", "aCase: " + aCase);
        }
        Vector theNotAllowed = new Vector();
        for (MoIterator theMos = MoRepository.instance().lookupType("SwAllocation"); theMos.hasMoreElements();) {
            SwAllocationMoSU_Access theAllocation = (SwAllocationMoSU_Access) theMos.nextMo();
            // A null entry in the allocation's repertoire list is taken as a repertoire that the
            // node does not have, and the whole allocation is reported.
            if (Arrays.asList(theAllocation.getRepertoireList(null)).contains(null)) {
                theNotAllowed.add(theAllocation);
            }
        }
        return theNotAllowed;
    }

    /**
     * The data of the PIU type checks when a slot is in more than one SwAllocation, else null.
     */
    public static UcfDataContainer initMultipleSwaConfigValidation(DocumentObjectProxyInterface aDocument, VerifyRequestEvent aRequest,
            ValidSequencesInformation aSequences) {
        // Calls the case overload with a null case, which that overload only traces.
        return initMultipleSwaConfigValidation(aDocument, aRequest, (String) null);
    }

    public static UcfDataContainer initMultipleSwaConfigValidation(DocumentObjectProxyInterface aDocument, VerifyRequestEvent aRequest,
            String aCase) {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "initMultipleSwaConfigValidation(DocumentObjectProxyInterface aDocument, "
                    + "VerifyRequestEvent aRequest, String aCase)", "aCase: " + aCase);
        }
        Vector theSlots = new Vector();
        for (MoIterator theMos = MoRepository.instance().lookupType("Slot"); theMos.hasMoreElements();) {
            SlotMoSU_Access theSlot = (SlotMoSU_Access) theMos.nextMo();
            // Only slots with more than one SwAllocation are kept. Example: a slot in allocations
            // A and B is kept, and one in A alone is not.
            if (ServiceFinder.getSlotMO_HandlerInterface().getConnectedSwAllocations(theSlot).length > 1) {
                theSlots.add(theSlot);
            }
        }
        // With no such slot the result is null, not an empty container, so a caller must check for
        // null before passing it to verifyPiuTypeLoadLists or verifyPiuTypeOverlapp, which read
        // aData's fields.
        if (theSlots.isEmpty()) {
            return null;
        }
        Vector theNames = new Vector();
        // The repertoire names defined by the UCF, against which verifyPiuTypeLoadLists compares
        // the identities of the node's repertoires.
        for (Iterator r = aDocument.getRepertoiresProxyInterface().getRepertoireProxyInterfaces().iterator(); r.hasNext();) {
            theNames.add(((RepertoireProxyInterface) r.next()).getName());
        }
        return new UcfDataContainer(theSlots, theNames);
    }

    /**
     * The repertoires, of the SwAllocations of the slots in several, that the UCF does not
     * define: their load lists are not the package's.
     */
    public static Collection verifyPiuTypeLoadLists(VerifyRequestEvent aRequest, UcfDataContainer aData) {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyPiuTypeLoadLists(VerifyRequestEvent aRequest, UcfDataContainer aData)");
        }
        Vector theInconsistent = new Vector();
        for (Iterator s = aData.slotsInSeveralSwAllocations.iterator(); s.hasNext();) {
            // The SwAllocations of each slot are fetched again here, as aData holds only the
            // slots.
            SwAllocationMoSU_Access[] theAllocations = ServiceFinder.getSlotMO_HandlerInterface().getConnectedSwAllocations((SlotMoSU_Access) s.next());
            for (int i = 0; i < theAllocations.length; i++) {
                ManagedObject[] theRepertoires = theAllocations[i].getRepertoireList(null);
                for (int j = 0; j < theRepertoires.length; j++) {
                    // A repertoire is reported when it is present, its identity is not among the
                    // UCF names, and it is not listed yet. Vector.contains uses equals, so a
                    // repertoire shared by several allocations is listed once.
                    if (theRepertoires[j] != null && !aData.ucfRepertoireNames.contains(theRepertoires[j].getIdentity())
                            && !theInconsistent.contains(theRepertoires[j])) {
                        theInconsistent.add(theRepertoires[j]);
                    }
                }
            }
        }
        return theInconsistent;
    }

    /**
     * The PIU types of the PIUs in slots of several SwAllocations whose configuration is not
     * unique: another PIU of the type is in a slot of other SwAllocations.
     */
    public static Collection verifyPiuTypeOverlapp(VerifyRequestEvent aRequest, UcfDataContainer aData) {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyPiuTypeOverlapp(VerifyRequestEvent aRequest, UcfDataContainer aData)");
        }
        Vector theNotUnique = new Vector();
        Collection thePius = ServiceFinder.getPIU_MO_HandlerInterface().getAllPIU_MOs();
        for (Iterator i = thePius.iterator(); i.hasNext();) {
            PlugInUnitMoSU_Access thePiu = (PlugInUnitMoSU_Access) i.next();
            ManagedObject theType = thePiu.getPiuType(null);
            // Only PIUs that have a PIU type and sit in a slot connected to several SwAllocations
            // are examined.
            if (theType == null || !aData.slotsInSeveralSwAllocations.contains(thePiu.getParent())) {
                continue;
            }
            SwAllocationMoSU_Access[] theAllocations = swAllocations(thePiu);
            // Compares with every PIU, the PIU itself included, so the cost grows with the square
            // of the number of PIUs.
            for (Iterator j = thePius.iterator(); j.hasNext();) {
                PlugInUnitMoSU_Access theOther = (PlugInUnitMoSU_Access) j.next();
                // PIU types are compared by reference. Arrays.equals compares the allocation
                // arrays element by element in order, so the same allocations in another order
                // count as different. Each type is added at most once.
                if (theType == theOther.getPiuType(null) && !theNotUnique.contains(theType)
                        && !Arrays.equals(theAllocations, swAllocations(theOther))) {
                    theNotUnique.add(theType);
                }
            }
        }
        return theNotUnique;
    }

    private static SwAllocationMoSU_Access[] swAllocations(PlugInUnitMoSU_Access aPiu) {
        // The PIU's parent is cast to SlotMoSU_Access, so a PIU under another parent throws
        // ClassCastException.
        return ServiceFinder.getSlotMO_HandlerInterface().getConnectedSwAllocations((SlotMoSU_Access) aPiu.getParent());
    }

    /**
     * The verdict of a verify upgrade: false when a result blocks the upgrade.
     */
    public static boolean checkIfPossibleToExecuteAnUpgrade(ValidSequencesInformation aSequences, VerifyCVsToBeCreatedResult aCVs,
            FailedLoadModulesChecksumErrorInformation aLM_Checksums, FailedUCFChecksumErrorInformation anOrigUcfChecksum,
            FailedUCFChecksumErrorInformation anUcfChecksum, Vector aMainMPs, CoreMPsFTC_StatusInformation aCoreMPs, Vector anInitConfPIUs,
            ProgramsContainer aPrograms, Collection aSubracks, Collection anLM_TypesInSWA, Collection aPiuTypeLoadLists,
            Collection aPiuTypeOverlaps, ProgramInconsistencyInformations aProgramInconsistencies,
            C_AUE_InconsistencyInformationsContainer aC_AUE_Inconsistencies, SSW_ValidationInformation aSSW, Collection aMAO_Layer,
            Collection aC_AUE_Repertoires, Collection aProgramsWithMissingLM, Collection aC_AUE_Hardware) {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "checkIfPossibleToExecuteAnUpgrade(ValidSequencesInformation aSequences, ...)");
        }
        // Some upgrade variant must be supported; when none is, && skips isPossible and the
        // verdict is false.
        return aSequences.isAnyUpgradeVariantSupported()
                && isPossible(aCVs, aLM_Checksums, anOrigUcfChecksum, anUcfChecksum, aMainMPs, aCoreMPs, anInitConfPIUs, aSubracks,
                        anLM_TypesInSWA, aPiuTypeLoadLists, aPiuTypeOverlaps, aProgramInconsistencies, aSSW, aMAO_Layer,
                        aC_AUE_Repertoires, aProgramsWithMissingLM, aC_AUE_Hardware);
    }

    /**
     * The verdict of a blocking verify for the type of upgrade; no sequence means not possible.
     */
    public static boolean checkIfPossibleToExecuteAnUpgrade(SequenceInformation aSequence, VerifyCVsToBeCreatedResult aCVs,
            FailedLoadModulesChecksumErrorInformation aLM_Checksums, FailedUCFChecksumErrorInformation anOrigUcfChecksum,
            FailedUCFChecksumErrorInformation anUcfChecksum, Vector aMainMPs, CoreMPsFTC_StatusInformation aCoreMPs,
            TypeOfUpgrade aTypeOfUpgrade, Vector anInitConfPIUs, ProgramsContainer aPrograms, Collection aSubracks,
            Collection anLM_TypesInSWA, Collection aPiuTypeLoadLists, Collection aPiuTypeOverlaps,
            ProgramInconsistencyInformations aProgramInconsistencies, C_AUE_InconsistencyInformationsContainer aC_AUE_Inconsistencies,
            SSW_ValidationInformation aSSW, Collection aMAO_Layer, Collection aC_AUE_Repertoires, Collection aProgramsWithMissingLM,
            Collection aC_AUE_Hardware) {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "checkIfPossibleToExecuteAnUpgrade(SequenceInformation aSequence, ...)",
                    "aTypeOfUpgrade: " + aTypeOfUpgrade);
        }
        // A null sequence means the type of upgrade is not supported and gives false without
        // reading the other results.
        return aSequence != null
                && isPossible(aCVs, aLM_Checksums, anOrigUcfChecksum, anUcfChecksum, aMainMPs, aCoreMPs, anInitConfPIUs, aSubracks,
                        anLM_TypesInSWA, aPiuTypeLoadLists, aPiuTypeOverlaps, aProgramInconsistencies, aSSW, aMAO_Layer,
                        aC_AUE_Repertoires, aProgramsWithMissingLM, aC_AUE_Hardware);
    }

    private static boolean isPossible(VerifyCVsToBeCreatedResult aCVs, FailedLoadModulesChecksumErrorInformation aLM_Checksums,
            FailedUCFChecksumErrorInformation anOrigUcfChecksum, FailedUCFChecksumErrorInformation anUcfChecksum, Vector aMainMPs,
            CoreMPsFTC_StatusInformation aCoreMPs, Vector anInitConfPIUs, Collection aSubracks, Collection anLM_TypesInSWA,
            Collection aPiuTypeLoadLists, Collection aPiuTypeOverlaps, ProgramInconsistencyInformations aProgramInconsistencies,
            SSW_ValidationInformation aSSW, Collection aMAO_Layer, Collection aC_AUE_Repertoires, Collection aProgramsWithMissingLM,
            Collection aC_AUE_Hardware) {
        // Starts from the blocking kinds of program inconsistencies; only program instances,
        // mandatory loader data and loader names not allowed block.
        boolean isPossible = !aProgramInconsistencies.isBlocking();
        // Each entry is judged by isFailed, and a null entry matches no type there and so passes.
        // A new check needs its result added here, and a branch in isFailed when its type is new.
        Object[] theResults = {aCVs, aLM_Checksums, anOrigUcfChecksum, anUcfChecksum, aCoreMPs, aSSW, aMainMPs, anInitConfPIUs,
                aSubracks, anLM_TypesInSWA, aPiuTypeLoadLists, aPiuTypeOverlaps, aMAO_Layer, aC_AUE_Repertoires,
                aProgramsWithMissingLM, aC_AUE_Hardware};
        for (int i = 0; i < theResults.length; i++) {
            // Once isPossible is false it stays false, and && skips the remaining isFailed calls.
            isPossible = isPossible && !isFailed(theResults[i]);
        }
        if (Trace.valid(VerifyHelper.class, 21)) {
            Trace.debug(VerifyHelper.class, 21, "isPossible(...)", "RETURNS - isPossible: " + isPossible);
        }
        return isPossible;
    }

    /**
     * True when a result of a check failed: a finding, a check not passed, no supported sequence,
     * or the reason (ActionResultData) that the upgrade is not possible. The programs found and
     * whether a pre-upgrade ran are no failures.
     */
    public static boolean isFailed(Object aResult) {
        // A Collection fails when it holds any element, for example the Vector of core MPs that
        // are not enabled.
        if (aResult instanceof Collection) {
            return !((Collection) aResult).isEmpty();
        } else if (aResult instanceof ValidSequencesInformation) {
            return !((ValidSequencesInformation) aResult).isAnyUpgradeVariantSupported();
        } else if (aResult instanceof SupportedSequenceInformation) {
            return !((SupportedSequenceInformation) aResult).isSupported();
        } else if (aResult instanceof VerifyCVsToBeCreatedResult) {
            return !((VerifyCVsToBeCreatedResult) aResult).isPossible();
        } else if (aResult instanceof FailedLoadModulesChecksumErrorInformation) {
            return ((FailedLoadModulesChecksumErrorInformation) aResult).hasChecksumErrors();
        } else if (aResult instanceof FailedUCFChecksumErrorInformation) {
            return !((FailedUCFChecksumErrorInformation) aResult).isChecksumMatched();
        } else if (aResult instanceof CoreMPsFTC_StatusInformation) {
            // Only an ongoing FTC and a failed FTC check block; a single core MP or one faulty
            // core MP passes.
            int theScenario = ((CoreMPsFTC_StatusInformation) aResult).possibleUpgradeScenario;
            return theScenario == CoreMPsFTC_StatusInformation.UPGRADE_NOT_POSSIBLE_FTC_ONGOING
                    || theScenario == CoreMPsFTC_StatusInformation.FAILED_TO_CHECK_FTC_STATUS;
        } else if (aResult instanceof SSW_ValidationInformation) {
            return ((SSW_ValidationInformation) aResult).isFailed();
        } else if (aResult instanceof NotInstalledLMsInformation) {
            return ((NotInstalledLMsInformation) aResult).hasNotInstalledLMs();
        } else if (aResult instanceof C_AUE_InconsistencyInformationsContainer) {
            return !((C_AUE_InconsistencyInformationsContainer) aResult).isEmpty();
        }
        // Any other type passes unless it is an ActionResultData, which carries the reason the
        // upgrade is not possible; a null result also gives false here.
        return aResult instanceof ActionResultData;
    }

    /**
     * The first supported sequence of the sequences (ValidSequencesInformation or
     * SupportedSequenceInformation), or null.
     */
    public static SequenceInformation getFirstSupportedSequence(Object aSequences) {
        // A SupportedSequenceInformation gives its own first sequence. Any other object is cast to
        // ValidSequencesInformation, so a null argument or another type throws.
        if (aSequences instanceof SupportedSequenceInformation) {
            return ((SupportedSequenceInformation) aSequences).getFirstSequenceInformation();
        }
        // Only the first of the first supported sequences is taken; an empty list gives null.
        Iterator theFirsts = ((ValidSequencesInformation) aSequences).getAllFirstSupportedSequenceInformations(true).iterator();
        return theFirsts.hasNext() ? (SequenceInformation) theFirsts.next() : null;
    }

    /**
     * The upgrade sequence of the UCF for the first supported sequence's case, or null.
     */
    public static UpgradeSequenceProxyInterface getFirstSupportedUpgradeSequence(String aProductNumber, String aProductRevision,
            String anUCF_Path, Object aSequences) throws Exception {
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "getFirstSupportedUpgradeSequence(String aProductNumber, "
                    + "String aProductRevision, String anUCF_Path, Object aSequences)", "anUCF_Path: " + anUCF_Path);
        }
        SequenceInformation theSequence = getFirstSupportedSequence(aSequences);
        // The UCF is parsed only when a sequence is supported, and the lookup by the sequence's
        // currentCase is returned as it is.
        return theSequence == null ? null : UCF_ParserFacade.parseAllMainElements(aProductNumber, aProductRevision, anUCF_Path, false)
                .getUpgradeSequencesProxyInterface().getUpgradeSequenceProxyInterfaceUsingCase(theSequence.currentCase);
    }

    /**
     * Returns the direct children of aParent that are instances of aType, in iteration order;
     * grandchildren are not searched.
     */
    private static Vector children(ManagedObject aParent, Class aType) {
        Vector theChildren = new Vector();
        for (MoIterator theMos = aParent.getChildren(); theMos.hasMoreElements();) {
            ManagedObject theChild = theMos.nextMo();
            if (aType.isInstance(theChild)) {
                theChildren.add(theChild);
            }
        }
        return theChildren;
    }
}
