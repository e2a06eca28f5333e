package se.elnolia.cello.upgradepackage.upgrade.step;

import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The operations of an upgrade step, executed in the order they were added.
 */
public class OpGroup implements ExecutableOp {

    private Vector myOps = new Vector();

    /**
     * Adds an operation last.
     *
     * @param anOp ExecutableOp the operation.
     */
    public void add(ExecutableOp anOp) {
        myOps.add(anOp);
    }

    /**
     * Executes the operations in order; the first that fails ends the execution.
     *
     * @param anObserver ActionListener told of the execution, or null.
     * @exception SAXException when an operation fails.
     */
    public void executeOp(ActionListener anObserver) throws SAXException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "executeOp(ActionListener anObserver)", "anObserver: " + anObserver);
        }
        // Operations run on the calling thread in the order added, and an OpGroup may itself be
        // one of them. An exception stops the remaining operations, and those already executed are
        // not undone.
        for (int i = 0; i < myOps.size(); i++) {
            ((ExecutableOp) myOps.elementAt(i)).executeOp(anObserver);
        }
    }

    public String toString() {
        return "OpGroup " + myOps;
    }
}
