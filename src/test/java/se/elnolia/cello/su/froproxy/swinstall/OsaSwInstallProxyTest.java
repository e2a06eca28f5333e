/*
 * Tests an OsaSwInstallProxy against a node laid out in a JUnit temporary folder. Before each
 * test, setUp points node.home at that folder and node.ftp at the ftp folder of the signals
 * resources, copies the install and checksum lists into its fs folder, and installs the install
 * list. One test checks that a refused request surfaces as an IOException that carries its reason.
 * The other checks that a checksum list flags a file edited after the list was made.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OsaSwInstallProxyTest {

    @Rule
    public TemporaryFolder myNode = new TemporaryFolder();

    private final OsaSwInstallProxy myProxy = new OsaSwInstallProxy();
    private File myFs;

    @Before
    public void setUp() throws Exception {
        File theSignals = new File(getClass().getResource("/signals").toURI());
        // node.home gets a fresh temporary root for each test, so files changed by one test do not
        // reach the next.
        System.setProperty("node.home", myNode.getRoot().getPath());
        System.setProperty("node.ftp", new File(theSignals, "ftp").getPath());
        myFs = myNode.newFolder("fs");
        for (String theList : new String[] {"install.lst", "checksum.lst"}) {
            Files.copy(new File(theSignals, theList).toPath(), new File(myFs, theList).toPath());
        }
        // The checksum test writes into fs/c/loadmodules, which Files.write needs to exist
        // already; nothing else in setUp creates that folder.
        myProxy.installList("user", "password", "ftphost", "install.lst");
    }

    @Test
    public void aRefusedReplyBecomesTheExceptionWithItsReason() throws Exception {
        try {
            myProxy.installFile("user", "password", "ftphost", "lm/CXC9.lm", "/c/loadmodules/CXC9.lm");
            fail("installed a missing file");
        } catch (IOException e) {
            // The message joins the FTP path and the server's reason with a colon.
            assertEquals("lm/CXC9.lm: No such file on the FTP server", e.getMessage());
        }
        try {
            myProxy.checksumList("none.lst");
            fail("read a missing list");
        } catch (IOException e) {
            assertTrue(e.getMessage().startsWith("No such list"));
        }
    }

    @Test
    public void aChecksumListTellsTheFileChangedAfterTheListWasMade() throws Exception {
        // Overwriting CXC2 after the install breaks its checksum, so the second reply is the
        // mismatch while the untouched first one stays ok.
        Files.write(new File(myFs, "c/loadmodules/CXC2.lm").toPath(), "changed\n".getBytes());
        Vector theReplies = myProxy.checksumList("checksum.lst");
        assertEquals(2, theReplies.size());
        assertTrue(((OsaSwChecksumListRsp) theReplies.get(0)).getChecksumOk());
        OsaSwChecksumListRsp theChanged = (OsaSwChecksumListRsp) theReplies.get(1);
        assertFalse(theChanged.getChecksumOk());
        assertEquals("CXC2", theChanged.getLoadModuleId());
        assertEquals("Checksum mismatch", theChanged.getErrorInfo());
    }
}
