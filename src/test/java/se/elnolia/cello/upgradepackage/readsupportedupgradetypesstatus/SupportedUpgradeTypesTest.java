package se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.upgradepackage.TestNode;
import se.elnolia.cello.upgradepackage.update.TwoPackages;

/**
 * The upgrade types and repertoires of a package, through the node's command line.
 */
public class SupportedUpgradeTypesTest {

    @BeforeClass
    public static void bootNode() throws Exception {
        // a is the active package and b is the only other one, as TwoPackages sets them up.
        TwoPackages.boot("supported-types");
    }

    @Test
    public void theTypesWithASequenceFromTheActivePackageAreListed() {
        // case2 (RebootNodeUpgrade) has no sequence; the active package has no case for itself.
        assertEquals("[Upgrade, Update]", TestNode.run("action " + TwoPackages.UP + "b readSupportedUpgradeTypesStatus"));
        // A package with no type gives an empty list, not an error.
        assertEquals("[]", TestNode.run("action " + TwoPackages.UP + "a readSupportedUpgradeTypesStatus"));
        assertEquals("[MpBase_R2, BpBase]", TestNode.run("action " + TwoPackages.UP + "b readRepertoires"));
    }
}
