package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import org.xml.sax.SAXException;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;

/**
 * Waits the startup delay of the restarted PIUs.
 */
public class WaitOp implements ExecutableOp {

    private int myStartupDelay;
    private boolean myNoReliableProgramMove;

    /**
     * @param aStartupDelay int the PIU startup delay in seconds.
     * @param aNoReliableProgramMove boolean true when no reliable program is moved.
     */
    public WaitOp(int aStartupDelay, boolean aNoReliableProgramMove) {
        myStartupDelay = aStartupDelay;
        myNoReliableProgramMove = aNoReliableProgramMove;
    }

    /**
     * Waits the startup delay.
     *
     * @param anObserver ActionListener told of the execution, or null.
     * @exception SAXException when the wait fails.
     */
    public void executeOp(ActionListener anObserver) throws SAXException {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "executeOp(ActionListener anObserver)", "anObserver: " + anObserver);
        // myNoReliableProgramMove only changes this log text. The wait is the same either way.
        Trace.log1(getClass(), "executeOp(ActionListener anObserver)", "Waiting " + myStartupDelay
                   + " seconds for the restarted PIUs to start" + (myNoReliableProgramMove ? "." : ", with a reliable program move."));
        // The long literal makes the product long, so large delays do not overflow int. For
        // example, 120 seconds gives 120000 ms.
        TimeHandler.sleep(myStartupDelay * 1000L);
    }
}
