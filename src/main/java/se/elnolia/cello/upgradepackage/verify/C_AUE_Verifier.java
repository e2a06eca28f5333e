package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import se.elnolia.cello.sudom.proxy.installsequence.RebootProgramUpgradeInterface;
import se.elnolia.cello.sudom.proxy.upgradesequence.UpgradeSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Checks the repertoires of the C-AUEs: a repertoire whose programs the upgrade sequence runs
 * on found PIUs must not be connected to slots by a SwAllocation of the node, which would
 * load it there as well.
 */
public class C_AUE_Verifier {

    /**
     * The repertoire names of the first supported sequence's RunPrograms that a SwAllocation
     * connects to slots.
     *
     * @param aSequences Object the ValidSequencesInformation or SupportedSequenceInformation.
     */
    public Collection execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date, String anUCF_Path,
            Object aSequences) throws Exception {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date, String anUCF_Path, Object aSequences)",
                        "anUP_ProductNumber: " + anUP_ProductNumber
                        + "\n\tanUP_ProductRevision: " + anUP_ProductRevision + "\n\tanUP_Date: " + anUP_Date
                        + "\n\tanUCF_Path: " + anUCF_Path + "\n\taSequences: " + aSequences);
        }
        // A set, so a repertoire named by several RunPrograms is reported once.
        Collection theConnected = new HashSet();
        UpgradeSequenceProxyInterface theUpgradeSequence = VerifyHelper.getFirstSupportedUpgradeSequence(anUP_ProductNumber,
                anUP_ProductRevision, anUCF_Path, aSequences);
        // With no supported sequence the loop runs over an empty iterator, and the result is
        // empty.
        for (Iterator i = theUpgradeSequence == null ? new HashSet().iterator() : theUpgradeSequence.getRebootProgramUpgradeOps().iterator(); i.hasNext();) {
            for (Iterator n = ((RebootProgramUpgradeInterface) i.next()).getRunProgramsRepertoireName().iterator(); n.hasNext();) {
                Object theName = n.next();
                // Each name is looked up on its own, and one connected slot is enough to report
                // it. Each lookup reads every SwAllocation MO, so the cost grows with names times
                // allocations.
                if (!ServiceFinder.getSwAllocationMO_HandlerInterface().getConnectedSlots(Collections.singleton(theName), null).isEmpty()) {
                    theConnected.add(theName);
                }
            }
        }
        return theConnected;
    }
}
