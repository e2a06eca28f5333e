package se.elnolia.cello.upgradepackage.shrink;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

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
        TwoPackages.boot("shrink");
    }

    @Test
    public void aShrinkRemovesThePackagesFilesButItsUcfAndTheActivePackageIsKept() throws Exception {
        File theFile = TestNode.nodeFile("c/upgrade/r3a/lm/cxc1.bin");
        theFile.getParentFile().mkdirs();
        Files.write(theFile.toPath(), new byte[] {1});
        TestNode.run("set " + TwoPackages.UP + "b state=" + UpgradePackageMoImpl.INSTALL_COMPLETED);
        assertTrue(TestNode.run("action " + TwoPackages.UP + "b shrink").equals("ok"));
        TwoPackages.awaitAttribute(TwoPackages.UP + "b", "state", UpgradePackageMoImpl.NOT_INSTALLED);
        assertFalse(theFile.exists());
        assertTrue(TestNode.nodeFile("c/upgrade/r3a/ucf.xml").isFile());

        String theRefusal = TestNode.run("action " + TwoPackages.UP + "a shrink");
        assertTrue(theRefusal, theRefusal.startsWith("error: ") && theRefusal.contains("is the active upgrade package"));
    }
}
