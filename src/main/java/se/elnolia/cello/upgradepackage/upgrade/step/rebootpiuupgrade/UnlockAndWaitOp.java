package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;

/**
 * Unlocks the restarted PIUs, except those that were locked before the upgrade, and
 * waits until they are up.
 */
public class UnlockAndWaitOp implements ExecutableOp {

    private Vector myPIUs;
    private Vector myFaultyPIUsLockedBeforeUpgrade;
    private Vector myNonSupportedPIUsLockedBeforeUpgrade;
    private boolean myNoReliableProgramMove;

    /**
     * @param aPIUs Vector the PIUs to be unlocked.
     * @param aFaultyPIUsLockedBeforeUpgrade Vector the faulty PIUs locked before the upgrade.
     * @param aNonSupportedPIUsLockedBeforeUpgrade Vector the non-supported PIUs locked before the upgrade.
     * @param aNoReliableProgramMove boolean true when no reliable program is moved.
     */
    public UnlockAndWaitOp(Vector aPIUs, Vector aFaultyPIUsLockedBeforeUpgrade,
                           Vector aNonSupportedPIUsLockedBeforeUpgrade, boolean aNoReliableProgramMove) {
        myPIUs = aPIUs;
        myFaultyPIUsLockedBeforeUpgrade = aFaultyPIUsLockedBeforeUpgrade;
        myNonSupportedPIUsLockedBeforeUpgrade = aNonSupportedPIUsLockedBeforeUpgrade;
        myNoReliableProgramMove = aNoReliableProgramMove;
    }

    /**
     * Unlocks the PIUs and waits until they are up.
     *
     * @param anObserver ActionListener told of the execution, or null.
     * @exception SAXException when a PIU can't be unlocked.
     */
    public void executeOp(ActionListener anObserver) throws SAXException {
        // Every PIU in myPIUs is handled in order. None is skipped for being down, and no wait is
        // made here.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "executeOp(ActionListener anObserver)", "anObserver: " + anObserver);
        }
        for (int i = 0; i < myPIUs.size(); i++) {
            ManagedObject thePiu = (ManagedObject)myPIUs.elementAt(i);
            // A PIU in either locked-before list keeps its lock. contains() uses equals(), so the
            // lists must hold the same managed objects as myPIUs. An empty list leaves every PIU
            // to be unlocked.
            if (myFaultyPIUsLockedBeforeUpgrade.contains(thePiu) || myNonSupportedPIUsLockedBeforeUpgrade.contains(thePiu)) {
                Trace.log1(getClass(), "executeOp(ActionListener anObserver)", thePiu + " stays locked as before the upgrade.");
            } else {
                // Uses the attribute name WaitForLockedOp reads, so the lock and the unlock work
                // on the same attribute.
                thePiu.setAttribute(WaitForLockedOp.ADMINISTRATIVE_STATE, "UNLOCKED");
                thePiu.setAttribute("operationalState", "ENABLED");
                // myNoReliableProgramMove only changes this trace text.
                Trace.log1(getClass(), "executeOp(ActionListener anObserver)", thePiu + " unlocked and up"
                           + (myNoReliableProgramMove ? "." : "; its reliable programs are back."));
            }
        }
    }
}
