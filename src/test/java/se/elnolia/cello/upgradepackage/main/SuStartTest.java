/*
 * Boots one node for the whole class, puts three UCFs on its FTP folder and drives the node only
 * through its command line, comparing the text it answers. One test looks for a live thread named
 * UpgradeCoordinator after the boot. The other creates packages from the UCFs, reads back product
 * data taken from them, and checks both ways a create is refused.
 */
package se.elnolia.cello.upgradepackage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.upgradepackage.TestNode;

/**
 * The jobs of the SU start, through the node's command line.
 */
public class SuStartTest {

    /**
     * The LDN prefix of the packages; each test appends the package name, such as "a" or "b".
     */
    private static final String UP = "SwManagement=1,UpgradePackage=";

    @BeforeClass
    public static void bootNode() throws Exception {
        TestNode.boot("start");
        TestNode.putOnFtp("/ucf/upgrade-control-file.xml", "r3a/ucf.xml");
        TestNode.putOnFtp("/up/minimal-ucf.xml", "r4a/ucf.xml");
        // The UCF at r5a is the one whose create must be refused for lacking the attribute number.
        TestNode.putOnFtp("/up/no-number-ucf.xml", "r5a/ucf.xml");
    }

    @Test
    public void theNodeComesUpWithTheSuRunning() {
        boolean theCoordinatorRuns = false;
        // Scans every thread of this JVM; the |= keeps the flag true once any live thread matches,
        // so the order of the threads does not matter.
        for (Thread theThread : Thread.getAllStackTraces().keySet()) {
            theCoordinatorRuns |= theThread.getName().equals("UpgradeCoordinator") && theThread.isAlive();
        }
        assertTrue(theCoordinatorRuns);
    }

    @Test
    public void packagesAreCreatedWithTheirProductDataAndAWrongPathIsRefused() {
        assertEquals("created " + UP + "a", TestNode.run("create " + UP + "a upFilePathOnFtpServer=r3a/ucf.xml"));
        assertEquals("created " + UP + "b", TestNode.run("create " + UP + "b upFilePathOnFtpServer=r4a/ucf.xml"));
        assertEquals("productRevision=R3A", TestNode.run("get " + UP + "a productRevision"));
        assertEquals("productNumber=CXP901001", TestNode.run("get " + UP + "b productNumber"));
        assertEquals("productRevision=R4A", TestNode.run("get " + UP + "b productRevision"));
        // The create keeps the UCF on the node under c/upgrade with its FTP path kept, so
        // r4a/ucf.xml lands at c/upgrade/r4a/ucf.xml.
        assertTrue(TestNode.nodeFile("c/upgrade/r4a/ucf.xml").isFile());

        String theRefusal = TestNode.run("create " + UP + "c upFilePathOnFtpServer=none/ucf.xml");
        assertTrue(theRefusal, theRefusal.startsWith("error: ") && theRefusal.contains("could not be fetched from the FTP server"));
        // A refused create must leave no MO behind, so the list of packages must not name c.
        assertFalse(TestNode.run("list UpgradePackage").contains(UP + "c"));

        theRefusal = TestNode.run("create " + UP + "d upFilePathOnFtpServer=r5a/ucf.xml");
        assertTrue(theRefusal, theRefusal.startsWith("error: ") && theRefusal.contains("lacks the mandatory attribute number"));
        // A UCF refused on its content is not kept on the node, unlike the r4a one above.
        assertFalse(TestNode.nodeFile("c/upgrade/r5a/ucf.xml").exists());
    }
}
