// Stands in for the node platform: a listener to action events.
package se.elnolia.cello.support.thread;

import java.util.EventListener;

/**
 * Told of each action event it listens to.
 */
public interface ActionListener extends EventListener {

    /**
     * An action happened.
     */
    void actionPerformed(ActionEvent anActionEvent);
}
