package se.elnolia.cello.upgradepackage.update;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.TypeOfUpgrade;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.SequenceInformation;
import se.elnolia.cello.sudom.parser.dom.MainElementName;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.parser.dom.updatesequence.UpdateSequence;
import se.elnolia.cello.sudom.parser.dom.updatesequence.UpdateSequenceSubElementName;
import se.elnolia.cello.sudom.parser.dom.updatesequence.UpdateStepSubElementName;
import se.elnolia.cello.sudom.proxy.UCF_ParserFacade;
import se.elnolia.cello.sudom.proxy.explicitreplacement.ExplicitReplacementsProxyInterface;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_AdditionsProxyInterface;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_CopyFromOneRPU_Information;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_CopyFromTwoRPUsInformation;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_ModificationInformation;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_PropertyInformation;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RepertoireReplacementInformation;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.ReadSupportedUpgradeTypesStatusService;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.update.event.UpdateRequestEvent;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Updates to an upgrade package on its own thread, for the client that busy-marked the
 * SU logic; it calls UpgradeCoordinator.updateResponse when done.
 * <p>
 * The update runs the UpdateSequence of the package's upgrade control file (UCF) that names
 * the Update case of its upgrade window for the node's active package. Each UpdateStep's
 * ReplaceConfigSupportMOs replaces the node's configuration support MOs (under SwManagement)
 * as the ExplicitReplacement elements of the case say: each replaced Repertoire MO gives way
 * to the new ones in the repertoireList of each SwAllocation (new Repertoire MOs are created,
 * the old deleted), and the RPU additions copy or modify ReliableProgramUniter MOs, found by
 * their rpLabel (a new one's identity is its rpLabel); the RPUs named are found before anything
 * is changed. Each step is told as progress information. The package is then the active one
 * (UpgradePackageMoImpl.activate, as a confirmed upgrade); a failure is told as progress
 * information and the package's state is set back.
 */
public class UpdateController implements Runnable {

    /** The update requests handed over to the controller's thread. */
    private BlockingQueue myUpdateRequests = new BlockingQueue();

    /**
     * Set by initiateThread and cleared by cleanup.
     */
    private Thread myThread = null;

    /**
     * Starts the controller's thread, which waits for the update request.
     */
    public void initiateThread() {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "initiateThread()");
        // Each call starts a new thread; run takes one request and then the thread ends.
        myThread = new Thread(this, "UpdateController");
        myThread.start();
    }

    /**
     * Hands an update request over to the controller's thread.
     *
     * @param anUpdateRequestEvent UpdateRequestEvent the request.
     */
    public void updateRequest(UpdateRequestEvent anUpdateRequestEvent) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "updateRequest(UpdateRequestEvent anUpdateRequestEvent)",
                        "anUpdateRequestEvent: " + anUpdateRequestEvent);
        // Only one request is dequeued per started thread; further requests stay queued.
        myUpdateRequests.enqueue(anUpdateRequestEvent);
    }

    /**
     * Stops the controller's thread when the update has been answered.
     */
    public void cleanup() {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "cleanup()");
        // A thread still waiting in dequeue leaves run through the InterruptedException branch.
        if (myThread != null)
            myThread.interrupt();
        myThread = null;
    }

    /**
     * Waits for the update request and executes it.
     */
    public void run() {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "run()");
        UpdateRequestEvent theRequest;
        try {
            theRequest = (UpdateRequestEvent)myUpdateRequests.dequeue();
        } catch (InterruptedException e) {
            Trace.info(getClass(), "run()", "Stopped while waiting for an update request.");
            return;
        }
        UpgradePackageMoImpl thePackage = (UpgradePackageMoImpl) theRequest.getSource();
        // Saved before the state becomes UPGRADE_EXECUTING, so a failure can set it back.
        String theState = thePackage.getState();
        try {
            thePackage.setState(UpgradePackageMoImpl.UPGRADE_EXECUTING);
            update(thePackage);
            // Reached only when every step ran without throwing.
            thePackage.activate();
            progress("update of " + thePackage + " completed");
        } catch (Exception e) {
            Trace.error(getClass(), "run()", "The update to " + thePackage + " failed.", e);
            // Only the state is set back here; MO changes made by earlier steps are not undone by
            // this method.
            thePackage.setState(theState);
            // getMessage may be null, which shows as "null".
            progress("update of " + thePackage + " failed: " + e.getMessage());
        } finally {
            // In finally, so the coordinator is answered on success and on failure.
            UpgradeCoordinator.instance().updateResponse();
        }
    }

    /**
     * Runs the steps of the package's update sequence.
     */
    private void update(UpgradePackageMoImpl aPackage) throws Exception {
        // The first Update sequence for the active package; null means none is valid.
        SequenceInformation theCase = ReadSupportedUpgradeTypesStatusService.getValidSequences(aPackage)
                .getSupportedSequenceInformation(TypeOfUpgrade.Update).getFirstSequenceInformation();
        if (theCase == null)
            throw new MoAccessException(aPackage + " has no update sequence from the active package.");
        // The parser is given the path of the node file, not the MO's path.
        String theUcfPath = SuLib.getNodeFile(aPackage.getUpgradeControlFilePath(null)).getPath();
        Vector theSteps = getUpdateSteps(theUcfPath, theCase.currentCase);
        ExplicitReplacementsProxyInterface theReplacements = aPackage.parseUcf(MainElementName.ExplicitReplacement, null)
                .getExplicitReplacementsProxyInterface();
        for (int i = 0; i < theSteps.size(); i++) {
            // Each UpdateReplaceConfigSupportMOs child runs the whole replacement of the case
            // once. The data comes from ExplicitReplacement, so two children apply it twice.
            int theCount = ((ParsedElement) theSteps.elementAt(i)).getChildren(UpdateStepSubElementName.UpdateReplaceConfigSupportMOs).size();
            for (int j = 0; j < theCount; j++)
                replaceConfigSupportMOs(theReplacements, theCase.currentCase);
            // Steps are counted from 1, e.g. "update step 1 of 3".
            progress("update step " + (i + 1) + " of " + theSteps.size() + " of sequence " + theCase.label + " executed: "
                     + theCount + " ReplaceConfigSupportMOs");
        }
    }

    /**
     * The UpdateStep elements of the UpdateSequence of the UCF that names the case, parsed
     * through the UCF_ParserFacade.
     */
    private Vector getUpdateSteps(String anUcfPath, String aCase) throws Exception {
        Vector theSequences = (Vector) UCF_ParserFacade.parse(anUcfPath, Collections.singleton(MainElementName.UpdateSequence.getValue()),
                false).get(MainElementName.UpdateSequence.getValue());
        // A UCF without any UpdateSequence gives null and ends at the throw. The first sequence
        // naming the case is used.
        for (int i = 0; theSequences != null && i < theSequences.size(); i++) {
            UpdateSequence theSequence = (UpdateSequence) theSequences.elementAt(i);
            if (theSequence.getAllCaseValues().contains(aCase))
                return theSequence.getChildren(UpdateSequenceSubElementName.UpdateStep);
        }
        throw new MoAccessException("No UpdateSequence of " + anUcfPath + " names the case " + aCase);
    }

    /**
     * Replaces the repertoires and RPUs as the explicit replacements of the case say.
     */
    private void replaceConfigSupportMOs(ExplicitReplacementsProxyInterface aReplacements, String aCase) throws Exception {
        // The RPUs that the additions name are found before anything is changed.
        RPU_AdditionsProxyInterface theAdditions = aReplacements.getRPU_AdditionsProxyInterface(aCase);
        // An entry is {old RPU, second old RPU or null, new RPU informations} for a copy (length
        // 3), or {RPU, properties} for a modification (length 2). The loop at the end tells the
        // two apart by length.
        Vector theRpuChanges = new Vector();
        for (Iterator i = theAdditions.getRPUsToBeCopiedFromOneRPU().iterator(); i.hasNext();) {
            RPU_CopyFromOneRPU_Information theCopy = (RPU_CopyFromOneRPU_Information) i.next();
            // rpu(..., true) throws for a missing label, so a bad label stops the step before any
            // MO is changed.
            theRpuChanges.add(new Object[] {rpu(theCopy.oldRPU_Information.rpLabel, true), null, theCopy.newRPU_Informations});
        }
        for (Iterator i = theAdditions.getRPUsToBeCopiedFromTwoRPUs().iterator(); i.hasNext();) {
            RPU_CopyFromTwoRPUsInformation theCopy = (RPU_CopyFromTwoRPUsInformation) i.next();
            theRpuChanges.add(new Object[] {rpu(theCopy.oldRPU_Information1.rpLabel, true), rpu(theCopy.oldRPU_Information2.rpLabel, true),
                    theCopy.newRPU_Informations});
        }
        for (Iterator i = theAdditions.getRPUsToBeModified().iterator(); i.hasNext();) {
            RPU_PropertyInformation theRpu = ((RPU_ModificationInformation) i.next()).rpuInformation;
            theRpuChanges.add(new Object[] {rpu(theRpu.rpLabel, true), theRpu});
        }
        for (Iterator i = aReplacements.getRepertoireReplacementsProxyInterface(aCase).getRepertoireReplacementsData().iterator(); i.hasNext();) {
            RepertoireReplacementInformation theReplacement = (RepertoireReplacementInformation) i.next();
            // LDNs, because repertoireList entries are compared as LDN strings split on ";".
            Vector theOld = ldns("Repertoire", theReplacement.oldReps);
            Vector theNew = ldns("Repertoire", theReplacement.newReps);
            for (Iterator n = theReplacement.newReps.iterator(); n.hasNext();)
                configSupportMo("Repertoire", (String) n.next(), true);
            for (MoIterator a = MoRepository.instance().lookupType("SwAllocation"); a.hasMoreElements();) {
                ManagedObject theAllocation = a.nextMo();
                // A null attribute becomes the single entry "null", which matches no LDN.
                Vector theList = new Vector(Arrays.asList(String.valueOf(theAllocation.getAttribute("repertoireList")).split(";")));
                // Only allocations that listed an old repertoire are rewritten.
                if (theList.removeAll(theOld)) {
                    Vector theAdded = new Vector(theNew);
                    // New repertoires already in the list are not added twice. Example: list [A,
                    // B], old [A], new [B, C] gives [B] after removal, added [C], result [B, C].
                    theAdded.removeAll(theList);
                    theList.addAll(theAdded);
                    theAllocation.setAttribute("repertoireList", SuLib.toList(theList));
                }
            }
            for (Iterator o = theReplacement.oldReps.iterator(); o.hasNext();) {
                ManagedObject theRepertoire = configSupportMo("Repertoire", (String) o.next(), false);
                // An old repertoire that is also among the new ones is kept.
                if (theRepertoire != null && !theReplacement.newReps.contains(theRepertoire.getIdentity()))
                    theRepertoire.delete();
            }
        }
        // RPU changes come after all repertoire changes, in order: copies from one RPU, copies
        // from two, then modifications.
        for (Iterator i = theRpuChanges.iterator(); i.hasNext();) {
            Object[] theChange = (Object[]) i.next();
            if (theChange.length == 3)
                copyRpu((ManagedObject) theChange[0], (ManagedObject) theChange[1], (Collection) theChange[2]);
            else
                setRpuProperties((ManagedObject) theChange[0], (RPU_PropertyInformation) theChange[1]);
        }
    }

    /**
     * Copies the RPU into each new RPU; the passive slot of a copy from two RPUs is the
     * active slot of the second. An existing RPU is kept when it is only to be created if
     * missing.
     */
    private void copyRpu(ManagedObject anOldRpu, ManagedObject anOldRpu2, Collection theNewRpus) throws Exception {
        for (Iterator i = theNewRpus.iterator(); i.hasNext();) {
            RPU_PropertyInformation theNewRpu = (RPU_PropertyInformation) i.next();
            ManagedObject theRpu = rpu(theNewRpu.rpLabel, false);
            // When the flag is set, an existing RPU is overwritten in place with the old RPU's
            // attributes; it is not deleted first.
            if (theRpu != null && !theNewRpu.isRPU_ToBeCreatedIfAlreadyExisting)
                continue;
            if (theRpu == null)
                theRpu = new ReliableProgramUniterMoSU_Access(anOldRpu.getParent(), theNewRpu.rpLabel);
            String[] theNames = anOldRpu.getAttributeNames();
            for (int n = 0; n < theNames.length; n++)
                theRpu.setAttribute(theNames[n], anOldRpu.getAttribute(theNames[n]));
            // Set after the attribute copy, which carried the old RPU's label.
            theRpu.setAttribute("rpLabel", theNewRpu.rpLabel);
            if (anOldRpu2 != null)
                theRpu.setAttribute("admPassiveSlot", anOldRpu2.getAttribute("admActiveSlot"));
            // Last, so the UCF's properties win over the copied values.
            setRpuProperties(theRpu, theNewRpu);
        }
    }

    /**
     * Sets the properties that the UCF gives the RPU.
     */
    private void setRpuProperties(ManagedObject anRpu, RPU_PropertyInformation aProperties) {
        // Swapping comes before isOneLegged. A reversed one-legged RPU therefore gets its old
        // passive slot as active and no passive slot.
        if (aProperties.isReverseRelations) {
            Object theActive = anRpu.getAttribute("admActiveSlot");
            anRpu.setAttribute("admActiveSlot", anRpu.getAttribute("admPassiveSlot"));
            anRpu.setAttribute("admPassiveSlot", theActive);
        }
        if (aProperties.isOneLegged)
            anRpu.setAttribute("admPassiveSlot", null);
        if (aProperties.isForDeviceProgram != null)
            anRpu.setAttribute("isForDeviceProgram", aProperties.isForDeviceProgram.toString());
        if (aProperties.rpuNormalisationMode != null)
            anRpu.setAttribute("normalisationMode", Integer.valueOf(aProperties.rpuNormalisationMode.getValue()));
        if (aProperties.rpuReplicationMode != null)
            anRpu.setAttribute("replicationMode", Integer.valueOf(aProperties.rpuReplicationMode.getValue()));
        if (aProperties.rpuSwitchOverMode != null)
            anRpu.setAttribute("switchOverMode", Integer.valueOf(aProperties.rpuSwitchOverMode.getValue()));
    }

    /**
     * The RPU MO whose rpLabel is the label; null when the node has none and it is not needed.
     */
    private ManagedObject rpu(String aLabel, boolean anIsNeeded) throws Exception {
        // The map is keyed by rpLabel. When several RPUs share a label, the first from the
        // collection's iterator is used.
        Collection theRpus = (Collection) ServiceFinder.getRPU_MO_HandlerInterface().getExistingRPUs().get(aLabel);
        if (theRpus == null && anIsNeeded)
            throw new MoAccessException("The node has no ReliableProgramUniter with the rpLabel " + aLabel);
        // An empty collection, rather than null, would throw NoSuchElementException.
        return theRpus == null ? null : (ManagedObject) theRpus.iterator().next();
    }

    /**
     * The MO of the type and identity under SwManagement, created when asked for and missing,
     * else null when missing.
     */
    private ManagedObject configSupportMo(String aType, String anIdentity, boolean aCreate) {
        // Looked up by LDN, e.g. "<SwManagement LDN>,Repertoire=R1".
        ManagedObject theMo = MoRepository.instance().lookup((String) ldns(aType, Collections.singleton(anIdentity)).firstElement());
        return theMo == null && aCreate ? new ManagedObject(swManagement(), aType, anIdentity) : theMo;
    }

    /**
     * The LDNs of the MOs of the type with the identities under SwManagement.
     */
    private Vector ldns(String aType, Collection theIdentities) {
        Vector theLdns = new Vector();
        for (Iterator i = theIdentities.iterator(); i.hasNext();)
            theLdns.add(swManagement().getLocalDistinguishedName() + "," + aType + "=" + i.next());
        return theLdns;
    }

    private ManagedObject swManagement() {
        // The first SwManagement MO; at least one must exist.
        return MoRepository.instance().lookupType("SwManagement").nextMo();
    }

    private void progress(String anInformation) {
        // Sent to the listeners of ProgressInformation.
        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, anInformation);
    }
}
