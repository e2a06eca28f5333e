package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;

/**
 * Waits until the PIUs to be restarted are locked.
 */
public class WaitForLockedOp implements ExecutableOp {

    private Vector myPIUs;
    private AttributePiusUpgradeInformationHandlerInterface myPiusUpgradeInformationHandler;

    /**
     * @param aPIUs Vector the PIUs to be restarted.
     * @param aPiusUpgradeInformationHandler AttributePiusUpgradeInformationHandlerInterface the handler of the PIUs upgrade information.
     */
    public WaitForLockedOp(Vector aPIUs,
                           AttributePiusUpgradeInformationHandlerInterface aPiusUpgradeInformationHandler) {
        myPIUs = aPIUs;
        myPiusUpgradeInformationHandler = aPiusUpgradeInformationHandler;
    }

    /**
     * Waits until the PIUs are locked.
     *
     * @param anObserver ActionListener told of the execution, or null.
     * @exception SAXException when the PIUs are not locked.
     */
    public void executeOp(ActionListener anObserver) throws SAXException {
        throw new UnsupportedOperationException("Waiting for the PIUs to be locked is not yet executed.");
    }
}
