package se.elnolia.cello.upgradepackage.verify;

import java.util.Iterator;

import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Checks the node's programs, those that VerifyHelper.verifyPgms found: a program is loaded
 * by its PIU, so a program under another parent has a loader not allowed for its parent.
 */
public class ProgramConsistencyVerifier {

    /**
     * @param aSequences Object the ValidSequencesInformation or SupportedSequenceInformation.
     */
    public ProgramInconsistencyInformations verifyProgramConsistency(VerifyRequestEvent aRequest, Object aSequences) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "verifyProgramConsistency(VerifyRequestEvent aRequest, Object aSequences)",
                        "aRequest: " + aRequest + "\n\taSequences: " + aSequences);
        }
        ProgramInconsistencyInformations theInconsistencies = new ProgramInconsistencyInformations();
        // aRequest and aSequences are only traced; the programs come from VerifyHelper.verifyPgms.
        for (Iterator i = VerifyHelper.verifyPgms().getPrograms().iterator(); i.hasNext();) {
            ManagedObject theProgram = (ManagedObject) i.next();
            // Any parent that is not a PIU MO, null included, marks the program's loader as not
            // allowed for its parent.
            if (!(theProgram.getParent() instanceof PlugInUnitMoSU_Access)) {
                theInconsistencies.getLoaderNameNotAllowedForProgramParentInformations().add(theProgram);
            }
        }
        return theInconsistencies;
    }
}
