package se.elnolia.cello.configurationversion.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import se.elnolia.cello.su.extsuif.configurationversion.service.ServiceSubType;
import se.elnolia.cello.su.extsuif.configurationversion.service.ServiceType;

public class ServiceControllerTest {

    /**
     * One service at a time: a second busy mark is refused, only the holder (type and current sub
     * type, after a swap) frees the mark, and the executing information follows.
     */
    @Test
    public void busyMarkRules() {
	ServiceController theController = ServiceController.instance();
	theController.freeMarkHard();

	assertTrue(theController.busyMark(ServiceType.SystemUpgrade, ServiceSubType.createUP));
	assertFalse(theController.busyMark(ServiceType.SystemUpgrade, ServiceSubType.install));

	theController.swapTo(ServiceType.SystemUpgrade, ServiceSubType.install);
	assertEquals(ServiceSubType.install, theController.getExecutingServiceTypeInformation().getServiceSubType());
	theController.freeMark(ServiceType.SystemUpgrade, ServiceSubType.createUP);
	assertFalse(theController.busyMark(ServiceType.SystemUpgrade, ServiceSubType.upgrade));

	theController.freeMark(ServiceType.SystemUpgrade, ServiceSubType.install);
	ServiceTypeInformation theIdle = theController.getExecutingServiceTypeInformation();
	assertEquals(ServiceType.none, theIdle.getServiceType());
	assertEquals(ServiceSubType.none, theIdle.getServiceSubType());
	assertTrue(theController.busyMark(ServiceType.SystemUpgrade, ServiceSubType.upgrade));
	theController.freeMarkHard();
    }
}
