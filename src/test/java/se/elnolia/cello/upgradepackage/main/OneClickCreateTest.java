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
    public void aOneClickPackageKeepsTheSuMarkedAndStartsItsInstall() throws Exception {
        assertEquals("created " + UP + "oneclick",
                TestNode.run("create " + UP + "oneclick upFilePathOnFtpServer=r4a/ucf.xml isOneClickUpgrade=true"));
        assertEquals("R4A", UpgradeDB_StorageUtil.getOneClickUpgradeUP_ProductRevision());
        for (int i = 0; i < 100 && !TestNode.run("get " + UP + "oneclick state").endsWith(UpgradePackageMoImpl.INSTALL_EXECUTING); i++) {
            Thread.sleep(100);
        }
        assertEquals("state=" + UpgradePackageMoImpl.INSTALL_EXECUTING, TestNode.run("get " + UP + "oneclick state"));
        assertEquals("install", ServiceController.instance().getExecutingServiceTypeInformation().getServiceSubType().getValue());
    }
}
