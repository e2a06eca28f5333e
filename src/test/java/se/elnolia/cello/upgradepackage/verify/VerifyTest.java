/*
 * Sets up one node with "base" active and the packages "new" and "other" installed, and registers
 * a listener that keeps each VerifyResult value as text in theResult. verify clears theResult,
 * runs a verify action and returns the command's answer and that value joined by a newline, so a
 * test can match both. Each test puts one thing on the node out of step with a package, and
 * fitTheNode puts all of them back after every test, whatever the test changed.
 */
package se.elnolia.cello.upgradepackage.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageUtil;
import se.elnolia.cello.upgradepackage.TestNode;

/**
 * Verify upgrade and blocking verify of an installed package, through the node's command line,
 * on a node that runs the package "base"; the package "new" upgrades its core MPs, the package
 * "other" has two load modules of its own.
 */
public class VerifyTest {

    /**
     * The LDN prefix of the packages, to which "base", "new" or "other" is appended.
     */
    private static final String UP = "SwManagement=1,UpgradePackage=";

    /**
     * The load module of "new" as installed on the node; tests overwrite it to break its checksum.
     */
    private static final String LM = "c/loadmodules/CXC3001_R1A";

    /** The load modules of the package "other". */
    private static final String OTHER_LM = "c/loadmodules/CXC300";

    /**
     * Written by the listener and read by verify; it stays null if no event fires, and then prints
     * as "null".
     */
    private static String theResult = null;

