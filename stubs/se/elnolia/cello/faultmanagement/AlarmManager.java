// Stands in for the node platform: the alarm service and its reporter.
package se.elnolia.cello.faultmanagement;

import java.util.Hashtable;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.util.library.Lib;

/**
 * Gives the alarm reporter.
 */
public class AlarmManager {

    private static final Reporter theReporter = new Reporter();

    private AlarmManager() {
    }

    public static Reporter getReporter() {
        return theReporter;
    }

    /**
     * Raises and ceases alarms on MOs; keeps the active ones and prints each raise and cease.
     */
    public static class Reporter {

        private final Hashtable myActiveAlarms = new Hashtable();

        /**
         * Raises the alarm on the MO; a raise of an active alarm replaces its additional info.
         */
        public synchronized void raiseAlarm(int anAlarmId, ManagedObject aManagedObject, String aSpecificProblem,
                String anAdditionalText, AdditionalInfo[] anAdditionalInfo, Object aCorrelationInfo,
                boolean aManualCease, String aRepairAction) {
            AdditionalInfo[] theInfo = anAdditionalInfo == null ? new AdditionalInfo[0] : anAdditionalInfo;
            myActiveAlarms.put(key(anAlarmId, aManagedObject), theInfo);
            System.out.println("Alarm " + key(anAlarmId, aManagedObject) + " raised: " + Lib.toString(theInfo));
        }

        /**
         * Ceases the alarm on the MO.
         */
        public synchronized void ceaseAlarm(int anAlarmId, ManagedObject aManagedObject) {
            myActiveAlarms.remove(key(anAlarmId, aManagedObject));
            System.out.println("Alarm " + key(anAlarmId, aManagedObject) + " ceased");
        }

        /**
         * The active alarms: "alarm id on LDN" to its additional info.
         */
        public synchronized Hashtable getActiveAlarms() {
            return new Hashtable(myActiveAlarms);
        }

        private static String key(int anAlarmId, ManagedObject aManagedObject) {
            return anAlarmId + " on " + aManagedObject;
        }
    }
}
