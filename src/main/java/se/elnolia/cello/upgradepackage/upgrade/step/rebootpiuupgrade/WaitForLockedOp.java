package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * Has the node lock the PIUs to be restarted (a locked PIU is disabled) and waits for it;
 * the PIUs upgrade information tells that they are restarted. A PIU whose FTC state is
 * FAULTY is not restarted.
 */
public class WaitForLockedOp implements ExecutableOp {

    /** The PIU attribute that tells whether it is locked. */
    public static final String ADMINISTRATIVE_STATE = "administrativeState";

    /** The administrative state of a locked PIU. */
    public static final String LOCKED = "LOCKED";

    /** The FTC state of a PIU that can't be restarted. */
    private static final String FTC_FAULTY = "FAULTY";

    /** The longest wait for a PIU's lock, in milliseconds. */
    private static final long LOCK_TIMEOUT = 10000L;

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
     * Asks the node to lock each PIU and waits until it is locked and disabled.
     *
     * @param anObserver ActionListener told of the execution, or null.
     * @exception SAXException when a PIU can't be locked; "Handling FTC state faulty at reboot
     * PIU" for a PIU whose FTC state is FAULTY.
     */
    public void executeOp(ActionListener anObserver) throws SAXException {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "executeOp(ActionListener anObserver)", "anObserver: " + anObserver);
        for (int i = 0; i < myPIUs.size(); i++) {
            PlugInUnitMoSU_Access thePiu = (PlugInUnitMoSU_Access)myPIUs.elementAt(i);
            // A FAULTY PIU stops the whole op before it is locked. Earlier PIUs in the vector stay
            // locked and marked restarted.
            if (FTC_FAULTY.equals(thePiu.getFtcState(null)))
                throw new SAXException("Handling FTC state faulty at reboot PIU " + thePiu + ".");
            // The restart of a PIU starts with its lock; a locked PIU is disabled.
            thePiu.lock(null);
            // Each PIU gets its own deadline, so n PIUs can take up to n times LOCK_TIMEOUT. For
            // example, 3 PIUs can take about 30 seconds.
            long theEnd = System.currentTimeMillis() + LOCK_TIMEOUT;
            // The loop goes on while either attribute is off. A locked PIU that is still enabled
            // is waited for.
            while (!LOCKED.equals(thePiu.getAttribute(ADMINISTRATIVE_STATE))
                   || !"DISABLED".equals(thePiu.getAttribute("operationalState"))) {
                if (System.currentTimeMillis() > theEnd)
                    throw new SAXException(thePiu + " was not locked for its restart.");
                // Polling every 100 ms gives about 100 polls within LOCK_TIMEOUT.
                TimeHandler.sleep(100);
            }
            // Marked only after the PIU is locked and disabled. A timeout or FAULTY state leaves
            // its information unset.
            myPiusUpgradeInformationHandler.setPiuUpgradeInformation(thePiu, "restarted");
            Trace.log1(getClass(), "executeOp(ActionListener anObserver)", thePiu + " locked for its restart.");
        }
    }
}
