/*
 * Finds the core MPs by walking from the Jvm MO to its ReliableProgramUniter, and then from the
 * RPU's active and passive slots to the PlugInUnit MOs under them. It gives null when no Jvm MO
 * exists, throws when the Jvm has no RPU or its slots cannot be read, and otherwise returns an
 * array that may be empty.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.managedelement;

import java.util.Vector;

import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Finds the core MPs through the Jvm MO and its ReliableProgramUniter.
 */
public class ManagedElementMO_Handler implements ManagedElementMO_HandlerInterface {

    public PlugInUnitMoSU_Access[] getFtcMos() throws ManagedElementMO_HandlerException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getFtcMos()");
        }
        MoIterator theJvms = MoRepository.instance().lookupType("Jvm");
        if (!theJvms.hasMoreElements()) {
            // Null here means there is no Jvm MO at all, unlike the empty array at the end, which
            // means no PIU was found.
            return null;
        }
        // Only the first Jvm MO of the iteration is used.
        ReliableProgramUniterMoSU_Access theRpu = (ReliableProgramUniterMoSU_Access) ((JvmMoSU_Access) theJvms.nextMo())
                .getReliableProgramUniter(null);
        if (theRpu == null) {
            throw new ManagedElementMO_HandlerException("The Jvm MO has no ReliableProgramUniter.");
        }
        Vector theCoreMPs = new Vector();
        try {
            // Active slot first, then passive, so the array lists the active slot's PIUs before
            // the passive slot's. A null slot is skipped by the loop condition.
            ManagedObject[] theSlots = {theRpu.getAdmActiveSlot(null), theRpu.getAdmPassiveSlot(null)};
            for (int i = 0; i < theSlots.length; i++) {
                for (MoIterator thePius = theSlots[i] == null ? null : theSlots[i].getChildren(); thePius != null
                        && thePius.hasMoreElements();) {
                    ManagedObject thePiu = thePius.nextMo();
                    // Children that are not PlugInUnit MOs are ignored.
                    if (thePiu instanceof PlugInUnitMoSU_Access) {
                        theCoreMPs.add(thePiu);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from reading the slots or their children is turned into the handler's
            // exception, with its text in the message.
            throw new ManagedElementMO_HandlerException("The slots of " + theRpu + " could not be read: " + e);
        }
        return (PlugInUnitMoSU_Access[]) theCoreMPs.toArray(new PlugInUnitMoSU_Access[0]);
    }
}
