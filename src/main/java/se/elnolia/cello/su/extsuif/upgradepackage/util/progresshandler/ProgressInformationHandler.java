package se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler;

import java.util.Hashtable;
import java.util.Vector;

import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The progress bus of the SU: each fired progress value is delivered, in the firing thread, to
 * the listeners of its property name and to the listeners of all names.
 */
public class ProgressInformationHandler {

    /**
     * Created when the class loads, so instance() needs no locking.
     */
    private static final ProgressInformationHandler ourInstance = new ProgressInformationHandler();

    /** Listeners (Vector) per property name (String). */
    private final Hashtable myListeners = new Hashtable();

    /** Listeners of every property name. */
    private final Vector myListenersOfAll = new Vector();

    private ProgressInformationHandler() {
    }

    /**
     * The one handler of the node.
     */
    public static ProgressInformationHandler instance() {
        return ourInstance;
    }

    /**
     * Adds the listener of the property name.
     */
    public synchronized void addPropertyChangeListener(NotifyingSystemUpgradePropertyName aName,
            PropertyChangeListener aListener) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "addPropertyChangeListener(NotifyingSystemUpgradePropertyName aName, PropertyChangeListener aListener)",
                        "aName: " + aName + "\n\taListener: " + aListener);
        }
        // Keyed by the value text, so any name with an equal value finds the same list.
        Vector theListeners = (Vector) myListeners.get(aName.getValue());
        if (theListeners == null) {
            theListeners = new Vector();
            myListeners.put(aName.getValue(), theListeners);
        }
        // There is no duplicate check: a listener added twice for a name is told twice.
        theListeners.add(aListener);
    }

    /**
     * Adds the listener of every property name.
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener aListener) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "addPropertyChangeListener(PropertyChangeListener aListener)",
                        "aListener: " + aListener);
        }
        // A listener added here and also under a name is told twice when that name fires.
        myListenersOfAll.add(aListener);
    }

    /**
     * Removes the listener of the property name; a listener not added is ignored.
     */
    public synchronized void removePropertyChangeListener(NotifyingSystemUpgradePropertyName aName,
            PropertyChangeListener aListener) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "removePropertyChangeListener(NotifyingSystemUpgradePropertyName aName, PropertyChangeListener aListener)",
                        "aName: " + aName + "\n\taListener: " + aListener);
        }
        Vector theListeners = (Vector) myListeners.get(aName.getValue());
        if (theListeners != null) {
            // Vector.remove drops only the first occurrence. An emptied list stays in the map.
            theListeners.remove(aListener);
        }
    }

    /**
     * Delivers the value, as a change of the named property with no old value, to the listeners
     * of the name and then to those of all names. The listeners are those added when the fire
     * starts, so a listener may add or remove listeners while it is told.
     */
    public void firePropertyChange(NotifyingSystemUpgradePropertyName aName, Object aNewValue) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "firePropertyChange(NotifyingSystemUpgradePropertyName aName, Object aNewValue)",
                    "aName: " + aName + "\n\taNewValue: " + aNewValue);
        }
        // The listeners are copied under the lock and told outside it. A slow listener then
        // doesn't hold up adds and removes, and a listener may change the lists while it is told.
        Vector theListeners = new Vector();
        synchronized (this) {
            Vector theNamedListeners = (Vector) myListeners.get(aName.getValue());
            if (theNamedListeners != null) {
                theListeners.addAll(theNamedListeners);
            }
            theListeners.addAll(myListenersOfAll);
        }
        // One event object is shared by every listener of this fire.
        PropertyChangeEvent theEvent = new PropertyChangeEvent(this, aName.getValue(), null, aNewValue);
        // A listener that throws stops delivery to the listeners after it, and the exception
        // reaches the caller of firePropertyChange.
        for (int i = 0; i < theListeners.size(); i++) {
            ((PropertyChangeListener) theListeners.get(i)).propertyChange(theEvent);
        }
    }
}
