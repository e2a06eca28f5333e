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
        System.setProperty("node.home", Files.createTempDirectory("node").toString());
    }

    @Test
    public void valuesAreSavedReadBackAfterReopeningAndRemoved() throws Exception {
        UpgradeDB_StorageUtil.saveExecutedFromState();
        assertTrue(UpgradeDB_StorageUtil.isExecutedFromState());
        UpgradeDB_StorageUtil.changeExecutedFromStateTo_ToState();
        assertFalse(UpgradeDB_StorageUtil.isExecutedFromState());
        assertTrue(UpgradeDB_StorageUtil.isExecutedFromStateExisting());
        UpgradeDB_StorageUtil.saveUpgradeWithStop();
        UpgradeDB_StorageUtil.saveNewActiveUP_ProductNumber("CXP1");
        UpgradeDB_StorageUtil.saveNewActiveUP_ProductRevision("R2A");
        UpgradeDB_StorageUtil.saveOneClickUpgrade("CXP9", "R1B");
        UpgradeDB_StorageUtil.saveSuspendPM(true);
        UpgradeDB_StorageUtil.saveResumePM_AtStop(true);
        UpgradeDB_StorageUtil.saveNameOfCreatedSU_CV("SU_CV_1");
        UpgradeDB_StorageUtil.saveCertCrlPrograms("p1;p2");
        assertTrue(UpgradeDB_StorageUtil.isUpgradeWithStop());
        assertTrue(UpgradeDB_StorageUtil.isNewActiveUP_Existing());
        assertEquals("R2A", UpgradeDB_StorageUtil.getNewActiveUP_ProductRevision());
        assertEquals("CXP9", UpgradeDB_StorageUtil.getOneClickUpgradeUP_ProductNumber());
        assertTrue(UpgradeDB_StorageUtil.isSuspendPM() && UpgradeDB_StorageUtil.isResumePM_AtStop());
        assertEquals("SU_CV_1", UpgradeDB_StorageUtil.getNameOfCreatedSU_CV());

        UpgradeDB_StorageHandlerInterface theReopened = new UpgradeDB_StorageHandler();
        assertEquals("false", theReopened.getAttribute("executedFromState"));
        assertEquals("true", theReopened.getAttribute("upgradeWithStop"));
        assertEquals("CXP1", theReopened.getAttribute("newActiveUpProdNo"));
        assertEquals("R1B", theReopened.getAttribute("One-Click-Upgrade_ProdRev"));
        assertEquals("true", theReopened.getAttribute("SUSPEND_PM"));
        assertEquals("true", theReopened.getAttribute("RESUME_PM_AT_STOP"));
        assertEquals("SU_CV_1", theReopened.getAttribute("nameOfCreatedSuCv"));
        assertEquals("p1;p2", theReopened.getAttribute("programsCertCrl"));

        UpgradeDB_StorageUtil.removeExecutedFromState();
        UpgradeDB_StorageUtil.removeUpgradeWithStop();
        UpgradeDB_StorageUtil.removeNewActiveUP();
        UpgradeDB_StorageUtil.removeOneClickUpgrade();
        UpgradeDB_StorageUtil.removeSuspendPM();
        UpgradeDB_StorageUtil.removeResumePM_AtStop();
        UpgradeDB_StorageUtil.removeNameOfCreatedSU_CV();
        UpgradeDB_StorageUtil.deleteCertCrlPrograms();
        assertFalse(UpgradeDB_StorageUtil.isExecutedFromStateExisting());
        assertFalse(UpgradeDB_StorageUtil.isOneClickUpgradeExisting());
        assertFalse(UpgradeDB_StorageUtil.isSuspendPM_Existed());
        assertFalse(UpgradeDB_StorageUtil.existsCertCrlPrograms());
        UpgradeDB_StorageHandlerInterface theReopenedAgain = new UpgradeDB_StorageHandler();
        assertNull(theReopenedAgain.getAttribute("executedFromState"));
        assertFalse(theReopenedAgain.getAttributeNames().contains("programsCertCrl"));
    }

    @Test
    public void certInfoIsKeptPerSmnAndApn() throws Exception {
        UpgradeDB_StorageUtil.saveLoadedCertInfo(new CrlAndCertificateLM_InfoContainer(3, 7, Arrays.asList("a.crl", "b.pem")));
        UpgradeDB_StorageUtil.saveLoadedCertInfo(new CrlAndCertificateLM_InfoContainer(1, 2, new Vector()));
        UpgradeDB_StorageUtil.saveLoadedCertInfo(new CrlAndCertificateLM_InfoContainer(3, 7, Arrays.asList("c.crl", "d.pem")));
        assertEquals("c.crl;d.pem", new UpgradeDB_StorageHandler().getAttribute("loadedCertInfo_3_7"));

        Vector theFilePaths = new Vector();
        for (Iterator theInfos = UpgradeDB_StorageUtil.getAllLoadedCertInfo().iterator(); theInfos.hasNext();) {
            CrlAndCertificateLM_InfoContainer theInfo = (CrlAndCertificateLM_InfoContainer) theInfos.next();
            theFilePaths.add(theInfo.getSMN() + "/" + theInfo.getAPN() + theInfo.getFilePaths());
        }
        assertEquals(2, theFilePaths.size());
        assertTrue(theFilePaths.contains("3/7[c.crl, d.pem]"));
        assertTrue(theFilePaths.contains("1/2[]"));

        CrlAndCertificateLM_InfoContainer theOther = new CrlAndCertificateLM_InfoContainer(1, 2, null);
        UpgradeDB_StorageUtil.removeLoadedCertInfo(theOther);
        assertFalse(UpgradeDB_StorageUtil.isLoadedCertInfoExisting(theOther));
        UpgradeDB_StorageUtil.removeAllLoadedCertInfo();
        assertTrue(UpgradeDB_StorageUtil.getAllLoadedCertInfo().isEmpty());
    }

    @Test
    public void partialOrFalseValuesAreKeptByTheRemovals() throws Exception {
        UpgradeDB_StorageUtil.saveOneClickUpgradeUP_ProductNumber("CXP9");
        assertFalse(UpgradeDB_StorageUtil.isOneClickUpgradeExisting());
        UpgradeDB_StorageUtil.removeOneClickUpgrade();
        assertEquals("CXP9", UpgradeDB_StorageUtil.getOneClickUpgradeUP_ProductNumber());

        UpgradeDB_StorageUtil.saveSuspendPM(false);
        UpgradeDB_StorageUtil.removeSuspendPM();
        assertFalse(UpgradeDB_StorageUtil.isSuspendPM());
        assertTrue(UpgradeDB_StorageUtil.isSuspendPM_Existed());

        UpgradeDB_StorageHandlerInterface theStore = UpgradeDB_StorageHandler.instance();
        theStore.removeAttribute("One-Click-Upgrade_ProdNo");
        theStore.removeAttribute("SUSPEND_PM");
        assertNull(new UpgradeDB_StorageHandler().getAttribute("SUSPEND_PM"));
    }
}
