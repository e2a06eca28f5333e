// Stands in for the node platform: the factory that creates the MOs of one type.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Creates an MO of its type under a parent, with its attributes, in a transaction.
 */
public interface MoFactory {

    ManagedObject create(ManagedObject aParent, AttrList anAttributeList, String anIdentity,
            ManagedObject aSource, Coordinator aContext) throws MoAccessException;
}
