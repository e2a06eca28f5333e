// Stands in for the node platform: a PiuType MO as the SU reads it.
package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A PiuType MO: the product number and revision of a type of PIU.
 */
public class PiuTypeMoSU_Access extends ManagedObject {

    public PiuTypeMoSU_Access(ManagedObject aParent, String anIdentity) {
        super(aParent, "PiuType", anIdentity);
    }

    public String getProductNumber(Coordinator aContext) {
        return (String) getAttribute("productNumber");
    }

    public String getProductRevision(Coordinator aContext) {
        return (String) getAttribute("productRevision");
    }
}
