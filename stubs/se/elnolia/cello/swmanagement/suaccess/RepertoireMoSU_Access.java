// Stands in for the node platform: a Repertoire MO (a named set of programs) as the SU reads it.
package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * A Repertoire MO; its identity is the repertoire's name.
 */
public class RepertoireMoSU_Access extends ManagedObject {

    public RepertoireMoSU_Access(ManagedObject aParent, String anIdentity) {
        super(aParent, "Repertoire", anIdentity);
    }
}
