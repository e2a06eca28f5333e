package se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade;

import org.xml.sax.SAXException;

/**
 * A JVM restart step needs no restart since the class path does not change; the
 * upgrade sequence goes on with its next step.
 */
public class NoJvmRestartNeededSinceNoChangeInClassPathException extends SAXException {

    /**
     * @param aMessage String the reason.
     */
    public NoJvmRestartNeededSinceNoChangeInClassPathException(String aMessage) {
        // Being a SAXException, this passes unchanged through executeOp signatures and through
        // OpGroup.
        super(aMessage);
    }
}
