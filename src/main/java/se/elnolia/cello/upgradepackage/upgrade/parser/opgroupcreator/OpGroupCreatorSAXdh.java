package se.elnolia.cello.upgradepackage.upgrade.parser.opgroupcreator;

import java.util.Arrays;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.UpgradePackageUpgrader;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.upgrade.step.OpGroup;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade.RebootJvmUpgradeOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootnodeupgrade.RebootNodeUpgradeOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.UnlockAndWaitOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.WaitForLockedOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.WaitOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootprogramupgrade.RebootProgramUpgradeOp;
import se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade.SoftPiuUpgradeOp;
import se.elnolia.cello.upgradepackage.upgrade.step.trigger.TriggerOp;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;

/**
 * The SAX document handler that reads the upgrade sequence of an upgrade case in an
 * upgrade control file, finds the step after the given step label (the first step when
 * none is given), creates the operations of that step and hands them to
 * UpgradeCoordinator.parseSequenceCallback; when no step is left it hands over the
 * end-of-sequence label. A step with no label is labelled by its number in the sequence.
 * The PIUs of a FindPiu are found when the step is read: those in the slots of the
 * SwAllocations of its matchRepertoireName, those in the slots whose upgradeGroupType is
 * its upgradeGroupTypeName, or all.
 */
public class OpGroupCreatorSAXdh extends HandlerBase {

    /** The step label handed over when the sequence has no step left. */
    public static final String END_OF_SEQUENCE = "e_ndo_fseq_uence";

    /** The startup delay of a restarted PIU, in seconds. */
    private static final int PIU_STARTUP_DELAY = 1;

    /** The step operation elements, each read with its sub-elements into one operation. */
    private static final Vector STEP_OPERATIONS = new Vector(Arrays.asList(new String[] {"RebootProgramUpgrade",
            "RebootNodeUpgrade", "RebootPiuUpgrade", "RebootJvmUpgrade", "SoftPiuUpgrade"}));

    /**
     * These are set once by the constructor. mySequenceLabel must not be null, since startElement
     * calls equals on it.
     */
    private String myProductNumber;
    private String myProductRevision;
    private String myStepLabel;
    private String mySequenceLabel;
    private UpgradePackageMoImpl myUpgradePackageMo;
    private UpgradePackageUpgrader myUpgradePackageUpgrader;
    private AttributePiusUpgradeInformationHandlerInterface myPiusUpgradeInformationHandler;
    private InstalledTypeOfUP myInstalledTypeOfUP;
    private String myCaseIdentifier;

    /** The repertoires of the package. */
    private Vector myRepertoireNames = new Vector();
    /**
     * mySequenceFound stays true once the wanted sequence has been seen. myInSequence is true only
     * between that sequence's start and end tags.
     */
    private boolean mySequenceFound = false;
    private boolean myInSequence = false;
    /** True once the step of the given step label has been read. */
    private boolean myAfterGivenStep;
    private int myStepNumber = 0;
    /** The label of the step read, or null while none is. */
    private String myFoundStepLabel = null;
    private boolean myInFoundStep = false;
    /**
     * myOps collects the operations of the found step in document order. myOperation is the step
     * operation element being read, or null outside one.
     */
    private OpGroup myOps = new OpGroup();
    private String myOperation = null;
    private Vector myPIUs;
    private Vector myRunRepertoires;
    private Vector myRemoveRepertoires;
    private Vector myAddedJavaLMs;
    private Vector myRemovedJavaLMs;
    private boolean myStepContainsRebootProgramUpgrade = false;
    private boolean myStepContainsSoftPiuUpgrade = false;

