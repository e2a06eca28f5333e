package se.elnolia.cello.upgradepackage.main;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.configurationversion.service.ServiceController;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageUtil;
import se.elnolia.cello.upgradepackage.TestNode;

/**
 * The create of a one-click package, through the node's command line.
 */
public class OneClickCreateTest {

    private static final String UP = "SwManagement=1,UpgradePackage=";

    @BeforeClass
    public static void bootNode() throws Exception {
        TestNode.boot("oneclick-create");
        TestNode.putOnFtp("/up/minimal-ucf.xml", "r4a/ucf.xml");
    }

    @Test
    public void aOneClickPackageKeepsTheSuMarkedAndGoesOnWithItsInstall() throws Exception {
        assertEquals("created " + UP + "oneclick",
                TestNode.run("create " + UP + "oneclick upFilePathOnFtpServer=r4a/ucf.xml isOneClickUpgrade=true"));
        assertEquals("R4A", UpgradeDB_StorageUtil.getOneClickUpgradeUP_ProductRevision());
        TestNode.await("event 3 install completed: " + UP + "oneclick");
        assertEquals("state=" + UpgradePackageMoImpl.INSTALL_COMPLETED, TestNode.run("get " + UP + "oneclick state"));
        assertEquals("install", ServiceController.instance().getExecutingServiceTypeInformation().getServiceSubType().getValue());
    }
}
