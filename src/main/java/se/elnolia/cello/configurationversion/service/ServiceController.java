package se.elnolia.cello.configurationversion.service;

import se.elnolia.cello.su.extsuif.configurationversion.service.ServiceSubType;
import se.elnolia.cello.su.extsuif.configurationversion.service.ServiceType;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Lets one service (a service type and its function, the sub type) execute at a time: a service
 * busy-marks before it starts and frees the mark when it ends. While one holds the mark, every
 * other busy mark is refused.
 */
public class ServiceController {

    /**
     * Created with the class, so instance() needs no lock; all state changes go through the
     * synchronized methods.
     */
    private static final ServiceController ourInstance = new ServiceController();

    /** The executing service; none when idle. */
    private ServiceTypeInformation myExecuting = idle();

    private ServiceController() {
    }

    /**
     * Returns a fresh pair each time, which works because the checks compare with equals, never by
     * identity.
     */
    private static ServiceTypeInformation idle() {
        return new ServiceTypeInformation(ServiceType.none, ServiceSubType.none);
    }

    /**
     * The one controller of the node.
     */
    public static ServiceController instance() {
        return ourInstance;
    }

    /**
     * Marks the service as executing when no service executes.
     *
     * @return true when marked; false when a service already executes.
     */
    public synchronized boolean busyMark(ServiceType aServiceType, ServiceSubType aServiceSubType) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "busyMark(ServiceType aServiceType, ServiceSubType aServiceSubType)",
                    "aServiceType: " + aServiceType + "\n\taServiceSubType: " + aServiceSubType
                    + "\n\tmyExecuting: " + myExecuting);
        }
        // Only the type decides whether the controller is busy. A marked service cannot mark
        // again, even with another sub type.
        if (!myExecuting.getServiceType().equals(ServiceType.none)) {
            return false;
        }
        myExecuting = new ServiceTypeInformation(aServiceType, aServiceSubType);
        return true;
    }

    /**
     * Frees the mark when the service holds it; a free by another service is ignored.
     */
    public synchronized void freeMark(ServiceType aServiceType, ServiceSubType aServiceSubType) {
        // Both type and sub type must match, so after swapTo the holder must free with its new sub
        // type.
        if (myExecuting.getServiceType().equals(aServiceType)
                && myExecuting.getServiceSubType().equals(aServiceSubType)) {
            myExecuting = idle();
        } else {
            traceIgnored("freeMark", aServiceType, aServiceSubType);
        }
    }

    /**
     * Frees the mark, whoever holds it.
     */
    public synchronized void freeMarkHard() {
        Trace.warning(getClass(), "freeMarkHard()", "The busy mark is freed.\n\tmyExecuting: " + myExecuting);
        // Runs even when idle. The former holder's later freeMark is then traced as ignored.
        myExecuting = idle();
    }

    /**
     * Changes the function of the executing service to the given sub type, when the service
     * type holds the mark; otherwise it is ignored.
     */
    public synchronized void swapTo(ServiceType aServiceType, ServiceSubType aServiceSubType) {
        // Only the type is checked, so the holder may swap from any sub type to any other.
        if (myExecuting.getServiceType().equals(aServiceType)) {
            myExecuting = new ServiceTypeInformation(aServiceType, aServiceSubType);
        } else {
            traceIgnored("swapTo", aServiceType, aServiceSubType);
        }
    }

    /**
     * The executing service and its function; none and none when idle.
     */
    public synchronized ServiceTypeInformation getExecutingServiceTypeInformation() {
        // The returned pair cannot change, so a caller sees the state as it was at the time of the
        // call.
        return myExecuting;
    }

    private void traceIgnored(String aMethod, ServiceType aServiceType, ServiceSubType aServiceSubType) {
        Trace.info(getClass(), aMethod + "(ServiceType aServiceType, ServiceSubType aServiceSubType)",
                "Called by a service that does not hold the mark (ignored)\n\taServiceType: " + aServiceType
                + "\n\taServiceSubType: " + aServiceSubType + "\n\tmyExecuting: " + myExecuting);
    }
}