    @BeforeClass
    public static void bootNode() throws Exception {
        TestNode.boot("verify");
        TestNode.putOnFtp("/verify/base-ucf.xml", "base/ucf.xml");
        TestNode.putOnFtp("/verify/new-ucf.xml", "new/ucf.xml");
        TestNode.run("create " + UP + "base upFilePathOnFtpServer=base/ucf.xml");
        TestNode.run("create " + UP + "new upFilePathOnFtpServer=new/ucf.xml");
        // The node's DevRpu has slot 3 as active slot; one test adds a passive slot to make it
        // contradict the package.
        TestNode.run("create SwManagement=1,ReliableProgramUniter=DevRpu rpLabel=DevRp admActiveSlot=Equipment=1,Subrack=1,Slot=3");
        TestNode.run("set SwManagement=1,ConfigurationVersion=1 currentUpgradePackage=" + UP + "base");
        // The load module of "new" goes on the FTP folder after "new" is created and before its
        // install.
        TestNode.putOnFtp("/verify/lm", "new/CXC3001_R1A");
        TestNode.run("action " + UP + "new nonBlockingInstall false");
        TestNode.await("install completed: " + UP + "new");
        TestNode.putOnFtp("/verify/other-ucf.xml", "other/ucf.xml");
        TestNode.putOnFtp("/verify/lm", "other/CXC3002_R1A");
        // Both load modules of "other" are put from the same resource.
        TestNode.putOnFtp("/verify/lm", "other/CXC3003_R1A");
        TestNode.run("create " + UP + "other upFilePathOnFtpServer=other/ucf.xml");
        TestNode.run("action " + UP + "other nonBlockingInstall false");
        TestNode.await("install completed: " + UP + "other");
        // Keeps the last VerifyResult value the progress handler fires, as text.
        ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.VerifyResult,
                anEvent -> theResult = String.valueOf(anEvent.getNewValue()));
    }

    /** Runs the verify action of the package "new" and gives the result it fired. */
    private static String verify(String anAction) {
        return verify("new", anAction);
    }

    private static String verify(String aPackage, String anAction) {
        // Cleared first so that a value from an earlier action is not taken for this one.
        theResult = null;
        String theAnswer = TestNode.run("action " + UP + aPackage + " " + anAction);
        return theAnswer + "\n" + theResult;
    }

    @After
    public void fitTheNode() throws Exception {
        // MP1/101 is the product number on which the package fits; tests change it to MP2/201 to
        // cause a hardware mismatch.
        TestNode.run("set Equipment=1,Subrack=1,Slot=2 productNumber=MP1/101");
        // An empty value clears the passive slot that one test sets.
        TestNode.run("set SwManagement=1,ReliableProgramUniter=DevRpu admPassiveSlot=");
        // Writes back the content that the checksum tests replace with "changed".
        Files.write(TestNode.nodeFile(LM).toPath(), "load module\n".getBytes());
        Files.write(TestNode.nodeFile(OTHER_LM + "3_R1A").toPath(), "load module\n".getBytes());
        // Removes the signature file that one test writes.
        TestNode.nodeFile(OTHER_LM + "2_R1A.sig").delete();
        // The answer is not checked, as only one test creates Extra.
        TestNode.run("delete SwManagement=1,SwAllocation=Extra");
        // Clears the one-click mark that the last test saves.
        UpgradeDB_StorageUtil.removeOneClickUpgrade();
    }

    @Test
    public void aPackageThatFitsTheNodeIsConfirmed() {
        String theResult = verify("verifyUpgrade");
        // A fitting package gets the answer "ok" and a confirmed event from both the verify and
        // the blocking verify.
        assertTrue(theResult, theResult.startsWith("ok\nVerifyInformationConfirmedEvent"));
        theResult = verify("blockingVerifyUpgrade RebootNodeUpgrade");
        assertTrue(theResult, theResult.startsWith("ok\nBlockingVerifyInformationConfirmedEvent"));
    }

    @Test
    public void aCoreMpWhoseBoardIsNotItsPiuTypeRejects() {
        // A board of the wrong product in slot 2 rejects with slot 2's PIU named, and slot 1's PIU
        // must not be listed.
        TestNode.run("set Equipment=1,Subrack=1,Slot=2 productNumber=MP2/201");
        String theResult = verify("verifyUpgrade");
        assertTrue(theResult, theResult.contains("VerifyInformationRejectedEvent"));
        assertTrue(theResult, theResult.contains("C_AUE_BOARDS_HARDWARE_INCONSISTENCY: [Equipment=1,Subrack=1,Slot=2,PlugInUnit=1"));
        assertFalse(theResult, theResult.contains("Slot=1,PlugInUnit=1 ("));
        assertFalse(theResult, theResult.contains("MaximumNumberOfCVsWillBeExceeded"));
    }

    @Test
    public void aPiuTypeWhosePiusAreInOtherSwAllocationsIsNotUnique() {
        // Extra holds MpBase for slots 2 and 3, so the PiuType MP1 has PIUs in another
        // SwAllocation as well.
        TestNode.run("create SwManagement=1,SwAllocation=Extra repertoireList=SwManagement=1,Repertoire=MpBase "
                + "slotList=Equipment=1,Subrack=1,Slot=2;Equipment=1,Subrack=1,Slot=3");
        String theResult = verify("verifyUpgrade");
        assertTrue(theResult, theResult.contains("PiuTypeNotUnique: [SwManagement=1,PiuType=MP1]"));
    }

    @Test
    public void theVerificationTimerOfOnePackageLeavesTheChecksOfAnotherToBeDone() throws Exception {
        // A confirmed verify of "new" first; the later blocking verify of "other" must still run
        // its own checksum check.
        assertTrue(verify("verifyUpgrade").startsWith("ok\nVerifyInformationConfirmedEvent"));
        Files.write(TestNode.nodeFile(OTHER_LM + "3_R1A").toPath(), "changed\n".getBytes());
        String theResult = verify("other", "blockingVerifyUpgrade RebootNodeUpgrade");
        assertTrue(theResult, theResult.contains("LoadModuleChecksumVerificationFailed: installed: true, failed: [CXC3003_R1A: Checksum mismatch]"));
    }

    @Test
    public void aLoadModuleWithoutASignatureIsStillChecksummed() throws Exception {
        byte[] theSigned = Files.readAllBytes(TestNode.nodeFile(OTHER_LM + "2_R1A").toPath());
        // The MD5 of module 2 as hex, with signum 1 so it is never negative; BigInteger drops any
        // leading zeros. It is written as that module's .sig file.
        String theChecksum = new BigInteger(1, MessageDigest.getInstance("MD5").digest(theSigned)).toString(16);
        Files.write(TestNode.nodeFile(OTHER_LM + "2_R1A.sig").toPath(), theChecksum.getBytes());
        // Module 3 has no .sig file but is changed, so it must still fail on its checksum without
        // a signature problem being reported.
        Files.write(TestNode.nodeFile(OTHER_LM + "3_R1A").toPath(), "changed\n".getBytes());
        String theResult = verify("other", "verifyUpgrade");
        assertTrue(theResult, theResult.contains("LoadModuleChecksumVerificationFailed: installed: true, failed: [CXC3003_R1A: Checksum mismatch]"));
        assertFalse(theResult, theResult.contains("CertificateOrSignatureProblem"));
    }

    @Test
    public void anRpuAdditionThatTheNodesRpuContradictsRejects() {
        // A passive slot 4 on DevRpu contradicts the RPU addition in the package.
        TestNode.run("set SwManagement=1,ReliableProgramUniter=DevRpu admPassiveSlot=Equipment=1,Subrack=1,Slot=4");
        String theResult = verify("blockingVerifyUpgrade RebootNodeUpgrade");
        assertTrue(theResult, theResult.startsWith("error: "));
        // The blocking verify answers with an error text that names the inconsistency.
        assertTrue(theResult, theResult.contains("RPU_ADDITION_INCONSISTENCY: \n\tmyInformation: RPU_ADDITION_INCONSISTENCY (57)"));
    }

    @Test
    public void aLoadModuleChangedAfterInstallRejectsOnItsChecksum() throws Exception {
        Files.write(TestNode.nodeFile(LM).toPath(), "changed\n".getBytes());
        String theResult = verify("verifyUpgrade");
        assertTrue(theResult, theResult.contains("LoadModuleChecksumVerificationFailed: installed: true, failed: [CXC3001_R1A: Checksum mismatch]"));
    }

    @Test
    public void aOneClickPackageSkipsTheHardwareAndChecksumChecks() throws Exception {
        TestNode.run("set Equipment=1,Subrack=1,Slot=2 productNumber=MP2/201");
        Files.write(TestNode.nodeFile(LM).toPath(), "changed\n".getBytes());
        // Without the one-click mark, the wrong board and the changed load module make the
        // blocking verify fail.
        assertTrue(verify("blockingVerifyUpgrade RebootNodeUpgrade").startsWith("error: "));
        // With product CXP903001 R2A saved as a one-click upgrade, the same verify is confirmed.
        UpgradeDB_StorageUtil.saveOneClickUpgrade("CXP903001", "R2A");
        assertTrue(verify("blockingVerifyUpgrade RebootNodeUpgrade").startsWith("ok\nBlockingVerifyInformationConfirmedEvent"));
        // The verify leaves the state of "new" as it was.
        assertEquals("state=INSTALL_COMPLETED", TestNode.run("get " + UP + "new state"));
    }
}
