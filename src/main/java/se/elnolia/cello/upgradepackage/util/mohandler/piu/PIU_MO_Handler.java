/*
 * Looks up the PlugInUnit MOs in the MO repository and walks between a PIU and its parent Slot.
 * isAllPIUEnabled builds on getAllPIU_MOs. No state is kept, so each call reads the repository
 * afresh.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.piu;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Reads the PIU MOs of the MO tree.
 */
public class PIU_MO_Handler implements PIU_MO_HandlerInterface {

    public Collection getAllPIU_MOs() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getAllPIU_MOs()");
        }
        // A new Vector on each call, so callers may change it without affecting later calls.
        Vector thePius = new Vector();
        for (MoIterator theMos = MoRepository.instance().lookupType("PlugInUnit"); theMos.hasMoreElements();) {
            thePius.add(theMos.nextMo());
        }
        return thePius;
    }

    public SlotMoSU_Access getSlotMO(PlugInUnitMoSU_Access aPIU) {
        // The parent is cast directly; a PIU whose parent is not a Slot MO makes this throw
        // ClassCastException.
        return (SlotMoSU_Access) aPIU.getParent();
    }

    public PlugInUnitMoSU_Access getPIU_MO(SlotMoSU_Access aSlot) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPIU_MO(SlotMoSU_Access aSlot)", "aSlot: " + aSlot);
        }
        // Returns the first PlugInUnit child, in the iteration order of the slot's children, and
        // skips children of other types.
        for (MoIterator theChildren = aSlot.getChildren(); theChildren.hasMoreElements();) {
            ManagedObject theChild = theChildren.nextMo();
            if (theChild instanceof PlugInUnitMoSU_Access) {
                return (PlugInUnitMoSU_Access) theChild;
            }
        }
        return null;
    }

    public boolean isAllPIUEnabled() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "isAllPIUEnabled()");
        }
        // Stops at the first PIU that is not enabled or whose state cannot be read. When the node
        // has no PIU MOs the loop does not run and the result is true.
        for (Iterator thePius = getAllPIU_MOs().iterator(); thePius.hasNext();) {
            PlugInUnitMoSU_Access thePiu = (PlugInUnitMoSU_Access) thePius.next();
            try {
                if (thePiu.getOperationalState(null) != PlugInUnitMoSU_Access.ENABLED) {
                    return false;
                }
            } catch (Exception e) {
                Trace.info(getClass(), "isAllPIUEnabled()", "The state of " + thePiu + " could not be read: " + e);
                return false;
            }
        }
        return true;
    }
}