    /**
     * @param aProductNumber String the product number of the package.
     * @param aProductRevision String the product revision of the package.
     * @param aStepLabel String the label of the last executed step.
     * @param aSequenceLabel String the label of the upgrade sequence.
     * @param anUpgradePackageMo UpgradePackageMoImpl the package upgraded to.
     * @param anUpgradePackageUpgrader UpgradePackageUpgrader the upgrader of the package.
     * @param aPiusUpgradeInformationHandler AttributePiusUpgradeInformationHandlerInterface the handler of the PIUs upgrade information.
     * @param anInstalledTypeOfUP InstalledTypeOfUP the type the package was installed as.
     * @param aCaseIdentifier String the identifier of the upgrade case.
     */
    public OpGroupCreatorSAXdh(String aProductNumber, String aProductRevision, String aStepLabel,
                               String aSequenceLabel, UpgradePackageMoImpl anUpgradePackageMo,
                               UpgradePackageUpgrader anUpgradePackageUpgrader,
                               AttributePiusUpgradeInformationHandlerInterface aPiusUpgradeInformationHandler,
                               InstalledTypeOfUP anInstalledTypeOfUP, String aCaseIdentifier) {
        myProductNumber = aProductNumber;
        myProductRevision = aProductRevision;
        myStepLabel = aStepLabel;
        mySequenceLabel = aSequenceLabel;
        myUpgradePackageMo = anUpgradePackageMo;
        myUpgradePackageUpgrader = anUpgradePackageUpgrader;
        myPiusUpgradeInformationHandler = aPiusUpgradeInformationHandler;
        myInstalledTypeOfUP = anInstalledTypeOfUP;
        myCaseIdentifier = aCaseIdentifier;
    }

