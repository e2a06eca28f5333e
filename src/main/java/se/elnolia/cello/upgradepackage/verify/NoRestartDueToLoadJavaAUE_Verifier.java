package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.sudom.proxy.upgradesequence.StepInterface;
import se.elnolia.cello.sudom.proxy.upgradesequence.UpgradeSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Checks the from state of the first supported sequence, the steps before its node restart:
 * a step there that restarts PIUs loads their Java with no JVM restart.
 */
public class NoRestartDueToLoadJavaAUE_Verifier {

    /**
     * The labels of the from-state steps that restart PIUs.
     *
     * @param aSequences Object the ValidSequencesInformation or SupportedSequenceInformation.
     */
    public Collection verifyNoJvmRestartInFromState(String anUP_ProductNumber, String anUP_ProductRevision, String anUCF_Path,
            Object aSequences) throws Exception {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "verifyNoJvmRestartInFromState(String anUP_ProductNumber, String anUP_ProductRevision, String anUCF_Path, Object aSequences)",
                        "anUP_ProductNumber: " + anUP_ProductNumber
                        + "\n\tanUP_ProductRevision: " + anUP_ProductRevision + "\n\tanUCF_Path: " + anUCF_Path
                        + "\n\taSequences: " + aSequences);
        }
        Vector theSteps = new Vector();
        UpgradeSequenceProxyInterface theUpgradeSequence = VerifyHelper.getFirstSupportedUpgradeSequence(anUP_ProductNumber,
                anUP_ProductRevision, anUCF_Path, aSequences);
        // With no supported sequence, the loop runs over theSteps' own empty iterator and the
        // empty list is returned.
        for (Iterator i = theUpgradeSequence == null ? theSteps.iterator() : theUpgradeSequence.getSteps().iterator(); i.hasNext();) {
            StepInterface theStep = (StepInterface) i.next();
            // The first node restart step ends the from state; neither it nor any later step is
            // checked.
            if (theStep.getRebootNodeUpgrade() != null) {
                break;
            }
            // A from-state step that restarts PIUs is listed by its label. getRebootPiuUpgrade
            // must not return null here.
            if (!theStep.getRebootPiuUpgrade().isEmpty()) {
                theSteps.add(theStep.getLabel());
            }
        }
        return theSteps;
    }
}
