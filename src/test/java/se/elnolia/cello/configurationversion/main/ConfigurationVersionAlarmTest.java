/*
 * Tests that ConfigurationVersionAlarm keeps at most one active alarm. Raising for the same CV
 * again is ignored, raising for another CV ceases the old alarm before raising the new one, and a
 * second cease does nothing. Each case is checked through the alarm manager's active alarms and by
 * counting the report lines printed to System.out.
 */
package se.elnolia.cello.configurationversion.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import org.junit.Test;

import se.elnolia.cello.faultmanagement.AdditionalInfo;
import se.elnolia.cello.faultmanagement.AlarmManager;

public class ConfigurationVersionAlarmTest {

    private static AdditionalInfo[] info(String aCvName) {
        return new AdditionalInfo[] { new AdditionalInfo(ConfigurationVersionAlarm.ADD_INFO_NAME, aCvName) };
    }

    private static AdditionalInfo[] activeAlarm() {
        Hashtable theActive = AlarmManager.getReporter().getActiveAlarms();
        assertTrue(theActive.size() <= 1);
        // Looks up the active alarm under the key this test expects for the ConfigurationVersion
        // MO; it is null once the alarm has ceased.
        return (AdditionalInfo[]) theActive.get("225 on " + ConfigurationVersionMoImpl.instance());
    }

    @Test
    public void oneAlarmIsKeptAndDuplicatesAreIgnored() {
        ConfigurationVersionAlarm theAlarm = ConfigurationVersionAlarm.instance();
        PrintStream theOut = System.out;
        ByteArrayOutputStream theBytes = new ByteArrayOutputStream();
        // Redirects System.out so that each alarm report line can be counted; the finally block
        // puts the old stream back.
        System.setOut(new PrintStream(theBytes, true));
        try {
            theAlarm.raiseAlarm(info("CV_A"));
            assertArrayEquals(info("CV_A"), activeAlarm());
            theAlarm.raiseAlarm(info("CV_A"));
            String[] theLines = theBytes.toString().split("\\R");
            // Still one line after two raises for CV_A, so the duplicate printed nothing.
            assertEquals(1, theLines.length);

            theAlarm.raiseAlarm(info("CV_B"));
            assertArrayEquals(info("CV_B"), activeAlarm());
            theLines = theBytes.toString().split("\\R");
            // Switching to CV_B prints a cease for CV_A before the raise for CV_B.
            assertTrue(theLines[1].endsWith("ceased"));
            assertTrue(theLines[2].contains("raised"));

            theAlarm.ceaseAlarm();
            theAlarm.ceaseAlarm();
            assertEquals(null, activeAlarm());
            // Four lines in all: raise A, cease A, raise B, cease B. The second ceaseAlarm added
            // none.
            assertEquals(4, theBytes.toString().split("\\R").length);
        } finally {
            System.setOut(theOut);
        }
    }
}
