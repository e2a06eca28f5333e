// Stands in for the node platform: the node's start and its MO command line.
package se.elnolia.cello.node;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.elnolia.cello.equipment.suaccess.FanMoSU_Access;
import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.RepertoireMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.util.library.Lib;

/**
 * The node: its start and its MO command line.
 * <p>
 * At start it runs the node description (the file that the setting
 * <code>node.description</code> names, else the resource <code>node-description.txt</code>
 * beside this class), then the SU start: <code>public static void start()</code> of the
 * class that the setting <code>node.start</code> names (default
 * <code>se.elnolia.cello.upgradepackage.main.SuStart</code>), when the class exists. Then
 * it runs the commands of standard input, one a line, until its end, and prints what each
 * returns:
 * <pre>
 * create LDN [name=value ...]   creates the MO: through the factory of its type when one is
 *                               registered, in a transaction that is committed when the
 *                               create succeeds (else rolled back), else as a plain MO with
 *                               the attributes; prints "created LDN"
 * set LDN name=value ...        sets the attributes; prints "ok"
 * get LDN [name]                prints name=value of each attribute, or of the one named
 *                               (the attribute, else the MO's getter getName())
 * action LDN name [arg ...]     calls the MO's public method actionName (or name) with the
 *                               args as String, int, long or boolean; a Coordinator
 *                               parameter gets a transaction, committed when the call
 *                               returns (else rolled back); prints the result, or "ok"
 * delete LDN                    deletes the MO and its children: through the MO's own
 *                               delete(Coordinator) when it has one, in a transaction that
 *                               is committed when it returns (else rolled back), else
 *                               plainly; prints "deleted LDN"
 * list [type]                   prints the LDN of each MO (of the type)
 * sleep seconds                 waits
 * </pre>
 * An LDN is <code>Type=id,Type=id,...</code> below the root MO, e.g.
 * <code>Equipment=1,Subrack=1,Slot=3</code>; the root itself is
 * <code>ManagedElement=1</code>. Words are split at white space; a word may hold
 * "quoted text". An empty line, or one starting with #, does nothing. A bad line prints
 * "error: " and why. Events handed to {@link #printer()} print as "event ...".
 * <p>
 * A plain MO of a type in MO_CLASSES is of that class (ManagedElement:
 * ManagedElementMoSU_Access); the MO of each of the types ManagedElement, SwManagement
 * and Jvm is registered as the MO of its type's SingletonMoFactory.
 */
public class NodeMain {

    /** The MO types whose plain MOs are of their own class: type to class. */
    private static final Hashtable MO_CLASSES = new Hashtable();

    /** The MO types with one MO, found through a SingletonMoFactory. */
    private static final String SINGLETON_TYPES = " ManagedElement SwManagement Jvm ";

    private static final Pattern WORD = Pattern.compile("[^\\s\"]*\"[^\"]*\"\\S*|\\S+");

    private static final EventPrinter thePrinter = new EventPrinter();

    static {
        MO_CLASSES.put("ManagedElement", ManagedElementMoSU_Access.class);
        MO_CLASSES.put("Jvm", JvmMoSU_Access.class);
        MO_CLASSES.put("ReliableProgramUniter", ReliableProgramUniterMoSU_Access.class);
        MO_CLASSES.put("Slot", SlotMoSU_Access.class);
        MO_CLASSES.put("PlugInUnit", PlugInUnitMoSU_Access.class);
        MO_CLASSES.put("Fan", FanMoSU_Access.class);
        MO_CLASSES.put("PiuType", PiuTypeMoSU_Access.class);
        MO_CLASSES.put("Repertoire", RepertoireMoSU_Access.class);
        MO_CLASSES.put("SwAllocation", SwAllocationMoSU_Access.class);
    }

    private NodeMain() {
    }

    /**
     * Starts the node and runs the commands of standard input; exits at its end.
     */
    public static void main(String[] anArguments) throws Exception {
        boot();
        for (String theLine = NodeInput.readLine(); theLine != null; theLine = NodeInput.readLine()) {
            String theResult = execute(theLine);
            if (theResult.length() > 0) {
                System.out.println(theResult);
            }
        }
        System.exit(0);
    }

