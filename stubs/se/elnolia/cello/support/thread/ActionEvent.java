// Stands in for the node platform: an event that reports an action and its id.
package se.elnolia.cello.support.thread;

import java.util.EventObject;

/**
 * An action of the source: its id and its command.
 */
public class ActionEvent extends EventObject {

    private final int myId;

    private final String myCommand;

    /**
     * Creates the event of the source with the id and the command.
     */
    public ActionEvent(Object aSource, int anId, String aCommand) {
        super(aSource);
        myId = anId;
        myCommand = aCommand;
    }

    /**
     * The id of the event.
     */
    public int getID() {
        return myId;
    }

    /**
     * The command of the event.
     */
    public String getActionCommand() {
        return myCommand;
    }

    public String toString() {
        return getClass().getName() + "[id=" + myId + "; command=" + myCommand + "; source=" + getSource() + "]";
    }
}
