/*
 * Finds the node's RPU MOs that the UCF's RPU additions would modify but whose MAO access does not
 * support SU_2. It parses the UCF and takes the first supported sequence of the upgrade window for
 * the request. It lists the RPUs to be modified in that sequence's case, maps each by its rpLabel
 * to the node's existing RPU MOs, and tests the supported versions of each MO.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.SequenceInformation;
import se.elnolia.cello.sudom.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.sudom.proxy.UCF_ParserFacade;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_ModificationInformation;
import se.elnolia.cello.su.util.versionhandler.SU_AccessVersionHandler;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Checks that the MAO layer of the node can take the UCF's data: an RPU that the UCF's RPU
 * additions modify must support the SU access version SU_2, which sets RPU properties.
 */
public class MAO_LayerConsistencyVerifier {

    /**
     * The RPU MOs to be modified that do not support SU_2.
     */
    public Collection verify(VerifyRequestEvent aRequest) throws Exception {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "verify(VerifyRequestEvent aRequest)", "aRequest: " + aRequest);
        }
        Vector theInconsistent = new Vector();
        DocumentObjectProxyInterface theDocument = UCF_ParserFacade.parseAllMainElements(aRequest.upgradePackageDocumentNumber,
                aRequest.upgradePackageDocumentRevision, aRequest.upgradePackageUCF_Path, false);
        // Precondition: the upgrade window gives at least one supported sequence, as
        // theSequence.currentCase is read below without a null check.
        SequenceInformation theSequence = VerifyHelper.getFirstSupportedSequence(VerifyHelper.verifyUpgradeWindow(theDocument, aRequest));
        // Keyed by RP label, each value a Collection of the RPU MOs with that label.
        Map theRpus = ServiceFinder.getRPU_MO_HandlerInterface().getExistingRPUs();
        for (Iterator i = theDocument.getExplicitReplacementsProxyInterface().getRPU_AdditionsProxyInterface(theSequence.currentCase)
                .getRPUsToBeModified().iterator(); i.hasNext();) {
            // A label that no existing RPU has gives null here and adds no finding.
            Collection theModified = (Collection) theRpus.get(((RPU_ModificationInformation) i.next()).rpuInformation.rpLabel);
            // Several MOs can share one label, and each of them is checked.
            for (Iterator r = theModified == null ? new Vector().iterator() : theModified.iterator(); r.hasNext();) {
                ReliableProgramUniterMoSU_Access theRpu = (ReliableProgramUniterMoSU_Access) r.next();
                // Each MO is tested on its own, so one label can yield both supported and
                // unsupported MOs; only the unsupported ones are returned.
                if (!SU_AccessVersionHandler.getInstance().isSupported("SU_2", theRpu.getSupportedVersions())) {
                    theInconsistent.add(theRpu);
                }
            }
        }
        return theInconsistent;
    }
}
