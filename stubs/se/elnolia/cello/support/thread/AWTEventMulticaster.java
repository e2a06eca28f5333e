// Stands in for the node platform: a chain of action listeners that acts as one.
package se.elnolia.cello.support.thread;

/**
 * Two listeners joined into one: each event goes to the first, then to the second.
 * Longer chains nest; add and remove build a new chain and leave the old one as it is.
 */
public class AWTEventMulticaster implements ActionListener {

    private final ActionListener myFirst;

    private final ActionListener mySecond;

    private AWTEventMulticaster(ActionListener aFirst, ActionListener aSecond) {
        myFirst = aFirst;
        mySecond = aSecond;
    }

    /**
     * The chain with the listener added at its end; a null side gives the other side.
     */
    public static ActionListener add(ActionListener aChain, ActionListener aListener) {
        if (aChain == null) {
            return aListener;
        }
        if (aListener == null) {
            return aChain;
        }
        return new AWTEventMulticaster(aChain, aListener);
    }

    /**
     * The chain without the listener; null when nothing is left.
     */
    public static ActionListener remove(ActionListener aChain, ActionListener aListener) {
        if (aChain == aListener || aChain == null) {
            return null;
        }
        if (!(aChain instanceof AWTEventMulticaster)) {
            return aChain;
        }
        AWTEventMulticaster theChain = (AWTEventMulticaster) aChain;
        ActionListener theFirst = remove(theChain.myFirst, aListener);
        ActionListener theSecond = remove(theChain.mySecond, aListener);
        return theFirst == theChain.myFirst && theSecond == theChain.mySecond ? aChain : add(theFirst, theSecond);
    }

    /**
     * Hands the event to both joined listeners.
     */
    public void actionPerformed(ActionEvent anActionEvent) {
        myFirst.actionPerformed(anActionEvent);
        mySecond.actionPerformed(anActionEvent);
    }
}
