package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;

/**
 * Locks the PIUs to be restarted (a locked PIU is disabled); the PIUs upgrade
 * information tells that they are restarted.
 */
public class WaitForLockedOp implements ExecutableOp {

    /** The PIU attribute that tells whether it is locked. */
    public static final String ADMINISTRATIVE_STATE = "administrativeState";

    /** The administrative state of a locked PIU. */
    public static final String LOCKED = "LOCKED";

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
     * Locks the PIUs.
     *
     * @param anObserver ActionListener told of the execution, or null.
     * @exception SAXException when a PIU can't be locked.
     */
    public void executeOp(ActionListener anObserver) throws SAXException {
        for (int i = 0; i < myPIUs.size(); i++) {
            ManagedObject thePiu = (ManagedObject)myPIUs.elementAt(i);
            // The restart of a PIU starts with its lock; a locked PIU is disabled.
            thePiu.setAttribute(ADMINISTRATIVE_STATE, LOCKED);
            thePiu.setAttribute("operationalState", "DISABLED");
            myPiusUpgradeInformationHandler.setPiuUpgradeInformation(thePiu, "restarted");
            Trace.log1(getClass(), "executeOp(ActionListener anObserver)", thePiu + " locked for its restart.");
        }
    }
}
