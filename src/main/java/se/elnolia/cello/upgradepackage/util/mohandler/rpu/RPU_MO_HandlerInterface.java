package se.elnolia.cello.upgradepackage.util.mohandler.rpu;

import java.util.Map;

/**
 * The SU's access to the node's ReliableProgramUniter (RPU) MOs.
 */
public interface RPU_MO_HandlerInterface {

    /**
     * The RPU MOs by the label of their reliable program: label to a Collection of MOs.
     */
    Map getExistingRPUs() throws RPU_MO_HandlerException;

    /**
     * The passive Slot MO of each RPU that has one, by the RPU's LDN.
     */
    Map getExistingRPUsAdmPassiveSlots() throws RPU_MO_HandlerException;
}
