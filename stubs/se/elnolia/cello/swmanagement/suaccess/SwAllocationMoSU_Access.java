// Stands in for the node platform: a SwAllocation MO, the repertoires to run on a set of slots.
package se.elnolia.cello.swmanagement.suaccess;

import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A SwAllocation MO: repertoireList and slotList are LDNs separated by ';'.
 */
public class SwAllocationMoSU_Access extends ManagedObject {

    public SwAllocationMoSU_Access(ManagedObject aParent, String anIdentity) {
        super(aParent, "SwAllocation", anIdentity);
    }

    /**
     * The Repertoire MOs of the allocation; null for an LDN with no MO.
     */
    public ManagedObject[] getRepertoireList(Coordinator aContext) {
        return mos("repertoireList");
    }

    /**
     * The Slot MOs of the allocation; null for an LDN with no MO.
     */
    public ManagedObject[] getSlotList(Coordinator aContext) {
        return mos("slotList");
    }

    private ManagedObject[] mos(String anAttribute) {
        Vector theMos = new Vector();
        Object theList = getAttribute(anAttribute);
        if (theList != null && theList.toString().length() > 0) {
            String[] theLdns = theList.toString().split(";");
            for (int i = 0; i < theLdns.length; i++) {
                theMos.add(MoRepository.instance().lookup(theLdns[i]));
            }
        }
        return (ManagedObject[]) theMos.toArray(new ManagedObject[0]);
    }
}
