/*
 * Runs the update action of package "b" on the TwoPackages node three times. The first run is
 * refused because "b" is not installed. The second fails because no ReliableProgramUniter has the
 * rpLabel the UCF names. The third succeeds. The failing run must leave the MOs as they were. The
 * successful one must change the SwAllocation, Repertoire and ReliableProgramUniter MOs and make
 * "b" current with "a" as rollback in the ConfigurationVersion.
 */
package se.elnolia.cello.upgradepackage.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.upgradepackage.TestNode;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;

/**
 * The update to a package, through the node's command line.
 */
public class UpdateTest {

    /**
     * The LDN prefix of the ReliableProgramUniter MOs; the name, such as JvmRpu or DevRp, is
     * appended.
     */
    private static final String RPU = "SwManagement=1,ReliableProgramUniter=";

    @BeforeClass
    public static void bootNode() throws Exception {
        TwoPackages.boot("update");
    }

    @Test
    public void anUpdateRunsItsStepsOnTheNodesMosAndMakesThePackageActive() throws Exception {
        assertTrue(TestNode.run("action " + TwoPackages.UP + "b update").contains("Only an installed package"));
        // The state is set by hand rather than by an install, so the next update is not refused on
        // it.
        TestNode.run("set " + TwoPackages.UP + "b state=" + UpgradePackageMoImpl.INSTALL_COMPLETED);

        // With no RPU of the rpLabel that the UCF names, the update fails before it changes a MO.
        assertEquals("ok", TestNode.run("set " + RPU + "JvmRpu rpLabel=OtherRp"));
        // The action answers "ok" before the update runs; its failure shows only in the node's
        // output, hence the await that follows.
        assertEquals("ok", TestNode.run("action " + TwoPackages.UP + "b update"));
        TestNode.await("update of " + TwoPackages.UP + "b failed: The node has no ReliableProgramUniter with the rpLabel JvmRp");
        TwoPackages.awaitAttribute(TwoPackages.UP + "b", "state", UpgradePackageMoImpl.INSTALL_COMPLETED);
        // The repertoire list still naming MpBase, and JvmRpu being the only RPU, show that the
        // failed update changed no MO.
        assertEquals("repertoireList=SwManagement=1,Repertoire=MpBase", TestNode.run("get SwManagement=1,SwAllocation=MpAlloc repertoireList"));
        assertEquals(RPU + "JvmRpu", TestNode.run("list ReliableProgramUniter"));

        assertEquals("ok", TestNode.run("set " + RPU + "JvmRpu rpLabel=JvmRp"));
        assertEquals("ok", TestNode.run("action " + TwoPackages.UP + "b update"));
        TestNode.await("update step 1 of 1 of sequence upd executed: 1 ReplaceConfigSupportMOs");
        // awaitAttribute polls every 100 ms for up to 10 seconds before its final assert.
        TwoPackages.awaitAttribute(TwoPackages.UP + "b", "state", UpgradePackageMoImpl.UPGRADE_COMPLETED);
        assertEquals("repertoireList=SwManagement=1,Repertoire=MpBase_R2",
                TestNode.run("get SwManagement=1,SwAllocation=MpAlloc repertoireList"));
        // The update removes the old MpBase repertoire, so reading it now gives an error.
        assertEquals("error: no MO SwManagement=1,Repertoire=MpBase", TestNode.run("get SwManagement=1,Repertoire=MpBase"));
        assertEquals("rpLabel=DevRp", TestNode.run("get " + RPU + "DevRp rpLabel"));
        assertEquals("admActiveSlot=Equipment=1,Subrack=1,Slot=1", TestNode.run("get " + RPU + "DevRp admActiveSlot"));
        assertEquals("admPassiveSlot=null", TestNode.run("get " + RPU + "DevRp admPassiveSlot"));
        assertEquals("isForDeviceProgram=true", TestNode.run("get " + RPU + "DevRp isForDeviceProgram"));
        assertEquals("currentUpgradePackage=" + TwoPackages.UP + "b", TestNode.run("get " + TwoPackages.CV + " currentUpgradePackage"));
        // The package that was current becomes the rollback package, and its state stays
        // INSTALL_COMPLETED.
        assertEquals("rollbackUpgradePackage=" + TwoPackages.UP + "a", TestNode.run("get " + TwoPackages.CV + " rollbackUpgradePackage"));
        assertEquals("state=" + UpgradePackageMoImpl.INSTALL_COMPLETED, TestNode.run("get " + TwoPackages.UP + "a state"));
    }
}
