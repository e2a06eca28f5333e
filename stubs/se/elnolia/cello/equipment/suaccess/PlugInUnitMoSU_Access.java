// Stands in for the node platform: a PlugInUnit (PIU) MO as the SU reads it.
package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A PIU MO under its Slot: piuType is the LDN of its configured PiuType MO,
 * operationalState ENABLED or DISABLED, ftcState the state of its fault tolerant core
 * synchronisation (e.g. SYNCHRONIZING, FAULTY) when it runs one. The node locks it when asked.
 */
public class PlugInUnitMoSU_Access extends ManagedObject {

    /** The operational state enabled, as getOperationalState gives it. */
    public static final int ENABLED = 1;

    public PlugInUnitMoSU_Access(ManagedObject aParent, String anIdentity) {
        super(aParent, "PlugInUnit", anIdentity);
    }

    /**
     * The operational state: ENABLED (1), else 0.
     */
    public int getOperationalState(Coordinator aContext) throws MoAccessException {
        return "ENABLED".equals(getAttribute("operationalState")) ? ENABLED : 0;
    }

    /**
     * The configured PiuType MO, or null.
     */
    public ManagedObject getPiuType(Coordinator aContext) {
        Object theLdn = getAttribute("piuType");
        return theLdn == null ? null : MoRepository.instance().lookup(theLdn.toString());
    }

    /**
     * Locks the PIU, as the node does when asked: a locked PIU is out of service
     * (administrativeState LOCKED, operationalState DISABLED).
     */
    public void lock(Coordinator aContext) {
        setAttribute("administrativeState", "LOCKED");
        setAttribute("operationalState", "DISABLED");
    }

    /**
     * The state of the fault tolerant core synchronisation, or null.
     */
    public String getFtcState(Coordinator aContext) {
        return (String) getAttribute("ftcState");
    }
}
