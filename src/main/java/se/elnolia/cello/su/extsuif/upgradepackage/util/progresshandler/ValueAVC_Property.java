package se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.Enumer;

/**
 * How a system upgrade event is to be told to the operator: as a value only, or also as an
 * attribute value change (AVC) notification.
 */
public class ValueAVC_Property extends Enumer {

    /** The event carries a value only; no AVC notification is sent for it. */
    public static final ValueAVC_Property OnlyValue = new ValueAVC_Property("onlyValue");

    /**
     * Private, so OnlyValue is the only instance an event can carry apart from null.
     */
    private ValueAVC_Property(final String aValue) {
        super(aValue);
    }
}
