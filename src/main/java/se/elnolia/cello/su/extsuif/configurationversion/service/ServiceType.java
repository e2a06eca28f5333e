package se.elnolia.cello.su.extsuif.configurationversion.service;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.Enumer;

/**
 * The services of the node that must not execute at the same time.
 */
public class ServiceType extends Enumer {

    /** No service executes. */
    public static final ServiceType none = new ServiceType("none");

    /** The software upgrade (SU). */
    public static final ServiceType SystemUpgrade = new ServiceType("systemUpgrade");

    /**
     * Private: none and SystemUpgrade are the only instances. SystemUpgrade's value starts lower
     * case, "systemUpgrade".
     */
    private ServiceType(final String aValue) {
        super(aValue);
    }
}
