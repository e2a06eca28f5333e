package se.elnolia.cello.upgradepackage.update;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.upgradepackage.TestNode;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;

/**
 * The update to a package, through the node's command line.
 */
public class UpdateTest {

    @BeforeClass
    public static void bootNode() throws Exception {
        TwoPackages.boot("update");
    }

    @Test
    public void anUpdateRunsItsStepsOnTheNodesMosAndMakesThePackageActive() throws Exception {
        assertEquals("ok", TestNode.run("action " + TwoPackages.UP + "b update"));
        TestNode.await("update step 1 of 1 of sequence upd executed: 1 ReplaceConfigSupportMOs");
        TwoPackages.awaitAttribute(TwoPackages.UP + "b", "state", UpgradePackageMoImpl.UPGRADE_COMPLETED);
        assertEquals("repertoireList=SwManagement=1,Repertoire=MpBase_R2",
                TestNode.run("get SwManagement=1,SwAllocation=MpAlloc repertoireList"));
        assertEquals("error: no MO SwManagement=1,Repertoire=MpBase", TestNode.run("get SwManagement=1,Repertoire=MpBase"));
        assertEquals("admActiveSlot=Equipment=1,Subrack=1,Slot=1",
                TestNode.run("get SwManagement=1,ReliableProgramUniter=DevRpu admActiveSlot"));
        assertEquals("admPassiveSlot=null", TestNode.run("get SwManagement=1,ReliableProgramUniter=DevRpu admPassiveSlot"));
        assertEquals("isForDeviceProgram=true", TestNode.run("get SwManagement=1,ReliableProgramUniter=DevRpu isForDeviceProgram"));
        assertEquals("currentUpgradePackage=" + TwoPackages.UP + "b", TestNode.run("get " + TwoPackages.CV + " currentUpgradePackage"));

        // From b, now active, a has no update case: the update fails and a's state stays.
        assertEquals("ok", TestNode.run("action " + TwoPackages.UP + "a update"));
        TestNode.await("update of " + TwoPackages.UP + "a failed");
        TwoPackages.awaitAttribute(TwoPackages.UP + "a", "state", UpgradePackageMoImpl.NOT_INSTALLED);
    }
}