    /**
     * Brings the node up: runs the node description, rebuilds the MOs stored at the last
     * restart (MoTreeStore), then runs the SU start.
     */
    public static void boot() throws Exception {
        runDescription();
        MoTreeStore.restore();
        startSu();
        System.out.println("node up");
    }

    /**
     * The listener that prints each progress event it is told of.
     */
    public static EventPrinter printer() {
        return thePrinter;
    }

    /**
     * Runs one command line and gives what it prints (empty for none).
     */
    public static String execute(String aLine) {
        Vector theWords = new Vector();
        for (Matcher theWord = WORD.matcher(aLine); theWord.find();) {
            theWords.add(theWord.group().replaceAll("\"", ""));
        }
        String[] theCommand = (String[]) theWords.toArray(new String[0]);
        if (theCommand.length == 0 || theCommand[0].startsWith("#")) {
            return "";
        }
        try {
            return execute(theCommand[0], theCommand);
        } catch (InvocationTargetException e) {
            return "error: " + e.getCause();
        } catch (IllegalArgumentException e) {
            return "error: " + e.getMessage();
        } catch (Exception e) {
            return "error: " + e;
        }
    }

    private static String execute(String aCommand, String[] aWords) throws Exception {
        int theCount = aWords.length;
        if (aCommand.equals("create") && theCount >= 2) {
            return "created " + create(aWords[1], attributes(aWords, 2)).getLocalDistinguishedName();
        } else if (aCommand.equals("set") && theCount >= 3) {
            ManagedObject theMo = mo(aWords[1]);
            AttrList theAttributes = attributes(aWords, 2);
            for (Iterator i = theAttributes.keySet().iterator(); i.hasNext();) {
                String theName = (String) i.next();
                theMo.setAttribute(theName, theAttributes.get(theName));
            }
            return "ok";
        } else if (aCommand.equals("get") && (theCount == 2 || theCount == 3)) {
            return get(mo(aWords[1]), theCount == 3 ? new String[] {aWords[2]} : mo(aWords[1]).getAttributeNames());
        } else if (aCommand.equals("action") && theCount >= 3) {
            String theName = aWords[2];
            String[] theArguments = new String[theCount - 3];
            System.arraycopy(aWords, 3, theArguments, 0, theArguments.length);
            return call(mo(aWords[1]), new String[] {theName, "action" + capitalized(theName)}, theArguments);
        } else if (aCommand.equals("delete") && theCount == 2) {
            delete(mo(aWords[1]));
            return "deleted " + aWords[1];
        } else if (aCommand.equals("list") && theCount <= 2) {
            StringBuffer theList = new StringBuffer();
            MoRepository theMos = MoRepository.instance();
            for (MoIterator theIt = theCount == 1 ? theMos.all() : theMos.lookupType(aWords[1]); theIt.hasMoreElements();) {
                theList.append(theList.length() == 0 ? "" : "\n").append(theIt.nextMo().getLocalDistinguishedName());
            }
            return theList.length() == 0 ? "no MOs" : theList.toString();
        } else if (aCommand.equals("sleep") && theCount == 2) {
            Thread.sleep((long) (Double.parseDouble(aWords[1]) * 1000));
            return "";
        }
        throw new IllegalArgumentException("use create LDN [name=value ...] | set LDN name=value ... | get LDN [name]"
                + " | action LDN name [arg ...] | delete LDN | list [type] | sleep seconds");
    }

