// Stands in for the node platform: the Jvm MO as the SU reads it.
package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The node's Jvm MO; its attribute reliableProgramUniter is the LDN of the RPU that
 * runs it.
 */
public class JvmMoSU_Access extends ManagedObject {

    public JvmMoSU_Access(ManagedObject aParent, String anIdentity) {
        super(aParent, "Jvm", anIdentity);
    }

    /**
     * The ReliableProgramUniter MO of the Jvm, or null.
     */
    public ManagedObject getReliableProgramUniter(Coordinator aContext) {
        Object theLdn = getAttribute("reliableProgramUniter");
        return theLdn == null ? null : MoRepository.instance().lookup(theLdn.toString());
    }
}
