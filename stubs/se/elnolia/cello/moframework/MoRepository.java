// Stands in for the node platform: the repository of all MOs of the tree.
package se.elnolia.cello.moframework;

import java.util.Vector;

/**
 * All MOs of the node, looked up by type or LDN.
 */
public class MoRepository {

    private static final MoRepository theInstance = new MoRepository();

    private final Vector myManagedObjects = new Vector();

    private MoRepository() {
    }

    public static MoRepository instance() {
        return theInstance;
    }

    synchronized void add(ManagedObject aManagedObject) {
        myManagedObjects.add(aManagedObject);
    }

    synchronized void remove(ManagedObject aManagedObject) {
        myManagedObjects.remove(aManagedObject);
    }

    /**
     * The MOs of the type, in the order they were created.
     */
    public synchronized MoIterator lookupType(String aType) {
        Vector theFound = new Vector();
        for (int i = 0; i < myManagedObjects.size(); i++) {
            ManagedObject theMo = (ManagedObject) myManagedObjects.elementAt(i);
            if (theMo.getType().equals(aType)) {
                theFound.add(theMo);
            }
        }
        return new MoIterator(theFound);
    }

    /**
     * The MO with the LDN, or null.
     */
    public synchronized ManagedObject lookup(String anLdn) {
        for (int i = 0; i < myManagedObjects.size(); i++) {
            ManagedObject theMo = (ManagedObject) myManagedObjects.elementAt(i);
            if (theMo.getLocalDistinguishedName().equals(anLdn)) {
                return theMo;
            }
        }
        return null;
    }

    /**
     * All MOs, in the order they were created.
     */
    public synchronized MoIterator all() {
        return new MoIterator(new Vector(myManagedObjects));
    }
}
