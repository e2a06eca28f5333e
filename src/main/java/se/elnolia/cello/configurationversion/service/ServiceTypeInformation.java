package se.elnolia.cello.configurationversion.service;

import se.elnolia.cello.su.extsuif.configurationversion.service.ServiceSubType;
import se.elnolia.cello.su.extsuif.configurationversion.service.ServiceType;

/**
 * A service and its function, as executing at one moment.
 */
public class ServiceTypeInformation {

    /**
     * Both fields are final, so ServiceController can hand one instance to every caller without
     * copying it.
     */
    private final ServiceType myServiceType;

    private final ServiceSubType myServiceSubType;

    /**
     * Creates the information of the service and its function.
     */
    public ServiceTypeInformation(ServiceType aServiceType, ServiceSubType aServiceSubType) {
        myServiceType = aServiceType;
        myServiceSubType = aServiceSubType;
    }

    /**
     * The service.
     */
    public ServiceType getServiceType() {
        return myServiceType;
    }

    /**
     * The function of the service.
     */
    public ServiceSubType getServiceSubType() {
        return myServiceSubType;
    }

    public String toString() {
        return myServiceType + "/" + myServiceSubType;
    }
}
