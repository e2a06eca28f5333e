/*
 * Tests cancelInstall on a node booted once. An FTP UCF is used with only CXC1002 and CXC1003 on
 * the server, while CXC1001 is written straight onto the node as a file of another package. A
 * listener holds the installer thread at the CXC1002 progress event until the cancel has been
 * answered, so the cancel lands mid-install. The test then expects NOT_INSTALLED, CXC1001 kept and
 * the other two removed.
 */
package se.elnolia.cello.upgradepackage.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.TestNode;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;

/**
 * The cancel of an executing install, through the node's command line.
 */
public class CancelInstallTest {

    private static final String UP = "SwManagement=1,UpgradePackage=";

    @BeforeClass
    public static void bootNode() throws Exception {
        TestNode.boot("cancel-install");
        // Only two of the load modules go on the FTP server; the node already holds CXC1001 before
        // the install starts.
        TestNode.putOnFtp("/install/three-lms-ucf.xml", "r1a/ucf.xml");
        for (String theLoadModule : new String[] {"r1a/CXC1002_R1A", "r1a/CXC1003_R1A"}) {
            TestNode.putOnFtp("/install/lm", theLoadModule);
        }
    }

    @Test
    public void aCancelRightAfterTheInstallStopsItAndRemovesOnlyWhatItInstalled() throws Exception {
        TestNode.run("create " + UP + "a upFilePathOnFtpServer=r1a/ucf.xml");
        // With no install running, a cancel is refused with an error answer.
        assertTrue(TestNode.run("action " + UP + "a cancelInstall").startsWith("error: "));
        TestNode.nodeFile("c/loadmodules").mkdirs();
        // This file was not written by the install, so the cancel must leave it in place.
        Files.write(TestNode.nodeFile("c/loadmodules/CXC1001_R1A").toPath(), "of another package\n".getBytes());
        // The cancel comes right after the install; the progress of the second load module
        // reaches the listener on the installer's thread, which waits there until the cancel
        // has been answered and handed on.
        final CountDownLatch theCancel = new CountDownLatch(1);
        UpgradeCoordinator.instance().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent anEvent) {
                if (anEvent.getActionCommand().startsWith("installed CXC1002_R1A")) {
                    try {
                        theCancel.await();
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        // actionPerformed declares no checked exception, so an interrupt while
                        // waiting becomes an unchecked one.
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
        assertEquals("ok", TestNode.run("action " + UP + "a nonBlockingInstall false"));
        String theAnswer = TestNode.run("action " + UP + "a cancelInstall");
        // The latch is released only after the answer has been read, so the installer stays held
        // for the whole cancel call.
        theCancel.countDown();
        assertEquals("ok", theAnswer);
        // The cancel completes in the background, so the state and the files are checked only
        // after the confirmation is printed.
        TestNode.await("event 4 cancel install confirmed: " + UP + "a");
        assertEquals("state=NOT_INSTALLED", TestNode.run("get " + UP + "a state"));
        assertTrue(TestNode.nodeFile("c/loadmodules/CXC1001_R1A").isFile());
        assertFalse(TestNode.nodeFile("c/loadmodules/CXC1002_R1A").exists());
        assertFalse(TestNode.nodeFile("c/loadmodules/CXC1003_R1A").exists());
    }
}
