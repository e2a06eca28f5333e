/*
 * Collects the C-AUEs of the first supported sequence that are left with no RunPrograms repertoire
 * in the to state. It takes the first supported sequence from the given sequences and parses the
 * package's UCF. It looks up the UCF's upgrade sequence for that sequence's case and passes it,
 * with the explicit replacements and all PIU MOs of the node, to
 * CalculateC_AUEsForUpgradeSequence. Each returned CAuesInformation whose repertoire name is empty
 * goes into the container.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Iterator;

import se.elnolia.cello.sudom.extsuif.util.datacontainer.CAuesInformation;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.SequenceInformation;
import se.elnolia.cello.sudom.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.sudom.proxy.UCF_ParserFacade;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Checks the C-AUEs (the slots whose programs the upgrade sequence changes) that
 * CalculateC_AUEsForUpgradeSequence finds for the first supported sequence: a C-AUE left with
 * no program to run in the to state is inconsistent.
 */
public class C_AUE_ConsistencyVerifier {

    /**
     * @param aSequences Object the ValidSequencesInformation or SupportedSequenceInformation.
     */
    public C_AUE_InconsistencyInformationsContainer verifyC_AUE_Consistency(VerifyRequestEvent aRequest, Object aSequences)
            throws Exception {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "verifyC_AUE_Consistency(VerifyRequestEvent aRequest, Object aSequences)",
                        "aRequest: " + aRequest + "\n\taSequences: " + aSequences);
        }
        // The container stays empty when no sequence is supported or the UCF has no upgrade
        // sequence for the case, and VerifyHelper.isFailed takes an empty container as passed.
        C_AUE_InconsistencyInformationsContainer theInconsistencies = new C_AUE_InconsistencyInformationsContainer();
        SequenceInformation theSequence = VerifyHelper.getFirstSupportedSequence(aSequences);
        // The UCF is parsed before the sequence is tested for null, so a parse error throws even
        // when no sequence is supported.
        DocumentObjectProxyInterface theDocument = UCF_ParserFacade.parseAllMainElements(aRequest.upgradePackageDocumentNumber,
                aRequest.upgradePackageDocumentRevision, aRequest.upgradePackageUCF_Path, false);
        // The same case lookup is done again in the loop below, so both must use
        // theSequence.currentCase.
        if (theSequence != null && theDocument.getUpgradeSequencesProxyInterface().getUpgradeSequenceProxyInterfaceUsingCase(theSequence.currentCase) != null) {
            for (Iterator i = new CalculateC_AUEsForUpgradeSequence().getCAUEsToState(
                    theDocument.getUpgradeSequencesProxyInterface().getUpgradeSequenceProxyInterfaceUsingCase(theSequence.currentCase),
                    theDocument.getExplicitReplacementsProxyInterface(), theSequence.currentCase,
                    ServiceFinder.getPIU_MO_HandlerInterface().getAllPIU_MOs()).iterator(); i.hasNext();) {
                CAuesInformation theC_AUE = (CAuesInformation) i.next();
                // A C-AUE whose getMyRunProgramsRepertoireName is empty has nothing to run in the
                // to state and is recorded.
                if (theC_AUE.getMyRunProgramsRepertoireName().isEmpty()) {
                    theInconsistencies.add(theC_AUE);
                }
            }
        }
        return theInconsistencies;
    }
}
