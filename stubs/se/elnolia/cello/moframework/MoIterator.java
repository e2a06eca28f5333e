// Stands in for the node platform: an iterator over MOs of the tree.
package se.elnolia.cello.moframework;

import java.util.Collection;
import java.util.Iterator;

/**
 * Iterates over a fixed set of MOs.
 */
public class MoIterator {

    private final Iterator myIterator;

    public MoIterator(Collection aManagedObjects) {
        myIterator = aManagedObjects.iterator();
    }

    public boolean hasMoreElements() {
        return myIterator.hasNext();
    }

    public ManagedObject nextMo() {
        return (ManagedObject) myIterator.next();
    }
}
