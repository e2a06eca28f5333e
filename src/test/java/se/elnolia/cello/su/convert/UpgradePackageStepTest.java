package se.elnolia.cello.su.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;

import org.junit.Test;

import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoDataConverter;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.su.convert.base.ConverterStepBase;
import se.elnolia.cello.su.convert.step.UpgradePackage_6100_9000_Step;
import se.elnolia.cello.su.convert.step.UpgradePackage_9000_14100_Step;

public class UpgradePackageStepTest {

    private static MoData createUpgradePackage(String anId, int aRevision, String aStepLabel) {
        MoData theMoData = new MoData("UpgradePackage", "SwManagement=1,UpgradePackage=" + anId, aRevision);
        theMoData.setAttribute("stepLabel", new StringAttribute(aStepLabel));
        return theMoData;
    }

    private static String getString(MoData aMoData, String aName) {
        return ((StringAttribute) aMoData.getAttribute(aName)).getValue(null);
    }

    @Test
    public void step6100To9000KeepsStepLabelsAndAddsTheNewAttributes() throws Exception {
        MoData theFirst = createUpgradePackage("1", 6100, "step3");
        MoData theSecond = createUpgradePackage("2", 6100, "");
        MoData theOther = new MoData("Slot", "Equipment=1,Subrack=1,Slot=3", 1);
        assertFalse(MoDataConverter.convert(new UpgradePackage_6100_9000_Step(), Arrays.asList(theFirst, theSecond, theOther)));

        assertEquals("step3", getString(theFirst, "stepLabel"));
        assertEquals("", getString(theSecond, "stepLabel"));
        assertEquals(Integer.valueOf(1), theSecond.getAttribute("suCompatibilityIndex"));
        assertEquals(Integer.valueOf(-1), theFirst.getAttribute("PreviousState"));
        assertEquals(Boolean.TRUE, theFirst.getAttribute("IsMergeOfUCF_Successfull"));
        assertEquals(Long.valueOf(-1), theFirst.getAttribute("previousJavaHeapSize"));
        assertEquals(new LinkedList(), theFirst.getAttribute("SU_LMs"));
        assertEquals("", getString(theFirst, "SU_LogicName"));
        assertEquals(9000, theFirst.getRevision());
        assertEquals(9000, theSecond.getRevision());
        assertNull(theOther.getAttribute("suCompatibilityIndex"));
        assertEquals(1, theOther.getRevision());

        assertPostponed(new UpgradePackage_6100_9000_Step(), createUpgradePackage("3", 5000, "s"));
    }

    @Test
    public void step9000To14100AddsTheChecksums() throws Exception {
        MoData theUp = createUpgradePackage("1", 9000, "step1");
        assertFalse(MoDataConverter.convert(new UpgradePackage_9000_14100_Step(), Arrays.asList(theUp)));
        assertEquals("", getString(theUp, "origUcfChecksum"));
        assertEquals("", getString(theUp, "ucfChecksum"));
        assertEquals(Integer.valueOf(-1), theUp.getAttribute("NSI_ElementPresent"));
        assertEquals(14100, theUp.getRevision());

        assertPostponed(new UpgradePackage_9000_14100_Step(), createUpgradePackage("2", 6100, "s"));
    }

    // Data below the step's from-revision (beside data at it) postpones the step: nothing queued or changed.
    private static void assertPostponed(ConverterStepBase aStep, MoData anOldUp) throws Exception {
        MoData theCurrentUp = createUpgradePackage("9", aStep.getToRevision().intValue(), "s");
        Collection theMoDatas = Arrays.asList(theCurrentUp, anOldUp);
        assertTrue(MoDataConverter.convert(aStep, theMoDatas));
        assertTrue(aStep.getConverterActions().isEmpty());
        assertNull(anOldUp.getAttribute("ucfChecksum"));
        assertNull(anOldUp.getAttribute("suCompatibilityIndex"));
        assertEquals(aStep.getToRevision().intValue(), theCurrentUp.getRevision());
    }
}
