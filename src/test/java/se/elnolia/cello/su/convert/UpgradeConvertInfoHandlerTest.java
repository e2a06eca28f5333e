/*
 * Tests UpgradeConvertInfoHandler's DB table. A table built for a converter state and an UP
 * directory reads back that state and path, with the current MO data revisions as the previous
 * ones. A table in the old format is converted to the new format, and reading it gives defaults
 * for entries that are missing.
 */
package se.elnolia.cello.su.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashMap;

import org.junit.Test;

import se.elnolia.cello.su.convert.base.ConverterState;
import se.elnolia.cello.su.convert.base.UpgradeConvertInfoHandler;
import se.elnolia.cello.su.convert.step.UpgradePackage_9000_14100_Step;

public class UpgradeConvertInfoHandlerTest {

    @Test
    public void dbTableIsBuiltWithTheCurrentRevisionsAndReadBack() throws Exception {
        HashMap theTable = UpgradeConvertInfoHandler.createDbTableInformation(ConverterState.PREUPGRADE, "/up/CXP1_R2A");
        assertSame(ConverterState.PREUPGRADE, UpgradeConvertInfoHandler.getConverterState(theTable));
        assertEquals("/up/CXP1_R2A", UpgradeConvertInfoHandler.getUpDirPath(theTable));
        HashMap thePrevious = UpgradeConvertInfoHandler.getPreviousMoDataRevisions(theTable);
        // The table was just built, so its previous revisions equal the current ones, and
        // UpgradePackage's revision is the to-revision of the 9000 to 14100 step.
        assertEquals(UpgradeConvertInfoHandler.getCurrentMoDataRevisions(), thePrevious);
        assertEquals(new UpgradePackage_9000_14100_Step().getToRevision(),
            UpgradeConvertInfoHandler.getMoDataVersion(thePrevious, "UpgradePackage"));
    }

    @Test
    public void oldFormatTableIsConvertedAndReadBack() throws Exception {
        HashMap theOldTable = new HashMap();
        theOldTable.put("UpgradePackage", "9000");
        theOldTable.put("convertState", "2");
        theOldTable.put("upDirPath", "/up/CXP1_R1A");
        // Old tables key a revision by the bare MO type; the new format prefixes the key with
        // "moType ". Converting an already converted table returns an equal table.
        HashMap theTable = UpgradeConvertInfoHandler.convertDbTableInformationToNewFormat(theOldTable);
        assertEquals("9000", theTable.get("moType UpgradePackage"));
        assertEquals(theTable, UpgradeConvertInfoHandler.convertDbTableInformationToNewFormat(theTable));

        HashMap thePrevious = UpgradeConvertInfoHandler.getPreviousMoDataRevisions(theTable);
        assertEquals(1, thePrevious.size());
        // The stored string "9000" comes back as Integer 9000, and a type with no entry, such as
        // "Torf", gives 0.
        assertEquals(Integer.valueOf(9000), UpgradeConvertInfoHandler.getMoDataVersion(thePrevious, "UpgradePackage"));
        assertEquals(Integer.valueOf(0), UpgradeConvertInfoHandler.getMoDataVersion(thePrevious, "Torf"));
        // In the old table convertState "2" reads back as RESTORE.
        assertSame(ConverterState.RESTORE, UpgradeConvertInfoHandler.getConverterState(theTable));
        assertEquals("/up/CXP1_R1A", UpgradeConvertInfoHandler.getUpDirPath(theTable));

        HashMap theEmptyTable = new HashMap();
        // An empty table gives UPGRADE and a null directory path.
        assertSame(ConverterState.UPGRADE, UpgradeConvertInfoHandler.getConverterState(theEmptyTable));
        assertNull(UpgradeConvertInfoHandler.getUpDirPath(theEmptyTable));
    }
}
