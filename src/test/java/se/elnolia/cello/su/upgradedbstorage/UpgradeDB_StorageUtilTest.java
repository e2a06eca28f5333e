/*
 * Tests the static UpgradeDB_StorageUtil helpers against a store under a temporary node.home made
 * once for the class. Each check reads a value through the util and also through a new
 * UpgradeDB_StorageHandler, which looks the attribute up by name, so a value is shown to outlive
 * the instance that wrote it. The tests cover the executed-from-state flag, certificate info kept
 * per SMN and APN pair, and removals that leave partial or false values in place.
 */
package se.elnolia.cello.su.upgradedbstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.upgradepackage.verify.ssw.CrlAndCertificateLM_InfoContainer;

public class UpgradeDB_StorageUtilTest {

    @BeforeClass
    public static void useTemporaryNodeHome() throws Exception {
        // One directory serves every test in the class, so each test removes what it stored; the
        // first test also relies on no executed-from-state value being there yet.
        System.setProperty("node.home", Files.createTempDirectory("node").toString());
    }

    @Test
    public void aValueSurvivesAReopenAMissingNameIsNoneAndARemoveEndsIt() throws Exception {
        assertFalse(UpgradeDB_StorageUtil.isExecutedFromStateExisting());
        UpgradeDB_StorageUtil.saveExecutedFromState();
        UpgradeDB_StorageUtil.changeExecutedFromStateTo_ToState();
        // After the change the flag reads false and is stored as the text "false", while
        // upgradeWithStop, never written, reads as null.
        assertFalse(UpgradeDB_StorageUtil.isExecutedFromState());
        assertEquals("false", new UpgradeDB_StorageHandler().getAttribute("executedFromState"));
        assertNull(new UpgradeDB_StorageHandler().getAttribute("upgradeWithStop"));

        UpgradeDB_StorageUtil.removeExecutedFromState();
        assertFalse(UpgradeDB_StorageUtil.isExecutedFromStateExisting());
        assertNull(new UpgradeDB_StorageHandler().getAttribute("executedFromState"));
    }

    @Test
    public void certInfoIsKeptPerSmnAndApn() throws Exception {
        UpgradeDB_StorageUtil.saveLoadedCertInfo(new CrlAndCertificateLM_InfoContainer(3, 7, Arrays.asList("a.crl", "b.pem")));
        UpgradeDB_StorageUtil.saveLoadedCertInfo(new CrlAndCertificateLM_InfoContainer(1, 2, new Vector()));
        // Saving again for SMN 3 and APN 7 replaces the earlier paths: the attribute is named
        // loadedCertInfo_3_7 and its value joins the paths with semicolons.
        UpgradeDB_StorageUtil.saveLoadedCertInfo(new CrlAndCertificateLM_InfoContainer(3, 7, Arrays.asList("c.crl", "d.pem")));
        assertEquals("c.crl;d.pem", new UpgradeDB_StorageHandler().getAttribute("loadedCertInfo_3_7"));

        Vector theFilePaths = new Vector();
        for (Iterator theInfos = UpgradeDB_StorageUtil.getAllLoadedCertInfo().iterator(); theInfos.hasNext();) {
            CrlAndCertificateLM_InfoContainer theInfo = (CrlAndCertificateLM_InfoContainer) theInfos.next();
            // Each container becomes SMN/APN followed by the printed list, so the empty vector of
            // pair 1/2 shows as 1/2[].
            theFilePaths.add(theInfo.getSMN() + "/" + theInfo.getAPN() + theInfo.getFilePaths());
        }
        assertEquals(2, theFilePaths.size());
        assertTrue(theFilePaths.contains("3/7[c.crl, d.pem]"));
        assertTrue(theFilePaths.contains("1/2[]"));

        // Removal is matched by SMN 1 and APN 2; the null path list plays no part in it.
        CrlAndCertificateLM_InfoContainer theOther = new CrlAndCertificateLM_InfoContainer(1, 2, null);
        UpgradeDB_StorageUtil.removeLoadedCertInfo(theOther);
        assertFalse(UpgradeDB_StorageUtil.isLoadedCertInfoExisting(theOther));
        UpgradeDB_StorageUtil.removeAllLoadedCertInfo();
        assertTrue(UpgradeDB_StorageUtil.getAllLoadedCertInfo().isEmpty());
    }

    @Test
    public void partialOrFalseValuesAreKeptByTheRemovals() throws Exception {
        UpgradeDB_StorageUtil.saveOneClickUpgradeUP_ProductNumber("CXP9");
        // Only the product number was saved, so the one-click upgrade does not count as existing,
        // and its removal leaves the product number readable.
        assertFalse(UpgradeDB_StorageUtil.isOneClickUpgradeExisting());
        UpgradeDB_StorageUtil.removeOneClickUpgrade();
        assertEquals("CXP9", UpgradeDB_StorageUtil.getOneClickUpgradeUP_ProductNumber());

        UpgradeDB_StorageUtil.saveSuspendPM(false);
        // A saved false survives removeSuspendPM: it still reads false and counts as having
        // existed.
        UpgradeDB_StorageUtil.removeSuspendPM();
        assertFalse(UpgradeDB_StorageUtil.isSuspendPM());
        assertTrue(UpgradeDB_StorageUtil.isSuspendPM_Existed());

        // The leftovers are removed straight through the handler so that no stored value stays
        // behind for the other tests.
        UpgradeDB_StorageHandlerInterface theStore = UpgradeDB_StorageHandler.instance();
        theStore.removeAttribute("One-Click-Upgrade_ProdNo");
        theStore.removeAttribute("SUSPEND_PM");
        assertNull(new UpgradeDB_StorageHandler().getAttribute("SUSPEND_PM"));
    }
}
