package se.elnolia.cello.upgradepackage.upgrade.step;

import org.xml.sax.SAXException;

import se.elnolia.cello.support.thread.ActionListener;

/**
 * An operation of an upgrade step.
 */
public interface ExecutableOp {

    /**
     * Executes the operation.
     *
     * @param anObserver ActionListener told of the execution, or null.
     * @exception SAXException when the operation fails.
     */
    void executeOp(ActionListener anObserver) throws SAXException;
}
