// Stands in for the node platform: a ReliableProgramUniter (RPU) MO as the SU reads it.
package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An RPU MO: its slots are LDNs in the attributes admActiveSlot and admPassiveSlot,
 * its operationalMode a number, rpLabel the label of its reliable program.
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
     * The Slot MO that the RPU's active program runs on, or null.
     */
    public ManagedObject getAdmActiveSlot(Coordinator aContext) throws MoAccessException {
        Object theLdn = getAttribute("admActiveSlot");
        return theLdn == null ? null : MoRepository.instance().lookup(theLdn.toString());
    }

    /**
     * The label of the reliable program that the RPU runs (attribute rpLabel).
     */
    public String getRpLabel(Coordinator aContext) {
        return (String) getAttribute("rpLabel");
    }

    /**
     * True when the RPU runs a device program.
     */
    public boolean getIsForDeviceProgram(Coordinator aContext) {
        return Boolean.valueOf(String.valueOf(getAttribute("isForDeviceProgram"))).booleanValue();
    }

    /**
     * The SU access versions (e.g. SU_2) that the RPU MO supports; attribute supportedVersions,
     * separated by ','.
     */
    public String[] getSupportedVersions() {
        Object theVersions = getAttribute("supportedVersions");
        return theVersions == null ? new String[0] : theVersions.toString().split(",");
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
