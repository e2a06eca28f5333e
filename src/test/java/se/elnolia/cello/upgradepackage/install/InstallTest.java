/*
 * Tests installs through the node's command line on a node booted once for both tests. The r1a UCF
 * names three load modules, all put on the FTP server, and each must end up under c/loadmodules.
 * The r2a UCF names CXC2009_R1A, which is never put there, so that install must be rejected with
 * the FTP reason and must leave CXC2001_R1A off the node.
 */
package se.elnolia.cello.upgradepackage.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.upgradepackage.TestNode;

/**
 * The install of an UpgradePackage, through the node's command line.
 */
public class InstallTest {

    private static final String UP = "SwManagement=1,UpgradePackage=";

    @BeforeClass
    public static void bootNode() throws Exception {
        TestNode.boot("install");
        TestNode.putOnFtp("/install/three-lms-ucf.xml", "r1a/ucf.xml");
        TestNode.putOnFtp("/install/missing-lm-ucf.xml", "r2a/ucf.xml");
        for (String theLoadModule : new String[] {"r1a/CXC1001_R1A", "r1a/CXC1002_R1A", "r1a/CXC1003_R1A", "r2a/CXC2001_R1A"}) {
            TestNode.putOnFtp("/install/lm", theLoadModule);
        }
    }

    @Test
    public void theLoadModulesOfTheRepertoiresAreInstalledOnTheNode() throws Exception {
        TestNode.run("create " + UP + "three upFilePathOnFtpServer=r1a/ucf.xml");
        // nonBlockingInstall answers ok at once; the install is known to be complete only from the
        // printed event awaited next.
        assertEquals("ok", TestNode.run("action " + UP + "three nonBlockingInstall false"));
        TestNode.await("event 3 install completed: " + UP + "three");
        assertEquals("state=INSTALL_COMPLETED", TestNode.run("get " + UP + "three state"));
        for (String theLoadModule : new String[] {"CXC1001_R1A", "CXC1002_R1A", "CXC1003_R1A"}) {
            assertTrue(theLoadModule, TestNode.nodeFile("c/loadmodules/" + theLoadModule).isFile());
        }
    }

    @Test
    public void aLoadModuleMissingOnTheFtpServerRejectsTheInstallAndRemovesTheOthers() throws Exception {
        TestNode.run("create " + UP + "missing upFilePathOnFtpServer=r2a/ucf.xml");
        TestNode.run("action " + UP + "missing nonBlockingInstall false");
        // The reason nests the load module id, its FTP path and the server's text, and the same
        // text appears in installProgressInformation after the words install rejected.
        String theReason = "The load module CXC2009_R1A was not installed: r2a/CXC2009_R1A: No such file on the FTP server";
        TestNode.await("event 3 install rejected: " + theReason + ": " + UP + "missing");
        assertEquals("state=NOT_INSTALLED", TestNode.run("get " + UP + "missing state"));
        assertEquals("installProgressInformation=install rejected: " + theReason,
                TestNode.run("get " + UP + "missing installProgressInformation"));
        // CXC2001_R1A was available on the FTP server, yet it must not remain on the node after
        // the rejection.
        assertFalse(TestNode.nodeFile("c/loadmodules/CXC2001_R1A").exists());
    }
}
