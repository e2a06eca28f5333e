package se.elnolia.cello.upgradepackage.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.su.extsuif.configurationversion.service.ServiceSubType;
import se.elnolia.cello.upgradepackage.TestNode;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;

/**
 * Deleting an UpgradePackage MO from the node's command line.
 */
public class UpgradePackageDeleterTest {

    private static final String UP = "SwManagement=1,UpgradePackage=";

    private static final String CV = "SwManagement=1,ConfigurationVersion=1";

    /**
     * This runs once for the whole class, and JUnit fixes no order of the tests. So every test
     * must leave b installed and the SU unlocked.
     */
    @BeforeClass
    public static void installTwoPackages() throws Exception {
        TestNode.boot("delete");
        // a has CXC2001 and CXC2002, and b has CXC2002 and CXC2003. The shared CXC2002 shows that
        // a delete keeps what another package still uses.
        String[][] theFiles = {{"a-ucf.xml", "a/ucf.xml"}, {"b-ucf.xml", "b/ucf.xml"}, {"lm/CXC2001_R1A", "a/CXC2001_R1A"},
            {"lm/CXC2002_R1A", "a/CXC2002_R1A"}, {"lm/CXC2002_R1A", "b/CXC2002_R1A"}, {"lm/CXC2003_R1A", "b/CXC2003_R1A"}};
        for (int i = 0; i < theFiles.length; i++) {
            TestNode.putOnFtp("/shadow/" + theFiles[i][0], theFiles[i][1]);
        }
        for (String theName : new String[] {"a", "b"}) {
            TestNode.run("create " + UP + theName + " upFilePathOnFtpServer=" + theName + "/ucf.xml");
            TestNode.run("action " + UP + theName + " nonBlockingInstall false");
            // Each install is awaited before the next package is created.
            TestNode.await("install completed: " + UP + theName);
        }
    }

    @Test
    public void deletingAPackageRemovesItsOwnLoadModulesAndKeepsTheSharedOnes() {
        assertEquals("deleted " + UP + "a", TestNode.run("delete " + UP + "a"));
        assertEquals(UP + "b", TestNode.run("list UpgradePackage"));
        assertFalse(TestNode.nodeFile("c/loadmodules/CXC2001_R1A").exists());
        assertFalse(TestNode.nodeFile("c/upgrade/a/ucf.xml").exists());
        // The checksums file beside a package's UCF goes with the package.
        assertFalse(TestNode.nodeFile("c/upgrade/a/ucf.xml.lmchecksums").exists());
        assertTrue(TestNode.nodeFile("c/loadmodules/CXC2002_R1A").isFile());
        assertTrue(TestNode.nodeFile("c/loadmodules/CXC2003_R1A").isFile());
        assertTrue(TestNode.nodeFile("c/upgrade/b/ucf.xml").isFile());
        assertTrue(TestNode.nodeFile("c/upgrade/b/ucf.xml.lmchecksums").isFile());
    }

    @Test
    public void theDeleteOfTheActivePackageIsRefused() {
        // Making b active gives the refusal its cause.
        assertEquals("ok", TestNode.run("set " + CV + " currentUpgradePackage=" + UP + "b"));
        try {
            String theRefusal = TestNode.run("delete " + UP + "b");
            assertTrue(theRefusal, theRefusal.startsWith("error: ") && theRefusal.contains("is the active upgrade package"));
        } finally {
            // The active package is cleared even on a failed assert, so that another test's delete
            // of b is not refused for this reason.
            TestNode.run("set " + CV + " currentUpgradePackage=");
        }
        // The refused delete left b's own load module in place.
        assertTrue(TestNode.nodeFile("c/loadmodules/CXC2003_R1A").isFile());
    }

    @Test
    public void aDeleteIsRefusedWhileAnotherServiceHoldsTheSu() throws Exception {
        // The lock is taken by a name and given back below by the ServiceSubType of the same name.
        assertTrue(UpgradeCoordinator.instance().lock("healthCheck"));
        try {
            String theRefusal = TestNode.run("delete " + UP + "b");
            // The refusal names the service that holds the SU.
            assertTrue(theRefusal, theRefusal.startsWith("error: ") && theRefusal.contains("healthCheck"));
        } finally {
            // The SU is unlocked even when the assert fails, or it would stay locked for the other
            // tests.
            UpgradeCoordinator.instance().unlock(ServiceSubType.healthCheck);
        }
        assertTrue(TestNode.run("list UpgradePackage").contains(UP + "b"));
        assertTrue(TestNode.nodeFile("c/loadmodules/CXC2003_R1A").isFile());
    }
}
