package se.elnolia.cello.su.timerforverification;

import java.util.Collection;

/**
 * A running verification timer: when it ends, and the load modules checksummed when it
 * started.
 */
public class VerificationTimer {

    private final long myEnd;

    private final Collection myLoadModules;

    VerificationTimer(long anEnd, Collection aLoadModules) {
        myEnd = anEnd;
        myLoadModules = aLoadModules;
    }

    boolean isRunning() {
        // myEnd is an absolute System.currentTimeMillis value, so a change of the wall clock moves
        // when the timer stops running.
        return System.currentTimeMillis() < myEnd;
    }

    /**
     * The load modules ("productNumber_revision") that were checksummed.
     */
    public Collection getLoadModulesThatHaveBeenChecksumed() {
        return myLoadModules;
    }
}