    /**
     * Starts the reading of the upgrade control file.
     *
     * @exception SAXException when the file can't be read.
     */
    public void startDocument() throws SAXException {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "startDocument()", "myStepLabel: " + myStepLabel + "\n\tmySequenceLabel: "
                        + mySequenceLabel + "\n\tmyCaseIdentifier: " + myCaseIdentifier + "\n\tmyProductNumber: "
                        + myProductNumber + "\n\tmyProductRevision: " + myProductRevision + "\n\tmyInstalledTypeOfUP: " + myInstalledTypeOfUP);
        // A null or empty step label means no step has run yet, so the first step of the sequence
        // is the one read.
        myAfterGivenStep = myStepLabel == null || myStepLabel.length() == 0;
    }

    /**
     * Reads an element: the repertoires of the package, the sequence, its steps and the
     * operations of the step to be executed.
     *
     * @exception SAXException when the element can't be read.
     */
    public void startElement(String aName, AttributeList anAttributes) throws SAXException {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "startElement(String aName, AttributeList anAttributes)",
                        "aName: " + aName + "\n\tanAttributes: " + anAttributes);
        // Repertoires are collected from anywhere outside the wanted sequence, other sequences
        // included, and every RebootProgramUpgradeOp gets them.
        if (aName.equals("Repertoire") && !myInSequence) {
            myRepertoireNames.add(anAttributes.getValue("name"));
        } else if (aName.equals("UpgradeSequence")) {
            // Each UpgradeSequence start tag resets myInSequence, so only the sequence whose label
            // equals mySequenceLabel is read. A missing label attribute never matches.
            myInSequence = mySequenceLabel.equals(anAttributes.getValue("label"));
            mySequenceFound |= myInSequence;
        } else if (!myInSequence) {
            return;
        } else if (aName.equals("FindPiuToTolerate")) {
            // This switches error tolerance on wherever the element appears in the wanted
            // sequence, including steps that are not read.
            myUpgradePackageUpgrader.setTolerateErrors(true);
        } else if (aName.equals("Step")) {
            // The step number counts every step, labelled or not. For example, an unlabelled step
            // after two others is named "3".
            String theLabel = anAttributes.getValue("label") == null ? String.valueOf(myStepNumber + 1)
                    : anAttributes.getValue("label");
            myStepNumber++;
            // Only the first step after the given one is read. Once myFoundStepLabel is set, later
            // steps are not taken, and the given step itself is never read.
            if (myAfterGivenStep && myFoundStepLabel == null) {
                myFoundStepLabel = theLabel;
                myInFoundStep = true;
            } else if (theLabel.equals(myStepLabel)) {
                myAfterGivenStep = true;
            }
        } else if (myInFoundStep) {
            readOperation(aName, anAttributes);
        }
    }

    /**
     * Reads one element of the found step. FindPiu, RunPrograms, RemovePrograms, AddJavaLM and
     * RemoveJavaLM must lie inside a step operation element, because its start tag creates the
     * vectors they fill. A Java load module is kept as productNumber_revision, so P and R1 give
     * "P_R1".
     */
    private void readOperation(String aName, AttributeList anAttributes) {
        if (STEP_OPERATIONS.contains(aName)) {
            myOperation = aName;
            myPIUs = new Vector();
            myRunRepertoires = new Vector();
            myRemoveRepertoires = new Vector();
            myAddedJavaLMs = new Vector();
            myRemovedJavaLMs = new Vector();
        } else if (aName.equals("FindPiu")) {
            findPIUs(anAttributes.getValue("matchRepertoireName"), anAttributes.getValue("upgradeGroupTypeName"));
        } else if (aName.equals("RunPrograms")) {
            myRunRepertoires.add(anAttributes.getValue("repertoireName"));
        } else if (aName.equals("RemovePrograms")) {
            myRemoveRepertoires.add(anAttributes.getValue("repertoireName"));
        } else if (aName.equals("AddJavaLM") || aName.equals("RemoveJavaLM")) {
            (aName.equals("AddJavaLM") ? myAddedJavaLMs : myRemovedJavaLMs)
                    .add(anAttributes.getValue("productNumber") + "_" + anAttributes.getValue("revision"));
        } else if (aName.equals("Trigger")) {
            // A Trigger is added at its start tag. A Trigger inside a step operation element
            // therefore runs before that operation, which is added only at its end tag.
            myOps.add(new TriggerOp(anAttributes.getValue("name")));
        } else if (myOperation == null) {
            // Unknown elements inside a step operation element are passed over without a log.
            Trace.info(getClass(), "startElement(String aName, AttributeList anAttributes)", "The step operation " + aName
                       + " of step " + myFoundStepLabel + " is not executed by this node (ignored).");
        }
    }

    /**
     * Ends an element: an operation read is added to the step's operations.
     */
    public void endElement(String aName) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "endElement(String aName)", "aName: " + aName);
        if (aName.equals("UpgradeSequence")) {
            myInSequence = false;
        } else if (aName.equals("Step")) {
            // Leaving the found step ends the reading of operations. No later step is taken, since
            // myFoundStepLabel stays set.
            myInFoundStep = false;
        } else if (myInFoundStep && aName.equals(myOperation)) {
            myOps.add(createOperation());
            myOperation = null;
        }
    }

    /**
     * Builds the operation from the collected vectors. The two flags record which kinds the step
     * holds, for parseSequenceCallback.
     */
    private ExecutableOp createOperation() {
        if (myOperation.equals("RebootProgramUpgrade")) {
            myStepContainsRebootProgramUpgrade = true;
            return new RebootProgramUpgradeOp(myPIUs, myRunRepertoires, myRemoveRepertoires, myRepertoireNames);
        } else if (myOperation.equals("RebootNodeUpgrade")) {
            return new RebootNodeUpgradeOp(myUpgradePackageMo, myFoundStepLabel, myUpgradePackageUpgrader);
        } else if (myOperation.equals("RebootJvmUpgrade")) {
            return new RebootJvmUpgradeOp(myUpgradePackageMo, myAddedJavaLMs, myRemovedJavaLMs, PIU_STARTUP_DELAY,
                                          myPiusUpgradeInformationHandler);
        } else if (myOperation.equals("SoftPiuUpgrade")) {
            myStepContainsSoftPiuUpgrade = true;
            return new SoftPiuUpgradeOp(myPIUs, myPiusUpgradeInformationHandler);
        }
        // What remains of STEP_OPERATIONS is RebootPiuUpgrade: wait until the PIUs are locked,
        // wait the startup delay, then unlock. The PIUs counted as already locked are taken from
        // their administrative state when the step is read, not when it runs.
        Vector theLockedPIUs = new Vector();
        for (int i = 0; i < myPIUs.size(); i++) {
            if (WaitForLockedOp.LOCKED.equals(((ManagedObject)myPIUs.elementAt(i)).getAttribute(WaitForLockedOp.ADMINISTRATIVE_STATE)))
                theLockedPIUs.add(myPIUs.elementAt(i));
        }
        OpGroup theRestart = new OpGroup();
        theRestart.add(new WaitForLockedOp(myPIUs, myPiusUpgradeInformationHandler));
        theRestart.add(new WaitOp(PIU_STARTUP_DELAY, true));
        theRestart.add(new UnlockAndWaitOp(myPIUs, theLockedPIUs, new Vector(), true));
        return theRestart;
    }

    /**
     * Adds to myPIUs each PlugInUnit whose parent slot passes both filters. A null filter passes
     * every slot, so a FindPiu with neither attribute takes all PIUs. A PIU found by several
     * FindPiu elements is kept only once.
     */
    private void findPIUs(String aRepertoireName, String anUpgradeGroupTypeName) {
        for (MoIterator thePius = MoRepository.instance().lookupType("PlugInUnit"); thePius.hasMoreElements();) {
            ManagedObject thePiu = thePius.nextMo();
            ManagedObject theSlot = thePiu.getParent();
            if ((aRepertoireName == null || isRepertoireOfSlot(aRepertoireName, theSlot))
                && (anUpgradeGroupTypeName == null || anUpgradeGroupTypeName.equals(theSlot.getAttribute("upgradeGroupType")))
                && !myPIUs.contains(thePiu))
                myPIUs.add(thePiu);
        }
    }

    private static boolean isRepertoireOfSlot(String aRepertoireName, ManagedObject aSlot) {
        for (MoIterator theAllocations = MoRepository.instance().lookupType("SwAllocation"); theAllocations.hasMoreElements();) {
            ManagedObject theAllocation = theAllocations.nextMo();
            // Both lists are ';'-separated and their entries are compared whole. For example,
            // "SwManagement=1,Repertoire=A;SwManagement=1,Repertoire=B" matches the name B.
            // String.valueOf keeps a missing attribute from throwing.
            if (Arrays.asList(String.valueOf(theAllocation.getAttribute("slotList")).split(";")).contains(aSlot.getLocalDistinguishedName())
                && Arrays.asList(String.valueOf(theAllocation.getAttribute("repertoireList")).split(";"))
                        .contains("SwManagement=1,Repertoire=" + aRepertoireName))
                return true;
        }
        return false;
    }

    /**
     * Hands the step read, or the end of the sequence, to the UpgradeCoordinator.
     *
     * @exception SAXException when the sequence or the given step is not in the file.
     */
    public void endDocument() throws SAXException {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "endDocument()");
        // Fails when the wanted sequence is absent, or when a given step label never matched a
        // step in it.
        if (!mySequenceFound || !myAfterGivenStep)
            throw new SAXException("The upgrade control file has no " + (mySequenceFound ? "step " + myStepLabel + " in the " : "")
                                   + "upgrade sequence " + mySequenceLabel + ".");
        // When the given step was the last one, no step is found, and null operations are handed
        // over with END_OF_SEQUENCE.
        UpgradeCoordinator.instance().parseSequenceCallback(myFoundStepLabel == null ? null : myOps,
                myFoundStepLabel == null ? END_OF_SEQUENCE : myFoundStepLabel,
                myStepContainsRebootProgramUpgrade, myStepContainsSoftPiuUpgrade);
    }
}
