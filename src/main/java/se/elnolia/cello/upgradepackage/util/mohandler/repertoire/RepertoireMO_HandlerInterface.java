package se.elnolia.cello.upgradepackage.util.mohandler.repertoire;

import java.util.Collection;

/**
 * The SU's access to the node's Repertoire MOs.
 */
public interface RepertoireMO_HandlerInterface {

    /**
     * The Repertoire MOs of the node whose names are among the names (Strings).
     */
    Collection getRepertoireMOs(Collection aRepertoireNames);
}