    private static ManagedObject create(String anLdn, AttrList anAttributes) throws Exception {
        if (MoRepository.instance().lookup(anLdn) != null) {
            throw new IllegalArgumentException("the MO exists: " + anLdn);
        }
        int theComma = anLdn.lastIndexOf(',');
        String[] theRdn = anLdn.substring(theComma + 1).split("=", 2);
        if (theRdn.length < 2 || theRdn[0].length() == 0 || theRdn[1].length() == 0) {
            throw new IllegalArgumentException("not an LDN: " + anLdn);
        }
        ManagedObject theParent = theComma < 0 ? root() : mo(anLdn.substring(0, theComma));
        MoFactory theFactory = MoFactoryMgr.instance().lookup(theRdn[0]);
        if (theFactory != null) {
            Coordinator theTransaction = new Coordinator();
            ManagedObject theMo;
            try {
                theMo = theFactory.create(theParent, anAttributes, theRdn[1], null, theTransaction);
            } catch (Exception e) {
                theTransaction.rollback();
                throw e;
            }
            if (!theTransaction.commit()) {
                throw new IllegalArgumentException("the create was rolled back: " + anLdn);
            }
            return theMo;
        }
        Class theClass = (Class) MO_CLASSES.get(theRdn[0]);
        ManagedObject theMo = theClass == null ? new ManagedObject(theParent, theRdn[0], theRdn[1])
                : (ManagedObject) theClass.getConstructor(new Class[] {ManagedObject.class, String.class})
                        .newInstance(new Object[] {theParent, theRdn[1]});
        for (Iterator i = anAttributes.keySet().iterator(); i.hasNext();) {
            String theName = (String) i.next();
            theMo.setAttribute(theName, anAttributes.get(theName));
        }
        if (SINGLETON_TYPES.indexOf(" " + theRdn[0] + " ") >= 0) {
            MoFactoryMgr.instance().register(theRdn[0], new SingletonMoFactory(theMo));
        }
        return theMo;
    }

    private static void delete(ManagedObject aMo) throws Exception {
        Method theDelete;
        try {
            theDelete = aMo.getClass().getMethod("delete", new Class[] {Coordinator.class});
        } catch (NoSuchMethodException e) {
            aMo.delete();
            return;
        }
        Coordinator theTransaction = new Coordinator();
        try {
            theDelete.invoke(aMo, new Object[] {theTransaction});
        } catch (InvocationTargetException e) {
            theTransaction.rollback();
            throw e;
        }
        theTransaction.commit();
    }

    private static String get(ManagedObject aMo, String[] aNames) throws Exception {
        StringBuffer theValues = new StringBuffer();
        for (int i = 0; i < aNames.length; i++) {
            String theName = aNames[i];
            Object theValue = aMo.getAttribute(theName);
            String theText = theValue == null && aNames.length == 1
                    ? call(aMo, new String[] {"get" + capitalized(theName)}, new String[0]) : Lib.toString(theValue);
            theValues.append(theValues.length() == 0 ? "" : "\n").append(theName).append('=').append(theText);
        }
        return theValues.length() == 0 ? "no attributes" : theValues.toString();
    }

    /**
     * Calls the first public method of the MO that has one of the names and takes the
     * arguments; each Coordinator parameter gets the call's transaction.
     */
    private static String call(ManagedObject aMo, String[] aNames, String[] anArguments) throws Exception {
        Method[] theMethods = aMo.getClass().getMethods();
        for (int m = 0; m < theMethods.length; m++) {
            Method theMethod = theMethods[m];
            Class[] theTypes = theMethod.getParameterTypes();
            int theCoordinators = 0;
            for (int i = 0; i < theTypes.length; i++) {
                theCoordinators += theTypes[i] == Coordinator.class ? 1 : 0;
            }
            if (!Arrays.asList(aNames).contains(theMethod.getName()) || theTypes.length - theCoordinators != anArguments.length) {
                continue;
            }
            Coordinator theTransaction = new Coordinator();
            Object[] theValues = new Object[theTypes.length];
            for (int i = 0, theArgument = 0; i < theTypes.length; i++) {
                theValues[i] = theTypes[i] == Coordinator.class ? theTransaction : value(anArguments[theArgument++], theTypes[i]);
            }
            Object theResult;
            try {
                theResult = theMethod.invoke(aMo, theValues);
            } catch (InvocationTargetException e) {
                theTransaction.rollback();
                throw e;
            }
            theTransaction.commit();
            return theMethod.getReturnType() == void.class ? "ok" : Lib.toString(theResult);
        }
        throw new IllegalArgumentException(aMo.getLocalDistinguishedName() + " has no method " + aNames[aNames.length - 1] + " of "
                + anArguments.length + " arguments");
    }

