// Stands in for the node platform: the event of a changed property.
package se.elnolia.cello.property;

import java.util.EventObject;

/**
 * A property of the source changed: its name and its new value.
 */
public class PropertyChangeEvent extends EventObject {

    private final String myPropertyName;

    private final Object myOldValue;

    private final Object myNewValue;

    /**
     * Creates the event of the source's property changing from the old value to the new one.
     */
    public PropertyChangeEvent(Object aSource, String aPropertyName, Object anOldValue, Object aNewValue) {
        super(aSource);
        myPropertyName = aPropertyName;
        myOldValue = anOldValue;
        myNewValue = aNewValue;
    }

    /**
     * The name of the property.
     */
    public String getPropertyName() {
        return myPropertyName;
    }

    /**
     * The new value of the property.
     */
    public Object getNewValue() {
        return myNewValue;
    }

    public String toString() {
        return getClass().getName() + "[propertyName=" + myPropertyName + "; oldValue=" + myOldValue
                + "; newValue=" + myNewValue + "; source=" + getSource() + "]";
    }
}
