// Stands in for the node platform: a ReliableProgramUniter (RPU) MO as the SU reads it.
package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An RPU MO: its slots are LDNs in the attributes admActiveSlot and admPassiveSlot,
 * its operationalMode a number.
 */
public class ReliableProgramUniterMoSU_Access extends ManagedObject {

    public ReliableProgramUniterMoSU_Access(ManagedObject aParent, String anIdentity) {
        super(aParent, "ReliableProgramUniter", anIdentity);
    }

    /**
     * The Slot MO that the RPU's passive program runs on, or null.
     */
    public ManagedObject getAdmPassiveSlot(Coordinator aContext) throws MoAccessException {
        Object theLdn = getAttribute("admPassiveSlot");
        return theLdn == null ? null : MoRepository.instance().lookup(theLdn.toString());
    }

    /**
     * The operational mode.
     */
    public int getOperationalMode(Coordinator aContext) throws MoAccessException {
        try {
            return Integer.parseInt(String.valueOf(getAttribute("operationalMode")));
        } catch (NumberFormatException e) {
            throw new MoAccessException("operationalMode of " + this + " is not a number");
        }
    }
}
