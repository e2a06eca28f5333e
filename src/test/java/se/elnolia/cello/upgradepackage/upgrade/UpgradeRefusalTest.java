/*
 * Checks the order in which rebootNodeUpgrade tests its preconditions on the package "new". Each
 * precondition is met in turn by setting an attribute, and the next refusal must then name the
 * following missing one. A refused upgrade must leave the state unchanged, and a confirm with no
 * waiting upgrade is refused as well.
 */
package se.elnolia.cello.upgradepackage.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.upgradepackage.TestNode;

/**
 * The upgrade and confirm actions refuse, from the node's command line, what they can't do.
 */
public class UpgradeRefusalTest {

    /**
     * The package that every action in this class is run on.
     */
    private static final String NEW = "SwManagement=1,UpgradePackage=new";

    @BeforeClass
    public static void bootNode() throws Exception {
        TestNode.boot("upgrade-refusals");
        TestNode.putOnFtp("/upgrade/base-ucf.xml", "r1a/ucf.xml");
        TestNode.putOnFtp("/upgrade/upgrade-ucf.xml", "r2a/ucf.xml");
        TestNode.run("create SwManagement=1,UpgradePackage=base upFilePathOnFtpServer=r1a/ucf.xml");
        TestNode.run("create " + NEW + " upFilePathOnFtpServer=r2a/ucf.xml");
    }

    @Test
    public void anUpgradeNeedsAnInstalledPackageAnActivePackageAndASequenceFromIt() throws Exception {
        assertTrue(TestNode.run("action " + NEW + " rebootNodeUpgrade false").contains("Only an installed package"));
        // Setting the state by hand moves the refusal on from the install to the missing active
        // package.
        TestNode.run("set " + NEW + " state=INSTALL_COMPLETED");
        assertTrue(TestNode.run("action " + NEW + " rebootNodeUpgrade false").contains("no active upgrade package"));
        // With "new" itself made active, the refusal that remains is the missing RebootNodeUpgrade
        // sequence in its UCF.
        TestNode.run("set SwManagement=1,ConfigurationVersion=1 currentUpgradePackage=" + NEW);
        assertTrue(TestNode.run("action " + NEW + " rebootNodeUpgrade false").contains("has no RebootNodeUpgrade sequence"));
        // None of the three refusals changed the state.
        assertEquals("state=INSTALL_COMPLETED", TestNode.run("get " + NEW + " state"));
    }

    @Test
    public void aConfirmNeedsAnUpgradeThatWaitsForIt() throws Exception {
        // No upgrade has been started in this class, so nothing waits for a confirm.
        assertTrue(TestNode.run("action " + NEW + " confirmUpgrade").contains("waits for a confirm"));
    }
}
