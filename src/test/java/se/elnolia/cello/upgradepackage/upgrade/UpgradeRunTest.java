/*
 * Runs each restart test as a node in a JVM of its own through runNode. runNode writes a command
 * script to the node's standard input, collects everything the node prints until its output ends,
 * and assertInOrder then checks that the expected texts appear in the given order. The sleep lines
 * in each script give the node time to restart and run its sequence before the following gets read
 * the results. One test instead drives the SU trigger handler directly in this JVM and reads its
 * answer from a queue.
 */
package se.elnolia.cello.upgradepackage.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import se.elnolia.cello.node.NodeMain;
import se.elnolia.cello.su.convert.step.SU_TriggerHandler;

/**
 * Upgrades that restart the node, each run as a node in a process of its own with a
 * command script on its standard input; the test reads what the node printed. And the
 * answer of the SU's trigger handler to a trigger without a name.
 */
public class UpgradeRunTest {

    /**
     * The LDN prefix of the packages, to which "base" or "new" is appended.
     */
    private static final String UP = "SwManagement=1,UpgradePackage=";

    /** The lines that create the active package R1A and the package R2A or R3A, from the FTP folder. */
    private static final String PACKAGES = "create " + UP + "base upFilePathOnFtpServer=r1a/ucf.xml\n"
            + "set SwManagement=1,ConfigurationVersion=1 currentUpgradePackage=" + UP + "base\n"
            + "create " + UP + "new upFilePathOnFtpServer=%s/ucf.xml %s\n";

    @Test
    public void theSequenceRunsAcrossTheNodeRestartAndTheConfirmMakesThePackageActive() throws Exception {
        // The first %s of PACKAGES picks the FTP folder of "new" (r2a here); the second is extra
        // create attributes, left empty except in the one-click test.
        String theOutput = runNode("upgrade", "set SwManagement=1,ReliableProgramUniter=JvmRpu operationalMode=2\n"
                + String.format(PACKAGES, "r2a", "") + "action " + UP + "new nonBlockingInstall false\nsleep 2\n"
                + "action " + UP + "new rebootNodeUpgrade false\nsleep 4\nsleep 8\n"
                + "get " + UP + "new state\nget Equipment=1,Subrack=1,Slot=1,PlugInUnit=1 programs\n"
                + "action " + UP + "new confirmUpgrade\nget SwManagement=1,ConfigurationVersion=1 currentUpgradePackage\n"
                + "get " + UP + "new state\n");
        // The messages must come in this order: programs switched and PM suspended, the restart
        // with reason 22, the node up again, the PIUs unlocked, PM resumed, and after the confirm
        // "new" current and UPGRADE_COMPLETED.
        assertInOrder(theOutput, new String[] {"Slot=1,PlugInUnit=1: run [MpNew], removed [MpBase]", "Trigger SUSPEND_PM executed",
            "node restart asked for by the SU: reason 22", "node up", "JVM class path: added [CXC903011_R1A]",
            "Slot=1,PlugInUnit=1 unlocked", "Slot=2,PlugInUnit=1 unlocked", "Slot=3,PlugInUnit=1 unlocked",
            "Trigger RESUME_PM executed", "state=AWAITING_CONFIRM", "programs=MpNew",
            "performance monitoring is resumed at the stop", "currentUpgradePackage=" + UP + "new", "state=UPGRADE_COMPLETED"});
    }

    @Test
    public void aFailingStepIsReportedAndRestartsTheNodeOnTheInstalledPackage() throws Exception {
        // runNode puts failing-ucf.xml at r3a, so this upgrade's sequence hits a step that fails.
        String theOutput = runNode("upgrade-failing", String.format(PACKAGES, "r3a", "")
                + "action " + UP + "new nonBlockingInstall false\nsleep 2\n"
                + "action " + UP + "new rebootNodeUpgrade false\nsleep 9\nsleep 2\n"
                + "get " + UP + "new state\nget SwManagement=1,ConfigurationVersion=1 currentUpgradePackage\n");
        // After the failed step the node restarts with reason 21, "new" falls back to
        // INSTALL_COMPLETED and "base" stays current.
        assertInOrder(theOutput, new String[] {"the package has no such repertoire", "Execution of the upgrade has failed",
            "node restart asked for by the SU: reason 21", "node up", "state=INSTALL_COMPLETED", "currentUpgradePackage=" + UP + "base"});
        // The reason 22 restart seen in a successful upgrade must not happen here.
        assertTrue(theOutput, !theOutput.contains("reason 22"));
    }

    @Test
    public void aPiuRestartOverAPiuWhoseFtcIsFaultyFailsTheUpgrade() throws Exception {
        // The PIU in slot 3 is marked FAULTY before the packages are created; runNode puts
        // piu-restart-ucf.xml at r4a.
        String theOutput = runNode("upgrade-faulty", "set Equipment=1,Subrack=1,Slot=3,PlugInUnit=1 ftcState=FAULTY\n"
                + String.format(PACKAGES, "r4a", "") + "action " + UP + "new nonBlockingInstall false\nsleep 2\n"
                + "action " + UP + "new rebootNodeUpgrade false\nsleep 8\nsleep 2\n"
                + "get " + UP + "new state\nget Equipment=1,Subrack=1,Slot=3,PlugInUnit=1 administrativeState\n");
        assertInOrder(theOutput, new String[] {"A PIU could not be restarted in the upgrade to CXP903001 R4A, step piu",
            "node restart asked for by the SU: reason 21", "node up", "state=INSTALL_COMPLETED", "administrativeState=UNLOCKED"});
        // The faulty PIU must never have been locked, and it ends UNLOCKED.
        assertTrue(theOutput, !theOutput.contains("Slot=3,PlugInUnit=1 locked"));
    }

