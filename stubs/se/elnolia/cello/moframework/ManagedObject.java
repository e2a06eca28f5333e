// Stands in for the node platform: a managed object (MO) of the node's in-memory MO tree.
package se.elnolia.cello.moframework;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * An MO of the tree: its type, identity, parent, children and attributes. Its local
 * distinguished name (LDN) is the parent's LDN, a comma and <code>Type=identity</code>.
 * A new MO is added to its parent and to the MoRepository.
 */
public class ManagedObject {

    private final ManagedObject myParent;

    private final String myType;

    private final String myIdentity;

    private final Vector myChildren = new Vector();

    private final Map myAttributes = new LinkedHashMap();

    /**
     * Creates the MO under the parent (null for the root) and registers it.
     */
    public ManagedObject(ManagedObject aParent, String aType, String anIdentity) {
        myParent = aParent;
        myType = aType;
        myIdentity = anIdentity;
        if (aParent != null) {
            aParent.myChildren.add(this);
        }
        MoRepository.instance().add(this);
    }

    /**
     * The parent, or null for the root.
     */
    public ManagedObject getParent() {
        return myParent;
    }

    /**
     * The children in the order they were created.
     */
    public MoIterator getChildren() {
        return new MoIterator(new Vector(myChildren));
    }

    /**
     * The MO type, e.g. Slot.
     */
    public String getType() {
        return myType;
    }

    /**
     * The identity under the parent, e.g. 3.
     */
    public String getIdentity() {
        return myIdentity;
    }

    /**
     * The local distinguished name, e.g. Equipment=1,Subrack=1,Slot=3.
     */
    public String getLocalDistinguishedName() {
        String theRdn = myType + "=" + myIdentity;
        return myParent == null || myParent.getParent() == null ? theRdn : myParent.getLocalDistinguishedName() + "," + theRdn;
    }

    /**
     * The attribute's value, or null when it is not set.
     */
    public Object getAttribute(String aName) {
        synchronized (myAttributes) {
            return myAttributes.get(aName);
        }
    }

    /**
     * Sets the attribute.
     */
    public void setAttribute(String aName, Object aValue) {
        synchronized (myAttributes) {
            myAttributes.put(aName, aValue);
        }
    }

    /**
     * The names of the attributes that are set.
     */
    public String[] getAttributeNames() {
        synchronized (myAttributes) {
            return (String[]) myAttributes.keySet().toArray(new String[0]);
        }
    }

    /**
     * Removes the MO and its children from the tree and the repository.
     */
    public void delete() {
        MoIterator theChildren = getChildren();
        while (theChildren.hasMoreElements()) {
            theChildren.nextMo().delete();
        }
        if (myParent != null) {
            myParent.myChildren.remove(this);
        }
        MoRepository.instance().remove(this);
    }

    public String toString() {
        return getLocalDistinguishedName();
    }
}
