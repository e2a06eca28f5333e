package se.elnolia.cello.su.extsuif.configurationversion.service;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.Enumer;

/**
 * The functions of a service, of which the executing one is told with the service.
 */
public class ServiceSubType extends Enumer {

    /** No function executes. */
    public static final ServiceSubType none = new ServiceSubType("none");

    /** The creation of an UpgradePackage MO. */
    public static final ServiceSubType createUP = new ServiceSubType("createUP");

    /** The installation of an upgrade package. */
    public static final ServiceSubType install = new ServiceSubType("install");

    /** The upgrade to an upgrade package. */
    public static final ServiceSubType upgrade = new ServiceSubType("upgrade");

    /** The shrink of an upgrade package. */
    public static final ServiceSubType shrink = new ServiceSubType("shrink");

    /** The update to an upgrade package. */
    public static final ServiceSubType update = new ServiceSubType("update");

    /** A health check of the node. */
    public static final ServiceSubType healthCheck = new ServiceSubType("healthCheck");

    /**
     * Private, so the constants are the only instances. Equality compares the value text, e.g.
     * install equals "install".
     */
    private ServiceSubType(final String aValue) {
        super(aValue);
    }
}
