// Stands in for the node platform: the repository where services are found by interface.
package se.elnolia.cello.support.servloc;

import java.util.Hashtable;

/**
 * The node's services, each registered under the interface it is found by.
 */
public class ServiceLocatorFacade {

    private static final ServiceLocatorFacade theRepository = new ServiceLocatorFacade();

    private final Hashtable myServices = new Hashtable();

    private ServiceLocatorFacade() {
    }

    /**
     * The repository of the node's services.
     */
    public static ServiceLocatorFacade getRepository() {
        return theRepository;
    }

    /**
     * Registers the service under the interface; it replaces any service registered before.
     */
    public void registerService(Class anInterface, Object aService) {
        myServices.put(anInterface, aService);
    }

    /**
     * The service registered under the interface.
     *
     * @exception IllegalStateException when none is registered
     */
    public Object getService(Class anInterface) {
        Object theService = myServices.get(anInterface);
        if (theService == null) {
            throw new IllegalStateException("no service registered for " + anInterface.getName());
        }
        return theService;
    }
}
