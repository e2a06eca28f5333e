/*
 * Selects, from all Repertoire MOs in the repository, those whose identity is among the given
 * names. The result keeps the repository's iteration order.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.repertoire;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Reads the Repertoire MOs; a repertoire's name is its MO's identity.
 */
public class RepertoireMO_Handler implements RepertoireMO_HandlerInterface {

    public Collection getRepertoireMOs(Collection aRepertoireNames) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getRepertoireMOs(Collection aRepertoireNames)",
                        "aRepertoireNames: " + aRepertoireNames);
        }
        Vector theRepertoires = new Vector();
        for (MoIterator theMos = MoRepository.instance().lookupType("Repertoire"); theMos.hasMoreElements();) {
            ManagedObject theMo = theMos.nextMo();
            // A null collection matches nothing and gives an empty result. Matching uses the
            // collection's contains, e.g. names {"R1"} against MOs R1 and R2 gives [R1].
            if (aRepertoireNames != null && aRepertoireNames.contains(theMo.getIdentity())) {
                theRepertoires.add(theMo);
            }
        }
        return theRepertoires;
    }
}
