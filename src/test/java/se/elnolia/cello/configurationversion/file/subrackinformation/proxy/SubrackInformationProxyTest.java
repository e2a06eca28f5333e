/*
 * JUnit tests for SubrackInformationProxy, which builds a subrack list from a CV's
 * subrackinformation.xml or, for a CV without that file, from Subrack objects under Equipment, and
 * prints the list as XML. Before each test, node.home points at the cv/node test resource and an
 * Equipment managed object is created; tests add Subracks under it. After each test, tearDown
 * deletes the Equipment object and restores node.home. Bad XML, bad Subrack ids and a proxy
 * without a subrack list must each fail with the exception class the tests name.
 */
package se.elnolia.cello.configurationversion.file.subrackinformation.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.configurationversion.main.handler.CV_ArmamentHandler;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.su.xmlparser.base.ValidateException;

public class SubrackInformationProxyTest {

    private String myOldNodeHome;

    private ManagedObject myEquipment;

    @Before
    public void setUp() throws Exception {
        // The old value is kept so that tearDown can restore it, or clear the property when it was
        // unset, and later tests do not see the resource path.
        myOldNodeHome = System.getProperty("node.home");
        System.setProperty("node.home", new File(getClass().getResource("/cv/node").toURI()).getPath());
        myEquipment = new ManagedObject(null, "Equipment", "1");
    }

    @After
    public void tearDown() {
        myEquipment.delete();
        if (myOldNodeHome == null) {
            System.clearProperty("node.home");
        } else {
            System.setProperty("node.home", myOldNodeHome);
        }
    }

    /**
     * Captures the proxy's printed output as a string. Autoflush makes the bytes present before
     * toString is called.
     */
    private static String print(SubrackInformationProxy aProxy) throws ValidateException {
        ByteArrayOutputStream theBytes = new ByteArrayOutputStream();
        aProxy.print(new PrintStream(theBytes, true));
        return theBytes.toString();
    }

    @Test
    public void readsTheCvFileAndPrintsItBackUnchanged() throws Exception {
        CV_ArmamentHandler theCv = new CV_ArmamentHandler("CV_A");
        SubrackInformationProxy theProxy = new SubrackInformationProxy(theCv);
        assertEquals("[(1,1,1), (2,2,0)]", theProxy.getSubracks().toString());
        String theFile = new String(Files.readAllBytes(new File(theCv.backupRestoreFilePath, "subrackinformation.xml").toPath()));
        // Printed lines end with the platform separator, so it is replaced with "\n" to make the
        // text match the file on any platform.
        assertEquals(theFile, print(theProxy).replace(System.lineSeparator(), "\n"));
    }

    @Test
    public void withoutFileTheArmamentSubracksAreUsed() throws Exception {
        // Subrack 2 is created before Subrack 1, yet the expected list starts with 1, so the
        // proxy's order does not follow creation order.
        new ManagedObject(myEquipment, "Subrack", "2");
        new ManagedObject(myEquipment, "Subrack", "1");
        SubrackInformationProxy theProxy = new SubrackInformationProxy(new CV_ArmamentHandler("CV_None"));
        assertEquals("[(1,1,1), (2,1,1)]", theProxy.getSubracks().toString());
        assertTrue(print(theProxy).contains("<SubrackInformation pHwNumber=\"2\">"));
    }

    @Test
    public void badFilesAndArmamentGiveConfigurationVersionException() throws Exception {
        // assertSame on the class demands the exact type: the subclass for unexpected content, and
        // the base ConfigurationVersionException for an invalid file or a non-numeric Subrack id.
        assertSame(UnexpectedXML_FileContentException.class, failure("CV_Unexpected").getClass());
        assertSame(ConfigurationVersionException.class, failure("CV_Invalid").getClass());
        new ManagedObject(myEquipment, "Subrack", "A");
        assertSame(ConfigurationVersionException.class, failure("CV_None").getClass());

        // The proxy built from an Integer has no subrack list. print must throw ValidateException
        // before writing a single byte, which the zero byte count confirms.
        SubrackInformationProxy theProxy = new SubrackInformationProxy(Integer.valueOf(3));
        ByteArrayOutputStream theBytes = new ByteArrayOutputStream();
        try {
            theProxy.print(new PrintStream(theBytes, true));
            fail("printed without a subrack list");
        } catch (ValidateException e) {
            assertEquals(0, theBytes.size());
        }
    }

    /**
     * Returns the thrown exception. If none is thrown it raises AssertionError, so callers never
     * compare a null.
     */
    private static ConfigurationVersionException failure(String aCvName) {
        try {
            new SubrackInformationProxy(new CV_ArmamentHandler(aCvName));
        } catch (ConfigurationVersionException e) {
            return e;
        }
        throw new AssertionError("no exception for " + aCvName);
    }
}
