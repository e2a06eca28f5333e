// Stands in for the node platform: the node's stored MO data, which a restart keeps.
package se.elnolia.cello.node;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;

/**
 * Keeps the MO tree in the file <code>${node.home}/mo-tree</code>: each MO, in the order
 * it was created, with its class, LDN and attributes (those that can be written). The
 * restart writes it; the start reads it after the node description: an MO that exists
 * gets the stored attributes, one that does not is created through its class (its
 * public static instance(), else its constructor (ManagedObject parent, String identity))
 * and gets them.
 */
class MoTreeStore {

    private MoTreeStore() {
    }

    private static File file() {
        return new File(System.getProperty("node.home", "run"), "mo-tree");
    }

    /**
     * Writes the MO tree to the file.
     */
    static void store() throws Exception {
        Vector theMos = new Vector();
        for (MoIterator theIt = MoRepository.instance().all(); theIt.hasMoreElements();) {
            ManagedObject theMo = theIt.nextMo();
            Hashtable theAttributes = new Hashtable();
            String[] theNames = theMo.getAttributeNames();
            for (int i = 0; i < theNames.length; i++) {
                Object theValue = theMo.getAttribute(theNames[i]);
                if (theValue != null && isWritable(theValue)) {
                    theAttributes.put(theNames[i], theValue);
                }
            }
            theMos.add(new Object[] {theMo.getClass().getName(), theMo.getType(), theMo.getLocalDistinguishedName(), theAttributes});
        }
        file().getParentFile().mkdirs();
        ObjectOutputStream theOutput = new ObjectOutputStream(new FileOutputStream(file()));
        theOutput.writeObject(theMos);
        theOutput.close();
    }

    /**
     * Rebuilds the stored MOs and their attributes, when the file exists.
     */
    static void restore() throws Exception {
        if (!file().isFile()) {
            return;
        }
        ObjectInputStream theInput = new ObjectInputStream(new FileInputStream(file()));
        Vector theMos = (Vector) theInput.readObject();
        theInput.close();
        for (int i = 0; i < theMos.size(); i++) {
            Object[] theStored = (Object[]) theMos.elementAt(i);
            String theLdn = (String) theStored[2];
            ManagedObject theMo = MoRepository.instance().lookup(theLdn);
            if (theMo == null) {
                theMo = create((String) theStored[0], (String) theStored[1], theLdn);
            }
            Hashtable theAttributes = (Hashtable) theStored[3];
            for (Object theName : theAttributes.keySet()) {
                theMo.setAttribute((String) theName, theAttributes.get(theName));
            }
        }
    }

    private static ManagedObject create(String aClassName, String aType, String anLdn) throws Exception {
        int theComma = anLdn.lastIndexOf(',');
        ManagedObject theParent = theComma < 0 ? NodeMain.root() : MoRepository.instance().lookup(anLdn.substring(0, theComma));
        String theIdentity = anLdn.substring(anLdn.lastIndexOf('=') + 1);
        Class theClass = Class.forName(aClassName);
        if (theClass == ManagedObject.class) {
            return new ManagedObject(theParent, aType, theIdentity);
        }
        try {
            return (ManagedObject) theClass.getMethod("instance").invoke(null);
        } catch (NoSuchMethodException e) {
            return (ManagedObject) theClass.getConstructor(ManagedObject.class, String.class).newInstance(theParent, theIdentity);
        }
    }

    private static boolean isWritable(Object aValue) {
        try {
            new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(aValue);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
