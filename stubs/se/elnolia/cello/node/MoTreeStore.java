// Stands in for the node platform: the node's stored MO data, which a restart keeps.
package se.elnolia.cello.node;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoDataConverter;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.su.convert.base.UpgradeConvertMoClassAndStepInfoConstants;

/**
 * Keeps the MO tree in the file <code>${node.home}/mo-tree</code>: each MO, in the order
 * it was created, as an Object[] of its class name, type, LDN, attributes (a Hashtable of
 * those that can be written) and MO data revision (the Integer that its class's public
 * static getMoDataRevision() gives, else null). The restart writes it; the start reads it
 * after the node description. Stored data of an older revision than its class's goes
 * first through the SU's converter steps (MoDataConverter), as after an upgrade. Then an
 * MO that exists gets the stored attributes, one that does not is created through its
 * class (its public static instance(), else its constructor (ManagedObject parent,
 * String identity)) and gets them.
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
            theMos.add(new Object[] {theMo.getClass().getName(), theMo.getType(), theMo.getLocalDistinguishedName(), theAttributes,
                revision(theMo.getClass())});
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
        convert(theMos);
        for (int i = 0; i < theMos.size(); i++) {
            Object[] theStored = (Object[]) theMos.elementAt(i);
            String theLdn = (String) theStored[2];
            ManagedObject theMo = MoRepository.instance().lookup(theLdn);
            if (theMo == null) {
                theMo = create((String) theStored[0], (String) theStored[1], theLdn);
            }
            Hashtable theAttributes = (Hashtable) theStored[3];
            for (Iterator j = theAttributes.keySet().iterator(); j.hasNext();) {
                String theName = (String) j.next();
                theMo.setAttribute(theName, theAttributes.get(theName));
            }
        }
    }

    /**
     * Runs the SU's converter steps over the stored data of an older revision than its
     * class's, and puts the converted data back.
     */
    private static void convert(Vector aMos) throws Exception {
        Vector theStoreds = new Vector();
        Vector theMoDatas = new Vector();
        for (int i = 0; i < aMos.size(); i++) {
            Object[] theStored = (Object[]) aMos.elementAt(i);
            Integer theRevision = (Integer) theStored[4];
            if (theRevision != null && theRevision.intValue() < revision(Class.forName((String) theStored[0])).intValue()) {
                MoData theMoData = new MoData((String) theStored[1], (String) theStored[2], theRevision.intValue());
                Hashtable theAttributes = (Hashtable) theStored[3];
                for (Iterator theNames = theAttributes.keySet().iterator(); theNames.hasNext();) {
                    String theName = (String) theNames.next();
                    Object theValue = theAttributes.get(theName);
                    theMoData.setAttribute(theName, theValue instanceof String ? new StringAttribute((String) theValue) : theValue);
                }
                theStoreds.add(theStored);
                theMoDatas.add(theMoData);
            }
        }
        if (theMoDatas.isEmpty()) {
            return;
        }
        Vector thePostponed = MoDataConverter.convert(UpgradeConvertMoClassAndStepInfoConstants.getSuConvertStepClassNames(), theMoDatas);
        for (int i = 0; i < theMoDatas.size(); i++) {
            MoData theMoData = (MoData) theMoDatas.elementAt(i);
            Object[] theStored = (Object[]) theStoreds.elementAt(i);
            System.out.println("node: MO data of " + theStored[2] + " converted from revision " + theStored[4] + " to " + theMoData.getRevision());
            for (Iterator theNames = theMoData.getAttributeNames().iterator(); theNames.hasNext();) {
                String theName = (String) theNames.next();
                Object theValue = theMoData.getAttribute(theName);
                ((Hashtable) theStored[3]).put(theName, theValue instanceof StringAttribute ? ((StringAttribute) theValue).getValue(null) : theValue);
            }
        }
        if (!thePostponed.isEmpty()) {
            System.out.println("node: converter steps left postponed: " + thePostponed);
        }
    }

    /**
     * The MO data revision of the class, or null when it has none.
     */
    private static Integer revision(Class aClass) throws Exception {
        try {
            return (Integer) aClass.getMethod("getMoDataRevision", new Class[0]).invoke(null, new Object[0]);
        } catch (NoSuchMethodException e) {
            return null;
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
            return (ManagedObject) theClass.getMethod("instance", new Class[0]).invoke(null, new Object[0]);
        } catch (NoSuchMethodException e) {
            return (ManagedObject) theClass.getConstructor(new Class[] {ManagedObject.class, String.class})
                    .newInstance(new Object[] {theParent, theIdentity});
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
