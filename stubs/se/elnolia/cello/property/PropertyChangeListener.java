// Stands in for the node platform: a listener to property changes.
package se.elnolia.cello.property;

import java.util.EventListener;

/**
 * Told of each change of the properties it listens to.
 */
public interface PropertyChangeListener extends EventListener {

    /**
     * A property changed.
     */
    void propertyChange(PropertyChangeEvent aPropertyChangeEvent);
}
