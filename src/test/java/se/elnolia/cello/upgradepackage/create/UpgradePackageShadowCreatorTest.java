package se.elnolia.cello.upgradepackage.create;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import se.elnolia.cello.upgradepackage.TestNode;

/**
 * The shadow UpgradePackage MOs that the SU start creates for the packages stored on the node.
 */
public class UpgradePackageShadowCreatorTest {

    private static final String UP = "SwManagement=1,UpgradePackage=";

    @Test
    public void aPackageOnTheNodeWithNoMoGetsAShadowMoAndOneWithAnMoNone() throws Exception {
        TestNode.boot("shadow");
        TestNode.putOnFtp("/shadow/a-ucf.xml", "a/ucf.xml");
        assertEquals("created " + UP + "a", TestNode.run("create " + UP + "a upFilePathOnFtpServer=a/ucf.xml"));
        // b's UCF goes straight into the node's upgrade folder with no MO, so b is the only
        // package the shadow creator should pick up.
        File theUcfOfB = TestNode.nodeFile("c/upgrade/b/ucf.xml");
        theUcfOfB.getParentFile().mkdirs();
        Files.copy(getClass().getResourceAsStream("/shadow/b-ucf.xml"), theUcfOfB.toPath());
        // This file sits beside b's UCF but is not a UCF; the list below shows it gets no MO of
        // its own.
        Files.write(TestNode.nodeFile("c/upgrade/b/notes.xml").toPath(), "not a UCF".getBytes());

        // What the SU start does after its services are up.
        UpgradePackageShadowDataReader.createShadowUpgradePackages();

        // The shadow is named from b's UCF, not from its folder name b.
        String theShadow = UP + "Virtual_0_of_CXP903002_R1A";
        assertEquals(UP + "a\n" + theShadow, TestNode.run("list UpgradePackage"));
        assertEquals("upgradeControlFilePath=/c/upgrade/b/ucf.xml", TestNode.run("get " + theShadow + " upgradeControlFilePath"));
        assertEquals("typeOfUpgradePackage=Full", TestNode.run("get " + theShadow + " typeOfUpgradePackage"));
        // The visible delta package gets its based-on packages from its UCF.
        assertEquals("basedOnUpgradePackages=[CXP903000_R1A]", TestNode.run("get " + UP + "a basedOnUpgradePackages"));
    }
}