    private static Object value(String anArgument, Class aType) {
        if (aType == int.class || aType == Integer.class) {
            return Integer.valueOf(anArgument);
        } else if (aType == long.class || aType == Long.class) {
            return Long.valueOf(anArgument);
        } else if (aType == boolean.class || aType == Boolean.class) {
            return Boolean.valueOf(anArgument);
        } else if (aType == String.class || aType == Object.class) {
            return anArgument;
        }
        throw new IllegalArgumentException("an argument can't be a " + aType.getName());
    }

    private static String capitalized(String aName) {
        return aName.substring(0, 1).toUpperCase() + aName.substring(1);
    }

    private static AttrList attributes(String[] aWords, int aFirst) {
        AttrList theAttributes = new AttrList();
        for (int i = aFirst; i < aWords.length; i++) {
            String[] theAttribute = aWords[i].split("=", 2);
            if (theAttribute.length < 2 || theAttribute[0].length() == 0) {
                throw new IllegalArgumentException("not name=value: " + aWords[i]);
            }
            theAttributes.setValue(theAttribute[0], theAttribute[1]);
        }
        return theAttributes;
    }

    private static ManagedObject mo(String anLdn) {
        ManagedObject theMo = MoRepository.instance().lookup(anLdn);
        if (theMo == null) {
            throw new IllegalArgumentException("no MO " + anLdn);
        }
        return theMo;
    }

    /** The MO with no parent, or null when there is none yet. */
    static ManagedObject root() {
        for (MoIterator theMos = MoRepository.instance().all(); theMos.hasMoreElements();) {
            ManagedObject theMo = theMos.nextMo();
            if (theMo.getParent() == null) {
                return theMo;
            }
        }
        return null;
    }

    /**
     * Runs the commands of the node description; prints the lines that fail.
     */
    private static void runDescription() throws Exception {
        String theFile = System.getProperty("node.description");
        InputStream theInput = theFile == null ? NodeMain.class.getResourceAsStream("node-description.txt")
                : new FileInputStream(theFile);
        if (theInput == null) {
            throw new FileNotFoundException("node-description.txt is not on the class path");
        }
        BufferedReader theReader = new BufferedReader(new InputStreamReader(theInput));
        int theNumber = 0;
        for (String theLine = theReader.readLine(); theLine != null; theLine = theReader.readLine()) {
            theNumber++;
            String theResult = execute(theLine);
            if (theResult.startsWith("error: ")) {
                System.out.println("node description line " + theNumber + ": " + theResult);
            }
        }
        theReader.close();
    }

    /**
     * Calls the SU start when its class exists.
     */
    private static void startSu() {
        // The node's event log is a service: the SU finds it by interface and tells it its events.
        ServiceLocatorFacade.getRepository().registerService(PropertyChangeListener.class, thePrinter);
        ServiceLocatorFacade.getRepository().registerService(ActionListener.class, thePrinter);
        String theName = System.getProperty("node.start", "se.elnolia.cello.upgradepackage.main.SuStart");
        try {
            Class.forName(theName).getMethod("start", new Class[0]).invoke(null, new Object[0]);
        } catch (ClassNotFoundException e) {
            System.out.println("node: no SU start " + theName);
        } catch (Exception e) {
            Throwable theCause = e instanceof InvocationTargetException ? e.getCause() : e;
            System.out.println("error: the SU start failed: " + theCause);
            theCause.printStackTrace();
        }
    }

    /**
     * Prints each property change and action event it is told of.
     */
    public static class EventPrinter implements PropertyChangeListener, ActionListener {

        private EventPrinter() {
        }

        /**
         * Prints the property's name and new value.
         */
        public void propertyChange(PropertyChangeEvent aPropertyChangeEvent) {
            System.out.println("event " + aPropertyChangeEvent.getPropertyName() + ": "
                    + Lib.toString(aPropertyChangeEvent.getNewValue()));
        }

        /**
         * Prints the event's id, command and source.
         */
        public void actionPerformed(ActionEvent anActionEvent) {
            System.out.println("event " + anActionEvent.getID() + " " + anActionEvent.getActionCommand() + ": "
                    + Lib.toString(anActionEvent.getSource()));
        }
    }
}
