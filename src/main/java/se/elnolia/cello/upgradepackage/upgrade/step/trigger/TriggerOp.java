package se.elnolia.cello.upgradepackage.upgrade.step.trigger;

import org.xml.sax.SAXException;

import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMaster;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;

/**
 * The operation of a Trigger of an upgrade step: the trigger is indicated through the
 * node's TriggerCentralHandlerInterface, and the operation waits until each participator
 * told of it has executed it.
 */
public class TriggerOp implements ExecutableOp, UpgradeMaster {

    /** The longest wait for the participators, in milliseconds. */
    private static final long TIMEOUT = 60000L;

    private String mySubSpec;
    /**
     * Both counters are only changed and read under this object's monitor.
     */
    private int myExecuted = 0;
    private int myFailed = 0;

    /**
     * @param aSubSpec String the spec of the trigger.
     */
    public TriggerOp(String aSubSpec) {
        mySubSpec = aSubSpec;
    }

    /**
     * Indicates the trigger and waits until the participators have executed it.
     *
     * @param anObserver ActionListener told of the execution, or null.
     * @exception SAXException when a participator failed, or not all answered in time.
     */
    public synchronized void executeOp(ActionListener anObserver) throws SAXException {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "executeOp(ActionListener anObserver)", "anObserver: " + anObserver);
        // The monitor is held during the indication. A participator answering on its own thread
        // blocks in triggerExecuted until wait() releases the monitor. One answering on this
        // thread re-enters it at once.
        int theParticipators = ((TriggerCentralHandlerInterface)ServiceLocatorFacade.getRepository()
                .getService(TriggerCentralHandlerInterface.class)).triggerIndication(this, mySubSpec);
        // The deadline starts after every participator has been told.
        long theEnd = System.currentTimeMillis() + TIMEOUT;
        try {
            // The loop rechecks after each wake-up. With zero participators it never waits.
            while (myExecuted < theParticipators && System.currentTimeMillis() < theEnd)
                wait(theEnd - System.currentTimeMillis());
        } catch (InterruptedException e) {
            // The interrupt flag is restored. The check below then reports the participators that
            // have not answered.
            Thread.currentThread().interrupt();
        }
        // For example, 3 participators with 2 answers, 1 of them failed, give "1 of 3
        // participators failed, 1 did not answer".
        if (myFailed > 0 || myExecuted < theParticipators)
            throw new SAXException("The trigger " + mySubSpec + " was not executed: " + myFailed + " of "
                                   + theParticipators + " participators failed, " + (theParticipators - myExecuted)
                                   + " did not answer.");
    }

    /**
     * A participator has executed the trigger.
     *
     * @param aParticipator UpgradeParticipator the participator.
     * @param aSubSpec String the spec of the trigger.
     * @param aSuccess boolean false when the participator failed to execute it.
     */
    public synchronized void triggerExecuted(UpgradeParticipator aParticipator, String aSubSpec, boolean aSuccess) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "triggerExecuted(UpgradeParticipator aParticipator, String aSubSpec, boolean aSuccess)",
                        "aParticipator: " + aParticipator.participatorName() + "\n\taSubSpec: " + aSubSpec + "\n\taSuccess: " + aSuccess);
        // Every call counts, whatever aSubSpec it brings.
        myExecuted++;
        if (!aSuccess)
            myFailed++;
        // Wakes executeOp so it can compare the counts again.
        notifyAll();
    }
}
