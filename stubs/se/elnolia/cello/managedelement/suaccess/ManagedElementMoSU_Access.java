// Stands in for the node platform: the ManagedElement MO, the root of the MO tree, as the SU reaches it.
package se.elnolia.cello.managedelement.suaccess;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.node.NodeRestart;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The ManagedElement MO; through it the SU restarts the node.
 */
public class ManagedElementMoSU_Access extends ManagedObject {

    /**
     * Creates the ManagedElement MO under the parent (null for the root).
     */
    public ManagedElementMoSU_Access(ManagedObject aParent, String anIdentity) {
        super(aParent, "ManagedElement", anIdentity);
    }

    /**
     * Prints the restart the SU asks for, with its reason, and restarts the node; it does
     * not return.
     */
    public void systemInitiatedRestartFromSU(int aRestartRank, int aRestartReason, String aRestartInformation,
            Coordinator aContext) {
        System.out.println("node restart asked for by the SU: reason " + aRestartReason + ", rank " + aRestartRank
                + (aRestartInformation == null || aRestartInformation.length() == 0 ? "" : ", " + aRestartInformation));
        NodeRestart.restart();
    }
}
