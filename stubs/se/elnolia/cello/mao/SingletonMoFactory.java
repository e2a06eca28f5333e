// Stands in for the node platform: the factory of an MO type that has one instance.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Holds the one MO of its type; it is not created through the factory.
 */
public class SingletonMoFactory implements MoFactory {

    private final ManagedObject myMo;

    public SingletonMoFactory(ManagedObject aMo) {
        myMo = aMo;
    }

    /**
     * The one MO of the type.
     */
    public ManagedObject getMo() {
        return myMo;
    }

    public ManagedObject create(ManagedObject aParent, AttrList anAttributeList, String anIdentity,
            ManagedObject aSource, Coordinator aContext) throws MoAccessException {
        throw new MoAccessException(myMo.getType() + " has one instance only");
    }
}
