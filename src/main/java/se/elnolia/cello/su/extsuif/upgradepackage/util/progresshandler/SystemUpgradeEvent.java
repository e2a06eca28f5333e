package se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler;

import java.util.EventObject;

import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Base of the events the SU fires through the ProgressInformationHandler: the source that fired
 * it and how it is to be told (ValueAVC_Property).
 */
public class SystemUpgradeEvent extends EventObject {

    private ValueAVC_Property myValueAVC_Property = null;

    /**
     * Creates the event of the source.
     */
    public SystemUpgradeEvent(Object aSource, ValueAVC_Property aValueAVC_Property) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(aSource);
        // Not checked for null; toString then shows "null" for it.
        myValueAVC_Property = aValueAVC_Property;
    }

    public String toString() {
        return new StringBuffer(getClass().getName())
            .append("\n\tsource: ").append(SuLib.toString(getSource()))
            .append("\n\tmyValueAVC_Property: ").append(myValueAVC_Property)
            .toString();
    }
}
