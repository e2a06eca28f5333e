/*
 * Tests the UpgradePackage conversion steps from revision 6100 to 9000 and from 9000 to 14100:
 * alone, chained and at node start. MoDataConverter.convert with one step returns false when the
 * step ran and true when it was postponed. With step class names it returns the names still
 * postponed after retrying. A step changes only UpgradePackage data at its from-revision, leaving
 * other MO types and newer data as they are. Any UpgradePackage below the from-revision postpones
 * the step.
 */
package se.elnolia.cello.su.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import org.junit.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoDataConverter;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.node.NodeMain;
import se.elnolia.cello.su.convert.base.ConverterStepBase;
import se.elnolia.cello.su.convert.base.UpgradeConvertMoClassAndStepInfoConstants;
import se.elnolia.cello.su.convert.step.UpgradePackage_6100_9000_Step;
import se.elnolia.cello.su.convert.step.UpgradePackage_9000_14100_Step;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;

public class UpgradePackageStepTest {

    /**
     * Builds UpgradePackage data at the given revision with a stepLabel, which every step must
     * keep unchanged.
     */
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
        MoData theCurrent = createUpgradePackage("4", 14100, "s");
        // Mixes two packages at 6100, a Slot at revision 1 and a package at 14100; only the two
        // 6100 packages may change.
        assertFalse(MoDataConverter.convert(new UpgradePackage_6100_9000_Step(), Arrays.asList(theFirst, theSecond, theOther, theCurrent)));

        assertEquals("step3", getString(theFirst, "stepLabel"));
        assertEquals("", getString(theSecond, "stepLabel"));
        // The added attributes take fixed defaults: suCompatibilityIndex 1, PreviousState -1,
        // IsMergeOfUCF_Successfull true, previousJavaHeapSize -1, an empty SU_LMs list and an
        // empty SU_LogicName, also on a package whose stepLabel is empty.
        assertEquals(Integer.valueOf(1), theSecond.getAttribute("suCompatibilityIndex"));
        assertEquals(Integer.valueOf(-1), theFirst.getAttribute("PreviousState"));
        assertEquals(Boolean.TRUE, theFirst.getAttribute("IsMergeOfUCF_Successfull"));
        assertEquals(Long.valueOf(-1), theFirst.getAttribute("previousJavaHeapSize"));
        assertEquals(new LinkedList(), theFirst.getAttribute("SU_LMs"));
        assertEquals("", getString(theFirst, "SU_LogicName"));
        assertEquals(9000, theFirst.getRevision());
        assertEquals(9000, theSecond.getRevision());
        // The Slot and the 14100 package keep their revisions and gain no attributes.
        assertNull(theOther.getAttribute("suCompatibilityIndex"));
        assertEquals(1, theOther.getRevision());
        assertEquals(14100, theCurrent.getRevision());
        assertNull(theCurrent.getAttribute("suCompatibilityIndex"));

        // A 5000 package beside data at 9000 must postpone the 6100 to 9000 step.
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

        // A 6100 package beside data at 14100 must postpone the 9000 to 14100 step.
        assertPostponed(new UpgradePackage_9000_14100_Step(), createUpgradePackage("2", 6100, "s"));
    }

    @Test
    public void aPostponedStepRunsAgainAfterTheOthers() throws Exception {
        MoData theUp = createUpgradePackage("1", 6100, "step1");
        String[] theSteps = UpgradeConvertMoClassAndStepInfoConstants.getSuConvertStepClassNames();
        Collections.reverse(Arrays.asList(theSteps));
        assertTrue(MoDataConverter.convert(theSteps, Arrays.asList(theUp)).isEmpty());
        assertEquals(14100, theUp.getRevision());
        assertEquals(Integer.valueOf(1), theUp.getAttribute("suCompatibilityIndex"));
        assertEquals(Integer.valueOf(-1), theUp.getAttribute("NSI_ElementPresent"));

        MoData theOldUp = createUpgradePackage("2", 5000, "s");
        // Data at 5000 is below every step, so all names come back postponed, in the order given,
        // and the revision is unchanged.
        assertEquals(Arrays.asList(theSteps), MoDataConverter.convert(theSteps, Arrays.asList(theOldUp)));
        assertEquals(5000, theOldUp.getRevision());
    }

    @Test
    public void theNodeConvertsStoredUpgradePackagesOfAnOlderRevisionAtItsStart() throws Exception {
        // Writes a mo-tree file of two UpgradePackages at 6100, each as class name, type,
        // distinguished name, attributes and revision, into target/nodes/convert. node.home then
        // points the node there before it boots.
        File theHome = new File("target/nodes/convert");
        theHome.mkdirs();
        Vector theMos = new Vector();
        for (int i = 1; i <= 2; i++) {
            Hashtable theAttributes = new Hashtable();
            theAttributes.put("stepLabel", "step" + i);
            theMos.add(new Object[] {UpgradePackageMoImpl.class.getName(), "UpgradePackage", "SwManagement=1,UpgradePackage=up" + i, theAttributes, Integer.valueOf(6100)});
        }
        ObjectOutputStream theOutput = new ObjectOutputStream(new FileOutputStream(new File(theHome, "mo-tree")));
        theOutput.writeObject(theMos);
        theOutput.close();
        System.setProperty("node.home", theHome.getPath());
        // After boot both packages keep their stepLabel and carry attributes from both steps, so
        // the stored 6100 data passed through the whole chain.
        NodeMain.boot();
        for (int i = 1; i <= 2; i++) {
            ManagedObject theUp = MoRepository.instance().lookup("SwManagement=1,UpgradePackage=up" + i);
            assertEquals("step" + i, theUp.getAttribute("stepLabel"));
            assertEquals(Integer.valueOf(1), theUp.getAttribute("suCompatibilityIndex"));
            assertEquals("", theUp.getAttribute("ucfChecksum"));
        }
    }

    // Data below the step's from-revision (beside data at it) postpones the step: nothing queued or changed.
    private static void assertPostponed(ConverterStepBase aStep, MoData anOldUp) throws Exception {
        // The current package is at the step's to-revision, so the step does not touch it; only
        // anOldUp can cause the postponement.
        MoData theCurrentUp = createUpgradePackage("9", aStep.getToRevision().intValue(), "s");
        Collection theMoDatas = Arrays.asList(theCurrentUp, anOldUp);
        assertTrue(MoDataConverter.convert(aStep, theMoDatas));
        assertTrue(aStep.getConverterActions().isEmpty());
        // Checking both attributes covers either step, since one step adds suCompatibilityIndex
        // and the other adds ucfChecksum.
        assertNull(anOldUp.getAttribute("ucfChecksum"));
        assertNull(anOldUp.getAttribute("suCompatibilityIndex"));
        assertEquals(aStep.getToRevision().intValue(), theCurrentUp.getRevision());
    }
}
