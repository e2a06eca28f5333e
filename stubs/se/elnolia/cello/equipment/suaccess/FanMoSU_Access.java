// Stands in for the node platform: a Fan MO, a unit in a slot that runs no software.
package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * A Fan MO.
 */
public class FanMoSU_Access extends ManagedObject {

    public FanMoSU_Access(ManagedObject aParent, String anIdentity) {
        super(aParent, "Fan", anIdentity);
    }
}
