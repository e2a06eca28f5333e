/*
 * Keeps one configuration-version alarm, code 225, on the ConfigurationVersionMoImpl object and
 * remembers the additional info it was raised with. raiseAlarm skips a repeat with equal info.
 * Otherwise it ceases any recorded alarm before raising the new one, and ceaseAlarm clears it. The
 * methods are synchronized, and callers share the eagerly built instance through instance().
 */
package se.elnolia.cello.configurationversion.main;

import java.util.Arrays;

import se.elnolia.cello.faultmanagement.AdditionalInfo;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.util.library.Lib;

/**
 * Raise and cease alarm.
 *
 */
public class ConfigurationVersionAlarm {
    /**
     * Copy of the active alarm's additional info; null means no alarm is recorded as raised.
     */
    private AdditionalInfo[] currentAddInfo = null;
    private static ConfigurationVersionAlarm instance = new ConfigurationVersionAlarm();
    public static final String ADD_INFO_NAME = "Create and set CV as startable failed for CV";

    public synchronized void raiseAlarm(AdditionalInfo[] addInfo) {
        // Arrays.equals compares element by element and treats two nulls as equal. So a null
        // addInfo with no recorded alarm returns here without raising anything.
        if (Arrays.equals(currentAddInfo, addInfo)) {
            UpgradeTrace.debug(getClass(), 72, "raiseAlarm()",
                    "ignored because the alarm is already raised, addInfo "
                            + Lib.toString(currentAddInfo)
                            + " new alarm addInfo: " + Lib.toString(addInfo));
            return;
        }

        // The info differs from the recorded alarm, so that alarm is ceased first and only the
        // newest one stays raised.
        if (this.currentAddInfo != null) {
        	AlarmManager.getReporter().ceaseAlarm(225,
                    ConfigurationVersionMoImpl.instance());
        	UpgradeTrace.debug(getClass(), 72, "raiseAlarm()",
                	"clear previous alarm since addInfo differs, current addInfo: "
                        	+ Lib.toString(currentAddInfo));
    	}

        AlarmManager.getReporter().raiseAlarm(225,
        		ConfigurationVersionMoImpl.instance(),
                "",
                "",
                addInfo,
                null,
                false,
                "");

        if (addInfo != null) {
            // A clone is kept so that later changes to the caller's array do not affect the next
            // comparison. It copies the array, not the elements.
            this.currentAddInfo = addInfo.clone();
        }

        UpgradeTrace.debug(getClass(), 72, "raiseAlarm()",
                "ManagedObject: " + ConfigurationVersionMoImpl.instance()
                        + " with addInfo: " + Lib.toString(addInfo));

    }

    /**
     * Reports a cease only when an alarm is recorded, so repeated calls send nothing extra. The
     * field is reset in either case.
     */
    public synchronized void ceaseAlarm() {
        if (currentAddInfo != null) {
            AlarmManager.getReporter().ceaseAlarm(225,
                    ConfigurationVersionMoImpl.instance());

            UpgradeTrace.debug(getClass(), 72, "ceaseAlarm()",
                    "ManagedObject: " + ConfigurationVersionMoImpl.instance()
                            + " addInfo: " + Lib.toString(currentAddInfo));
        }
        this.currentAddInfo = null;
    }

    public synchronized static ConfigurationVersionAlarm instance(){
    	return instance;
    }
}
