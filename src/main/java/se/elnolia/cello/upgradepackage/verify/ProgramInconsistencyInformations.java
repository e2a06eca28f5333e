package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;
import java.util.Vector;

/**
 * The inconsistencies the program check found, by kind. Program instances, mandatory loader
 * data and loader names not allowed for the parent block an upgrade; the others do not.
 */
public class ProgramInconsistencyInformations {

    /**
     * Each getter returns this collection itself, not a copy, so whatever a caller adds through a
     * getter is seen by isBlocking.
     */
    private final Collection myProgramInstances = new Vector();
    private final Collection myHeapSizes = new Vector();
    private final Collection myPoolSizes = new Vector();
    private final Collection myRestartCounterLimits = new Vector();
    private final Collection myRestartTimers = new Vector();
    private final Collection myMandatoryLoaderData = new Vector();
    private final Collection myDeviceLoaderInformationData = new Vector();
    private final Collection myLoaderNamesNotAllowed = new Vector();

    public Collection getProgramInstancesInconsistencyInformations() {
        return myProgramInstances;
    }

    public Collection getHeapSizeInconsistencyInformations() {
        return myHeapSizes;
    }

    public Collection getPoolSizeInconsistencyInformations() {
        return myPoolSizes;
    }

    public Collection getRestartCounterLimitInconsistencyInformations() {
        return myRestartCounterLimits;
    }

    public Collection getRestartTimerInconsistencyInformations() {
        return myRestartTimers;
    }

    public Collection getMandatoryLoaderDataInconsistencyInformations() {
        return myMandatoryLoaderData;
    }

    public Collection getDeviceLoaderInformationDataInconsistencyInformations() {
        return myDeviceLoaderInformationData;
    }

    public Collection getLoaderNameNotAllowedForProgramParentInformations() {
        return myLoaderNamesNotAllowed;
    }

    /**
     * True when an inconsistency of a blocking kind was found.
     */
    public boolean isBlocking() {
        // Only these three kinds block. Heap size, pool size, restart counter limit, restart timer
        // and device loader findings never do. With all three empty the result is false.
        return !(myProgramInstances.isEmpty() && myMandatoryLoaderData.isEmpty() && myLoaderNamesNotAllowed.isEmpty());
    }
}
