/*
 * Groups the ReliableProgramUniter MOs by their reliable program label, and maps each RPU's LDN to
 * its administrative passive slot. Both methods scan every RPU in the repository on each call and
 * return a new Hashtable.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.rpu;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Reads the RPU MOs of the MO tree.
 */
public class RPU_MO_Handler implements RPU_MO_HandlerInterface {

    public Map getExistingRPUs() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getExistingRPUs()");
        }
        Hashtable theRpus = new Hashtable();
        for (MoIterator theMos = MoRepository.instance().lookupType("ReliableProgramUniter"); theMos.hasMoreElements();) {
            ReliableProgramUniterMoSU_Access theRpu = (ReliableProgramUniterMoSU_Access) theMos.nextMo();
            // String.valueOf turns a null label into "null", so RPUs without a label are grouped
            // under that key instead of making Hashtable.put fail on a null key.
            String theLabel = String.valueOf(theRpu.getRpLabel(null));
            // The first RPU with a label creates its group, and later ones are appended. Two RPUs
            // labelled "A" give "A" -> [rpu1, rpu2].
            if (!theRpus.containsKey(theLabel)) {
                theRpus.put(theLabel, new Vector());
            }
            ((Collection) theRpus.get(theLabel)).add(theRpu);
        }
        return theRpus;
    }

    public Map getExistingRPUsAdmPassiveSlots() throws RPU_MO_HandlerException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getExistingRPUsAdmPassiveSlots()");
        }
        Hashtable theSlots = new Hashtable();
        for (MoIterator theMos = MoRepository.instance().lookupType("ReliableProgramUniter"); theMos.hasMoreElements();) {
            ReliableProgramUniterMoSU_Access theRpu = (ReliableProgramUniterMoSU_Access) theMos.nextMo();
            try {
                ManagedObject theSlot = theRpu.getAdmPassiveSlot(null);
                // RPUs without a passive slot are left out of the map rather than mapped to null,
                // which a Hashtable would reject.
                if (theSlot != null) {
                    theSlots.put(theRpu.getLocalDistinguishedName(), theSlot);
                }
            } catch (Exception e) {
                // The first RPU whose slot cannot be read ends the scan, and no partial map is
                // returned.
                throw new RPU_MO_HandlerException("The passive slot of " + theRpu + " could not be read: " + e);
            }
        }
        return theSlots;
    }
}
