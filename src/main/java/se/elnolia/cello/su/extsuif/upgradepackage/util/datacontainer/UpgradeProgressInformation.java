package se.elnolia.cello.su.extsuif.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * Base of the progress values of an executing SU function; each carries a value only.
 */
public class UpgradeProgressInformation extends SystemUpgradeEvent {

    /**
     * Creates the progress value of the source.
     */
    public UpgradeProgressInformation(Object aSource) {
        // Always OnlyValue, so progress values of this kind are never told as an AVC notification.
        super(aSource, ValueAVC_Property.OnlyValue);
    }
}
