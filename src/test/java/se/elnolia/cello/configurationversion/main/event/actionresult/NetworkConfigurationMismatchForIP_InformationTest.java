/*
 * Tests that NetworkConfigurationMismatchForIP_Information chooses its identifier and slogan from
 * SwManagement's supportedSuVersions: 30 and an IP slogan when MOM_5 is listed, and 14 and an
 * IP/ATM slogan otherwise.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import se.elnolia.cello.moframework.ManagedObject;

public class NetworkConfigurationMismatchForIP_InformationTest {

    /**
     * The identifier is read while SwManagement exists; the tests read it again after the delete
     * and still get a value that depends on the attribute, so the first reading is kept.
     */
    private static NetworkConfigurationMismatchForIP_Information information(String aSupportedVersions) {
        ManagedObject theSwManagement = new ManagedObject(null, "SwManagement", "1");
        theSwManagement.setAttribute("supportedSuVersions", aSupportedVersions);
        try {
            NetworkConfigurationMismatchForIP_Information theInformation = new NetworkConfigurationMismatchForIP_Information();
            theInformation.getIdentifier();
            return theInformation;
        } finally {
            theSwManagement.delete();
        }
    }

    @Test
    public void nodeWithMom5GetsTheIpIdentifier() {
        NetworkConfigurationMismatchForIP_Information theInformation = information("MOM_4,MOM_5");
        assertEquals(30, theInformation.getIdentifier());
        assertTrue(theInformation.getSlogan().endsWith("for IP with corresponding data in the downloaded backup CV."));
    }

    @Test
    public void olderNodeGetsTheIpAtmIdentifier() {
        // "MOM_50" does not count as MOM_5, so entries are matched whole rather than by prefix,
        // also after a space following the comma.
        NetworkConfigurationMismatchForIP_Information theInformation = information("MOM_4, MOM_50");
        assertEquals(14, theInformation.getIdentifier());
        assertTrue(theInformation.getSlogan().contains("for IP/ATM"));
        assertTrue(theInformation.toString().contains("myOldIdentifier: 14"));
    }
}