    @Test
    public void aTriggerWithoutANameFailsAtOnce() throws Exception {
        // The queue receives whatever isSuccess the callback is given.
        final LinkedBlockingQueue theAnswers = new LinkedBlockingQueue();
        // The callback only records the success flag; the other constructor arguments are passed
        // as null.
        SU_TriggerHandler theHandler = new SU_TriggerHandler((aParticipator, aSubSpec, isSuccess) -> theAnswers.add(isSuccess),
                null, null, null, null);
        theHandler.initiateThread();
        theHandler.triggerIndicated(null);
        // poll waits at most 5 seconds, so a handler that never answers fails the assert with null
        // instead of hanging the test.
        assertEquals(Boolean.FALSE, theAnswers.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void aOneClickPackageGoesFromCreateToConfirmedByItself() throws Exception {
        // With isOneClickUpgrade=true on the create, the script has no install, upgrade or confirm
        // line, only sleeps before reading the results.
        String theOutput = runNode("upgrade-oneclick", String.format(PACKAGES, "r2a", "isOneClickUpgrade=true")
                + "sleep 6\nsleep 12\nget " + UP + "new state\nget SwManagement=1,ConfigurationVersion=1 currentUpgradePackage\n");
        assertInOrder(theOutput, new String[] {"install completed", "node restart asked for by the SU: reason 22", "node up",
            "Upgrade confirmed", "state=UPGRADE_COMPLETED", "currentUpgradePackage=" + UP + "new"});
    }

    private static void assertInOrder(String anOutput, String[] aTexts) {
        // Holds where the last text was found; each search starts there, so a text printed before
        // the previous one is not found and fails the check.
        int theIndex = 0;
        for (int i = 0; i < aTexts.length; i++) {
            theIndex = anOutput.indexOf(aTexts[i], theIndex);
            assertTrue("not printed in order: " + aTexts[i] + "\n" + anOutput, theIndex >= 0);
        }
    }

    /**
     * Runs a node on a node.home of its own, with the test packages on its FTP folder, and
     * gives what it printed.
     */
    private static String runNode(String aName, String aScript) throws Exception {
        // The class directory or jar that NodeMain was loaded from; it is the child's class path
        // and the base of its node home.
        File theClasses = new File(NodeMain.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Each test gets its own home, "nodes/<name>" beside the class location, so the runs do
        // not share files.
        File theHome = new File(theClasses.getParentFile(), "nodes/" + aName);
        // Removes the home a previous run left, and waitFor lets the delete end first; Files.copy
        // below throws if a target already exists.
        Process theRemove = new ProcessBuilder("rm", "-rf", theHome.getPath()).start();
        theRemove.waitFor();
        // Each pair is a resource under /upgrade and the path under the node's ftp folder; r2a
        // also gets the load module CXC903011_R1A.
        String[][] theFiles = {{"base-ucf.xml", "r1a/ucf.xml"}, {"upgrade-ucf.xml", "r2a/ucf.xml"},
            {"lm", "r2a/CXC903011_R1A"}, {"failing-ucf.xml", "r3a/ucf.xml"}, {"piu-restart-ucf.xml", "r4a/ucf.xml"}};
        for (int i = 0; i < theFiles.length; i++) {
            File theFile = new File(theHome, "ftp/" + theFiles[i][1]);
            theFile.getParentFile().mkdirs();
            Files.copy(UpgradeRunTest.class.getResourceAsStream("/upgrade/" + theFiles[i][0]), theFile.toPath());
        }
        // Starts the same java binary as this JVM, with stderr merged into stdout so one stream
        // holds all the node printed.
        Process theNode = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dnode.home=" + theHome,
                "-cp", theClasses.getPath(), NodeMain.class.getName()).redirectErrorStream(true).start();
        OutputStream theInput = theNode.getOutputStream();
        // The whole script is written at once, and closing the stream gives the node end of input
        // after its last line.
        theInput.write(aScript.getBytes());
        theInput.close();
        ByteArrayOutputStream theOutput = new ByteArrayOutputStream();
        InputStream theNodeOutput = theNode.getInputStream();
        // Reads byte by byte until end of stream, so the call returns only once the node has
        // closed its output.
        for (int theByte = theNodeOutput.read(); theByte >= 0; theByte = theNodeOutput.read()) {
            theOutput.write(theByte);
        }
        // Then waits up to 60 seconds for the process to end.
        theNode.waitFor(60, TimeUnit.SECONDS);
        // Decodes the bytes with the platform's default charset.
        return theOutput.toString();
    }
}
