package se.elnolia.cello.upgradepackage;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import se.elnolia.cello.node.NodeMain;

/**
 * The node stand-in with the SU, booted in the test's JVM (one a test class) on a
 * node.home of its own under target/; what the node prints is kept for the test.
 */
public class TestNode {

    /**
     * Shared by every boot in the JVM and never cleared, so await also matches text printed before
     * the current step.
     */
    private static final ByteArrayOutputStream theOutput = new ByteArrayOutputStream();

    private static File theHome;

    /**
     * Boots the node on an empty node.home named after the test.
     */
    public static void boot(String aName) throws Exception {
        theHome = new File("target/nodes/" + aName).getAbsoluteFile();
        // The last run's home is removed so the node starts empty. The ftp folder is made because
        // putOnFtp and the node expect it.
        deleteAll(theHome);
        new File(theHome, "ftp").mkdirs();
        System.setProperty("node.home", theHome.getPath());
        final PrintStream theConsole = System.out;
        // Every byte goes both to the buffer and to the console. The lock lets await read the
        // buffer while node threads print; autoflush is on so println output reaches both at once.
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int aByte) {
                synchronized (theOutput) {
                    theOutput.write(aByte);
                }
                theConsole.write(aByte);
            }
        }, true));
        NodeMain.boot();
    }

    /**
     * Runs one command line of the node and gives what it prints.
     */
    public static String run(String aLine) {
        return NodeMain.execute(aLine);
    }

    /**
     * Copies a test resource to the FTP folder.
     */
    public static void putOnFtp(String aResource, String aPath) throws IOException {
        // boot must run first. With no home, the path is taken relative to the working directory.
        File theFile = new File(theHome, "ftp/" + aPath);
        theFile.getParentFile().mkdirs();
        Files.copy(TestNode.class.getResourceAsStream(aResource), theFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * A file of the node's file system.
     */
    public static File nodeFile(String aPath) {
        return new File(theHome, "fs/" + aPath);
    }

    /**
     * Waits up to 20 seconds for the node to print the text.
     */
    public static void await(String aText) throws InterruptedException {
        // 200 checks 100 ms apart is 20 seconds. The lock is held only for the check, never during
        // the sleep.
        for (int i = 0; i < 200; i++) {
            synchronized (theOutput) {
                if (theOutput.toString().contains(aText)) {
                    return;
                }
            }
            Thread.sleep(100);
        }
        fail("the node did not print: " + aText);
    }

    /**
     * Children go first, since a folder is deleted only when empty. listFiles gives null for a
     * plain or missing file, which ends the recursion.
     */
    private static void deleteAll(File aFile) {
        File[] theChildren = aFile.listFiles();
        for (int i = 0; theChildren != null && i < theChildren.length; i++) {
            deleteAll(theChildren[i]);
        }
        aFile.delete();
    }
}
