package se.elnolia.cello.upgradepackage.update;

import static org.junit.Assert.assertEquals;

import se.elnolia.cello.configurationversion.main.ConfigurationVersionMoImpl;
import se.elnolia.cello.upgradepackage.TestNode;

/**
 * A node with two packages: "a" (R2A), the active one, and "b" (R3A), whose upgrade window
 * has an Upgrade and an Update case from it.
 */
public class TwoPackages {

    /** The LDN prefix of the UpgradePackage MOs. */
    public static final String UP = "SwManagement=1,UpgradePackage=";

    /** The LDN of the CV MO. */
    public static final String CV = "SwManagement=1,ConfigurationVersion=1";

    /**
     * Boots the node and creates the packages, "a" the active one.
     */
    public static void boot(String aName) throws Exception {
        TestNode.boot(aName);
        // Only the UCFs go on the FTP server, with no load modules, and neither package is
        // installed here.
        TestNode.putOnFtp("/controllers/active-ucf.xml", "r2a/ucf.xml");
        TestNode.putOnFtp("/controllers/new-ucf.xml", "r3a/ucf.xml");
        assertEquals("created " + UP + "a", TestNode.run("create " + UP + "a upFilePathOnFtpServer=r2a/ucf.xml"));
        assertEquals("created " + UP + "b", TestNode.run("create " + UP + "b upFilePathOnFtpServer=r3a/ucf.xml"));
        // This is called before the set below, which needs the CV MO.
        ConfigurationVersionMoImpl.instance();
        // Making a active gives b an upgrade window from R2A.
        assertEquals("ok", TestNode.run("set " + CV + " currentUpgradePackage=" + UP + "a"));
    }

    /**
     * Waits up to 10 seconds for the MO's attribute to print as the text.
     */
    public static void awaitAttribute(String anLdn, String aName, String aText) throws InterruptedException {
        // 100 polls of 100 ms give about 10 seconds. The whole printed line "name=text" is
        // compared.
        for (int i = 0; i < 100 && !TestNode.run("get " + anLdn + " " + aName).equals(aName + "=" + aText); i++)
            Thread.sleep(100);
        // This runs once more after the loop, so a timeout fails with the last value printed.
        assertEquals(aName + "=" + aText, TestNode.run("get " + anLdn + " " + aName));
    }
}
