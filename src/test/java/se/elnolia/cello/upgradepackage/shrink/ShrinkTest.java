/*
 * Adds two installed packages, p and q, to the TwoPackages node and checks what a shrink of p
 * removes and keeps. The shrink must delete the load module and checksum file that belong to p
 * alone, while p's UCF, the load module shared with q, and q's own data stay in place. A shrink of
 * the active package "a" is refused.
 */
package se.elnolia.cello.upgradepackage.shrink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.upgradepackage.TestNode;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.update.TwoPackages;

/**
 * The shrink of a package, through the node's command line.
 */
public class ShrinkTest {

    @BeforeClass
    public static void bootNode() throws Exception {
        // The boot makes "a" the active package, which the refusal at the end of the test relies
        // on.
        TwoPackages.boot("shrink");
    }

    @Test
    public void aShrinkRemovesOnlyThePackagesOwnFilesButItsUcfAndTheActivePackageIsKept() throws Exception {
        // p and q have their UCFs in one FTP folder, and the load module CXC2002 in common.
        String[][] theFiles = {{"a-ucf.xml", "shared/p.xml"}, {"b-ucf.xml", "shared/q.xml"}, {"lm/CXC2001_R1A", "shared/CXC2001_R1A"},
            {"lm/CXC2002_R1A", "shared/CXC2002_R1A"}, {"lm/CXC2003_R1A", "shared/CXC2003_R1A"}};
        // Each pair is a test resource and the FTP path it is put at; both UCFs sit in the folder
        // shared.
        for (int i = 0; i < theFiles.length; i++) {
            TestNode.putOnFtp("/shadow/" + theFiles[i][0], theFiles[i][1]);
        }
        for (String theName : new String[] {"p", "q"}) {
            TestNode.run("create " + TwoPackages.UP + theName + " upFilePathOnFtpServer=shared/" + theName + ".xml");
            TestNode.run("action " + TwoPackages.UP + theName + " nonBlockingInstall false");
            // The next package is created only after this install is reported, so both are
            // installed before the shrink.
            TestNode.await("install completed: " + TwoPackages.UP + theName);
        }
        assertEquals("ok", TestNode.run("action " + TwoPackages.UP + "p shrink"));
        // The shrink answers "ok" before it has run; waiting up to 10 seconds for NOT_INSTALLED
        // orders the file checks after it.
        TwoPackages.awaitAttribute(TwoPackages.UP + "p", "state", UpgradePackageMoImpl.NOT_INSTALLED);
        assertFalse(TestNode.nodeFile("c/loadmodules/CXC2001_R1A").exists());
        assertFalse(TestNode.nodeFile("c/upgrade/shared/p.xml.lmchecksums").exists());
        assertTrue(TestNode.nodeFile("c/upgrade/shared/p.xml").isFile());
        // CXC2002 is used by q as well, so it must survive the shrink of p.
        assertTrue(TestNode.nodeFile("c/loadmodules/CXC2002_R1A").isFile());
        assertTrue(TestNode.nodeFile("c/upgrade/shared/q.xml.lmchecksums").isFile());
        // q must still read its repertoires after p's shrink.
        assertEquals("[BpBase]", TestNode.run("action " + TwoPackages.UP + "q readRepertoires"));

        String theRefusal = TestNode.run("action " + TwoPackages.UP + "a shrink");
        assertTrue(theRefusal, theRefusal.startsWith("error: ") && theRefusal.contains("is the active upgrade package"));
    }
}
