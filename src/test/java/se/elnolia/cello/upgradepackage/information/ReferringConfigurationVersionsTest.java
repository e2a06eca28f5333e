/*
 * Boots a node with two packages once for the class and stores configuration versions on the CV
 * MO. It then checks which of those versions each package lists as referring to it after
 * readReferringCvInformation runs.
 */
package se.elnolia.cello.upgradepackage.information;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.upgradepackage.TestNode;
import se.elnolia.cello.upgradepackage.update.TwoPackages;

/**
 * The configuration versions that refer to a package, through the node's command line.
 */
public class ReferringConfigurationVersionsTest {

    @BeforeClass
    public static void bootNode() throws Exception {
        TwoPackages.boot("referring-cvs");
    }

    @Test
    public void theCvsTakenWithThePackageAreListed() throws Exception {
        // Entries are split by semicolons, with or without a space, each being a CV name and a
        // package MO after a colon; Cv4 names no package, so neither package lists it.
        assertEquals("ok", TestNode.run("set " + TwoPackages.CV + " storedConfigurationVersions=\"Rb_1:" + TwoPackages.UP
                + "a; Cv2:" + TwoPackages.UP + "b;Cv3:" + TwoPackages.UP + "a;Cv4\""));
        assertEquals("ok", TestNode.run("action " + TwoPackages.UP + "a readReferringCvInformation"));
        // The action answers ok at once, so the attribute is polled until it shows Rb_1 and Cv3 in
        // their stored order.
        TwoPackages.awaitAttribute(TwoPackages.UP + "a", "referringConfigurationVersions", "[Rb_1, Cv3]");
        assertEquals("ok", TestNode.run("action " + TwoPackages.UP + "b readReferringCvInformation"));
        TwoPackages.awaitAttribute(TwoPackages.UP + "b", "referringConfigurationVersions", "[Cv2]");
    }
}
