package se.elnolia.cello.upgradepackage.main;

import java.util.Arrays;
import java.util.EventObject;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.su.extsuif.configurationversion.service.ServiceSubType;
import se.elnolia.cello.sudom.parser.dom.MainElementName;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.sudom.parser.dom.repertoire.LoadModule;
import se.elnolia.cello.sudom.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.sudom.proxy.UCF_ParserFacade;
import se.elnolia.cello.sudom.util.datacontainer.BasedOnContainer;
import se.elnolia.cello.sudom.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.create.BaseUP_Data;
import se.elnolia.cello.upgradepackage.create.UpgradePackageCreateAttributeData;
import se.elnolia.cello.upgradepackage.create.UpgradePackageShadowData;
import se.elnolia.cello.upgradepackage.delete.DeleteRequestEvent;
import se.elnolia.cello.upgradepackage.delete.UpgradePackageDeleter;
import se.elnolia.cello.upgradepackage.install.CancelInstallRequestException;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRequestEvent;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoRequestEvent;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.ReadSupportedUpgradeTypesStatusService;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.ReadSupportedUpgradeTypesStatusServiceException;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusRequestEvent;
import se.elnolia.cello.upgradepackage.shrink.ShrinkRequestEvent;
import se.elnolia.cello.upgradepackage.update.event.UpdateRequestEvent;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.TypeOfUpgrade;
import se.elnolia.cello.sudom.proxy.repertoire.RepertoireProxyInterface;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;
import se.elnolia.cello.configurationversion.main.ConfigurationVersionMoImpl;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.su.oneclickupgrade.OneClickUpgradeController;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageHandlerException;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageUtil;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.SequenceInformation;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandler;
import se.elnolia.cello.upgradepackage.trace.UpgradeTraceHandler;
import se.elnolia.cello.su.convert.step.SU_TriggerHandler;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.event.UpgradeRequestEvent;

/**
 * The UpgradePackage MO: the attributes it was created with, the product data read
 * from its upgrade control file (UCF), its state, and the actions an operator calls.
 * Each action busy-marks the SU logic, hands the request to the UpgradeCoordinator,
 * and frees the mark when the coordinator reports the request finished.
 */
public class UpgradePackageMoImpl extends ManagedObject implements UpgradePackageMoExtended, ControllerClientInterface, UpgradeClientInterface {

    /** The newest MO data revision that the converter steps know. */
    private static final int MO_DATA_REVISION = 14100;

    /** State: created, load modules not installed. */
    public static final String NOT_INSTALLED = "NOT_INSTALLED";

    /** State: the installation is executing. */
    public static final String INSTALL_EXECUTING = "INSTALL_EXECUTING";

    /** State: all load modules are installed. */
    public static final String INSTALL_COMPLETED = "INSTALL_COMPLETED";

    /** State: the upgrade is executing. */
    public static final String UPGRADE_EXECUTING = "UPGRADE_EXECUTING";

    /** State: the upgrade waits for the operator's confirm. */
    public static final String AWAITING_CONFIRM = "AWAITING_CONFIRM";

    /** State: the package is the node's active one. */
    public static final String UPGRADE_COMPLETED = "UPGRADE_COMPLETED";

    /** The service sub type that this MO's busy mark holds, or null when it holds none. */
    private ServiceSubType myBusyMarkSubType = null;

    /** True from an install request until the coordinator has handed it to an installer. */
    private boolean myIsInstallRequestWaiting = false;

    /**
     * Creates the MO under the parent with the attributes of the create request.
     */
    public UpgradePackageMoImpl(ManagedObject aParent, String anIdentity, UpgradePackageCreateAttributeData anAttributes) {
        // The state is set directly, so PreviousState stays unset and getPreviousState gives 0,
        // the NOT_INSTALLED number.
        super(aParent, "UpgradePackage", anIdentity);
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "UpgradePackageMoImpl(ManagedObject aParent, String anIdentity, UpgradePackageCreateAttributeData anAttributes)",
                    "anIdentity: " + anIdentity + anAttributes);
        }
        setAttribute("userLabel", anAttributes.userLabel);
        setAttribute("ftpServerIpAddress", anAttributes.ftpServerIP_Address);
        setAttribute("upFilePathOnFtpServer", anAttributes.ucfPathOnFtpServer);
        setAttribute("user", anAttributes.userIdentifier);
        setAttribute("password", anAttributes.userPassword);
        setAttribute("sendEvents", Integer.valueOf(anAttributes.sendEvents));
        setAttribute("maxTimeBetweenUpgradeEvents", Integer.valueOf(anAttributes.maxTimeBetweenUpgradeEvents));
        setAttribute("isOneClickUpgrade", Boolean.valueOf(anAttributes.isOneClickUpgrade));
        setAttribute("state", NOT_INSTALLED);
    }

    /**
     * Creates the MO that the node rebuilds at its start; the node sets its stored attributes.
     */
    public UpgradePackageMoImpl(ManagedObject aParent, String anIdentity) {
        // No attribute is set here, state included; until the node sets them, getters return null
        // and getPreviousState gives -1.
        super(aParent, "UpgradePackage", anIdentity);
    }

    /**
     * Creates the shadow MO of a package stored on the node with no MO: the attributes and the
     * base package data given, and the product data, UCF and based-on packages of the shadow data.
     */
    public static UpgradePackageMoImpl create(ManagedObject aParent, String anIdentity, UpgradePackageShadowData aShadowData,
            UpgradePackageCreateAttributeData anAttributes, BaseUP_Data aBaseUP_Data, Coordinator aContext) {
        if (Trace.valid(UpgradePackageMoImpl.class, 20)) {
            Trace.debug(UpgradePackageMoImpl.class, 20, "create(ManagedObject aParent, String anIdentity, UpgradePackageShadowData aShadowData, "
                    + "UpgradePackageCreateAttributeData anAttributes, BaseUP_Data aBaseUP_Data, Coordinator aContext)", "anIdentity: " + anIdentity);
        }
        // The MO starts NOT_INSTALLED from the constructor; the lines below add product, base
        // package and based-on data.
        UpgradePackageMoImpl theMo = new UpgradePackageMoImpl(aParent, anIdentity, anAttributes);
        ProductDataContainer theProductData = aShadowData.getProductData();
        theMo.setProductData(theProductData.getNumber(), theProductData.getRevision(), theProductData.getName(),
                aShadowData.getUpgradeControlFile().getPath());
        theMo.setAttribute("baseProductNumber", aBaseUP_Data.baseProductNumber);
        theMo.setAttribute("baseProductRevision", aBaseUP_Data.baseProductRevision);
        theMo.setAttribute("baseProductName", aBaseUP_Data.baseProductName);
        theMo.setAttribute("baseUpgradeControlFilePath", aBaseUP_Data.baseUpgradeControlFilePath);
        theMo.setBasedOnUpgradePackages(aShadowData.getBasedOns(), aContext);
        return theMo;
    }

    /**
     * Sets the packages that this one is based on, "number_revision" each.
     */
    public void setBasedOnUpgradePackages(BasedOnContainer[] theBasedOns, Coordinator aContext) {
        // A null array is taken as empty, giving an empty attribute. A based-on package with
        // number "A1" and revision "R2" gives "A1_R2".
        String[] theProducts = new String[theBasedOns == null ? 0 : theBasedOns.length];
        for (int i = 0; i < theProducts.length; i++) {
            theProducts[i] = theBasedOns[i].getProductData().getNumber() + "_" + theBasedOns[i].getProductData().getRevision();
        }
        setAttribute("basedOnUpgradePackages", theProducts);
    }

    /**
     * The type of the package, from the BasedOn elements of its UCF.
     *
     * @exception MoAccessException when the UCF can't be read.
     */
    public String getTypeOfUpgradePackage(Coordinator aContext) throws MoAccessException {
        return typeOfUpgradePackage(parseUcf(MainElementName.BasedOn, aContext).getBasedOnContainers());
    }

    /**
     * The type of a package based on the packages: Delta when it is based on any, else Full.
     */
    public static String typeOfUpgradePackage(BasedOnContainer[] theBasedOns) {
        // Null and an empty array both give Full.
        return theBasedOns != null && theBasedOns.length > 0 ? "Delta" : "Full";
    }

    /**
     * The load modules (ProductNumberAndRevision) that the repertoires of the package's UCF
     * list, each once, in file order.
     *
     * @exception MoAccessException when the UCF can't be read.
     */
    public Vector getLoadModules(Coordinator aContext) throws MoAccessException {
        return loadModules(parseUcf(MainElementName.Repertoire, aContext));
    }

    /**
     * The load modules (ProductNumberAndRevision) that the repertoires of the UCF list, each
     * once, in file order.
     */
    public static Vector loadModules(DocumentObjectProxyInterface aDocument) {
        if (Trace.valid(UpgradePackageMoImpl.class, 20)) {
            Trace.debug(UpgradePackageMoImpl.class, 20, "loadModules(DocumentObjectProxyInterface aDocument)", "aDocument: " + aDocument);
        }
        Vector theLoadModules = new Vector();
        // Vector.contains uses the equals of ProductNumberAndRevision: a module listed in
        // repertoires [A,B] and [B,C] gives [A,B,C], the first place kept.
        for (Iterator theRepertoires = aDocument.getRepertoiresProxyInterface()
                .getRepertoireProxyInterfaces().iterator(); theRepertoires.hasNext();) {
            for (Iterator theElements = ((RepertoireProxyInterface) theRepertoires.next()).getAllLoadModuleInformations().iterator();
                    theElements.hasNext();) {
                ProductNumberAndRevision theLoadModule = ((LoadModule) theElements.next()).getProductNumberAndRevision();
                if (!theLoadModules.contains(theLoadModule)) {
                    theLoadModules.add(theLoadModule);
                }
            }
        }
        return theLoadModules;
    }

    /**
     * The main element of the package's UCF, parsed through the UCF_ParserFacade.
     *
     * @exception MoAccessException when the UCF can't be read.
     */
    public DocumentObjectProxyInterface parseUcf(MainElementName aMainElementName, Coordinator aContext) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "parseUcf(MainElementName aMainElementName, Coordinator aContext)", "aMainElementName: " + aMainElementName);
        }
        // Every exception of the parse, checked or not, comes out as MoAccessException, so callers
        // handle one type.
        try {
            return UCF_ParserFacade.parseMainElement(getDocumentNumber(aContext), getDocumentRevision(aContext),
                    SuLib.getNodeFile(getUpgradeControlFilePath(aContext)).getPath(), aMainElementName.getValue());
        } catch (Exception e) {
            throw new MoAccessException("The upgrade control file of " + this + " could not be read: " + e.getMessage());
        }
    }

    /**
     * Deletes the package: the load modules that no other package uses, and its UCF and
     * load-module checksum list when no other package has that UCF, are removed from the node,
     * then the MO. Refused while another client holds the SU, and for the active package.
     */
    public void delete(Coordinator aContext) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "delete(Coordinator aContext)");
        }
        // Checked before the busy mark, so a refused delete takes no mark.
        checkNotActive(aContext);
        busyMark(ServiceSubType.none);
        try {
            // The MO is deleted only after the deleter returns; if it throws, the MO stays and the
            // finally still frees the mark.
            UpgradePackageDeleter.deleteRequest(getDeleteRequestEvent(aContext));
            delete();
        } finally {
            freeMark();
        }
    }

    /**
     * The delete request of the package, with its states.
     */
    public DeleteRequestEvent getDeleteRequestEvent(Coordinator aContext) {
        // The number and revision are passed both apart and joined as "number_revision".
        return new DeleteRequestEvent(this, getLocalDistinguishedName(),
                getDocumentNumber(aContext) + "_" + getDocumentRevision(aContext), getDocumentNumber(aContext),
                getDocumentRevision(aContext), getUpgradeControlFilePath(aContext), (String) getAttribute("upFilePathOnFtpServer"),
                this, -1, getPreviousState(aContext), getCurrentState(aContext), -1, new String[0], -1);
    }

    /**
     * The MO data revision of this class, read by the converter.
     */
    public static Integer getMoDataRevision() {
        // A new Integer box is returned each call; compare it with equals, not ==.
        return Integer.valueOf(MO_DATA_REVISION);
    }

    /**
     * Sets the product data read from the package's UCF, and the UCF's path on the node.
     */
    public void setProductData(String aProductNumber, String aProductRevision, String aProductName, String anUpgradeControlFilePath) {
        setAttribute("productNumber", aProductNumber);
        setAttribute("productRevision", aProductRevision);
        setAttribute("productName", aProductName);
        setAttribute("upgradeControlFilePath", anUpgradeControlFilePath);
    }

    /**
     * The product number of the package.
     */
    public String getDocumentNumber(Coordinator aContext) {
        // The context is not read; the Opt getters below pass null for that reason.
        return (String) getAttribute("productNumber");
    }

    /**
     * The product revision of the package.
     */
    public String getDocumentRevision(Coordinator aContext) {
        return (String) getAttribute("productRevision");
    }

    public String getDocumentNumberOpt() {
        return getDocumentNumber(null);
    }

    public String getDocumentRevisionOpt() {
        return getDocumentRevision(null);
    }

    /**
     * The product number of the package.
     */
    public String getUpgradePackageProductNumber() {
        return getDocumentNumber(null);
    }

    /**
     * The product revision of the package.
     */
    public String getUpgradePackageProductRevision() {
        return getDocumentRevision(null);
    }

    /**
     * The path of the package's UCF on the node.
     */
    public String getUpgradeControlFilePath(Coordinator aContext) {
        return (String) getAttribute("upgradeControlFilePath");
    }

    /**
     * The state of the package.
     */
    public String getState() {
        return (String) getAttribute("state");
    }

    /**
     * The state of the package as a number, numbered as in getPreviousState.
     */
    public int getCurrentState(Coordinator aContext) {
        return number(getState());
    }

    /**
     * Sets the state of the package.
     */
    public void setState(String aState) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setState(String aState)", "aState: " + aState);
        }
        // PreviousState is written only on a real change; setting the same state again keeps it.
        // INSTALL_COMPLETED to UPGRADE_EXECUTING stores 2. A null aState throws
        // NullPointerException here.
        if (!aState.equals(getState())) {
            // Back at NOT_INSTALLED (a cancelled or failed install) the package has no previous state.
            setAttribute("PreviousState", Integer.valueOf(NOT_INSTALLED.equals(aState) ? -1 : number(getState())));
        }
        setAttribute("state", aState);
    }

    /**
     * True when an SU CV was created for the PIU upgrade of this package.
     */
    public boolean getIsSU_CV_ForPiuUpgradeCreated() {
        // Unset and non-Boolean values both give false.
        return Boolean.TRUE.equals(getAttribute("isSU_CV_ForPiuUpgradeCreated"));
    }

    /**
     * Installs the package's load modules on the node. The install runs after the call
     * returns; its progress is the attribute installProgressInformation and its end the
     * state. A one-click upgrade has the SU marked already and marks nothing.
     */
    public void actionNonBlockingInstall(Coordinator aContext, boolean anIsOneClickUpgrade) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "actionNonBlockingInstall(Coordinator aContext, boolean anIsOneClickUpgrade)",
                    "anIsOneClickUpgrade: " + anIsOneClickUpgrade);
        }
        // A one-click upgrade takes no mark here, so freeMark later frees nothing for this MO.
        if (!anIsOneClickUpgrade) {
            busyMark(ServiceSubType.install);
        }
        // The state changes before the request, so a cancel or awaitInstallEnd that comes during
        // the request already sees INSTALL_EXECUTING.
        setState(INSTALL_EXECUTING);
        // Set before the request: if the coordinator calls installTaken within installRequest, the
        // flag is cleared rather than left true.
        myIsInstallRequestWaiting = true;
        UpgradeCoordinator.instance().installRequest(new InstallRequestEvent(this));
    }

    /**
     * The coordinator has handed the install request of this package to an installer, that a
     * cancel goes to.
     */
    public synchronized void installTaken() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "installTaken()");
        }
        // Wakes a cancel waiting in actionCancelInstall; it holds this MO's monitor, which the
        // wait gives up.
        myIsInstallRequestWaiting = false;
        notifyAll();
    }

    /**
     * Cancels the executing install of this package: it stops between two load modules,
     * removes those it installed, and the state goes back to NOT_INSTALLED.
     *
     * @exception CancelInstallRequestException when no install of this package is executing.
     */
    public void actionCancelInstall(Coordinator aContext) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "actionCancelInstall(Coordinator aContext)");
        }
        // Only an executing install can be cancelled; every other state is refused at once.
        if (!INSTALL_EXECUTING.equals(getState())) {
            throw new CancelInstallRequestException("No installation of " + this + " is executing.");
        }
        try {
            // The cancel waits until an installer has the request, so the coordinator can hand it
            // to that installer.
            synchronized (this) {
                // A loop, since wait can return without a notify.
                while (myIsInstallRequestWaiting) {
                    wait();
                }
            }
        } catch (InterruptedException e) {
            throw new CancelInstallRequestException("Interrupted while the install of " + this + " was handed to its installer.");
        }
        // No busy mark is taken: the install's own mark is still held until installEnded.
        UpgradeCoordinator.instance().cancelInstallRequest(new CancelInstallRequestEvent(this));
    }

    /**
     * Ends the install with the state: wakes a cancel that waits for the end, and frees
     * the busy mark.
     */
    public void installEnded(String aState) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "installEnded(String aState)", "aState: " + aState);
        }
        // State and notify under the monitor, so a waiter in awaitInstallEnd reads the new state
        // when it wakes.
        synchronized (this) {
            setState(aState);
            notifyAll();
        }
        // Outside the monitor, so the coordinator's freeMark runs without holding this MO's lock.
        finished();
    }

    /**
     * Waits until no install of this package is executing.
     *
     * @return String the state that the install ended in.
     */
    public synchronized String awaitInstallEnd() throws InterruptedException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "awaitInstallEnd()");
        }
        // Returns at once when no install is executing; the loop guards against wakeups that leave
        // the state unchanged.
        while (INSTALL_EXECUTING.equals(getState())) {
            wait();
        }
        return getState();
    }

    /**
     * Verifies that the package can upgrade the node; the result comes as progress
     * information.
     */
    public void actionVerifyUpgrade(Coordinator aContext) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "actionVerifyUpgrade(Coordinator aContext)");
        }
        // An unset installedTypeOfUP reaches InstalledTypeOfUP as 0, as getIntAttribute gives.
        busyMark(ServiceSubType.none);
        try {
            UpgradeCoordinator.instance().verifyRequest(this, new VerifyRequestEvent(this, this,
                    getDocumentNumber(aContext), getDocumentRevision(aContext), (String) getAttribute("productionDate"),
                    SuLib.getNodeFile(getUpgradeControlFilePath(aContext)).getPath(), InstalledTypeOfUP.getInstance(getIntAttribute("installedTypeOfUP"))));
        } finally {
            // The verify runs to its end within the call.
            freeMark();
        }
    }

    /**
     * Verifies that the package can upgrade the node with the type of upgrade (Upgrade,
     * RebootNodeUpgrade or Update); the result comes as progress information before the
     * call returns, and a rejection also as the action's error.
     */
    public void actionBlockingVerifyUpgrade(Coordinator aContext, String aTypeOfUpgrade) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "actionBlockingVerifyUpgrade(Coordinator aContext, String aTypeOfUpgrade)",
                    "aTypeOfUpgrade: " + aTypeOfUpgrade);
        }
        TypeOfUpgrade theType = null;
        // Only these three types are accepted; a null or other value leaves theType null.
        TypeOfUpgrade[] theCandidates = {TypeOfUpgrade.Upgrade, TypeOfUpgrade.RebootNodeUpgrade, TypeOfUpgrade.Update};
        for (int i = 0; i < theCandidates.length; i++) {
            theType = theCandidates[i].equals(aTypeOfUpgrade) ? theCandidates[i] : theType;
        }
        // Checked before the busy mark, so a wrong type takes no mark.
        if (theType == null) {
            throw new ActionNotAllowedException("No type of upgrade " + aTypeOfUpgrade + "; use Upgrade, RebootNodeUpgrade or Update.");
        }
        busyMark(ServiceSubType.none);
        try {
            UpgradeCoordinator.instance().verifyRequest(this, new BlockingVerifyRequestEvent(this, this,
                    getDocumentNumber(aContext), getDocumentRevision(aContext), (String) getAttribute("productionDate"),
                    SuLib.getNodeFile(getUpgradeControlFilePath(aContext)).getPath(),
                    InstalledTypeOfUP.getInstance(getIntAttribute("installedTypeOfUP")), theType));
        } finally {
            // The blocking verify has its result before the call returns, so the mark is freed
            // here.
            freeMark();
        }
    }

    /**
     * The checksum of the UCF stored when the package was created, "" when none is stored.
     */
    public String getOrigUcfChecksum(Coordinator aContext) {
        Object theChecksum = getAttribute("origUcfChecksum");
        // Unset gives "", never null.
        return theChecksum == null ? "" : theChecksum.toString();
    }

    /**
     * The checksum of the UCF stored when the package was installed, "" when none is stored.
     */
    public String getUcfChecksum(Coordinator aContext) {
        Object theChecksum = getAttribute("ucfChecksum");
        return theChecksum == null ? "" : theChecksum.toString();
    }

    /**
     * The state the package was in before its current one, as a number: NOT_INSTALLED 0,
     * INSTALL_EXECUTING 1, INSTALL_COMPLETED 2, UPGRADE_EXECUTING 3, AWAITING_CONFIRM 4,
     * UPGRADE_COMPLETED 5. While it has none (PreviousState unset or -1, as the MO data converter
     * adds it), the current state's number is given.
     */
    public int getPreviousState(Coordinator aContext) {
        Object thePrevious = getAttribute("PreviousState");
        // A non-numeric value throws NumberFormatException. With PreviousState -1 and state
        // INSTALL_COMPLETED the result is 2.
        int theNumber = thePrevious == null ? -1 : Integer.parseInt(thePrevious.toString());
        return theNumber < 0 ? number(getState()) : theNumber;
    }

    private static int number(String aState) {
        // The list order defines the numbers; an unknown or null state gives -1. Reordering the
        // constants here renumbers stored PreviousState values.
        return Arrays.asList(NOT_INSTALLED, INSTALL_EXECUTING, INSTALL_COMPLETED, UPGRADE_EXECUTING,
                AWAITING_CONFIRM, UPGRADE_COMPLETED).indexOf(aState);
    }

    public String getUP_CompatibilityIndex(Coordinator aContext) {
        // Any failure, an unreadable UCF included, gives null rather than an exception.
        try {
            return parseUcf(MainElementName.UpCompatibilityIndex, aContext).getUP_CompatibilityIndexProxyInterface().getIndex();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Upgrades the node to the installed package with a node restart: the first supported
     * RebootNodeUpgrade sequence of the package's upgrade window for the node's active
     * package is executed from its first step (its case and label are kept in the
     * attributes upgradeCase and upgradeSequence). A one-click upgrade has the SU marked
     * already and marks nothing.
     */
    public void actionRebootNodeUpgrade(Coordinator aContext, boolean anIsOneClickUpgrade) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "actionRebootNodeUpgrade(Coordinator aContext, boolean anIsOneClickUpgrade)",
                    "anIsOneClickUpgrade: " + anIsOneClickUpgrade);
        }
        // The installed check and the sequence lookup come before the busy mark, so a refusal
        // takes no mark.
        checkInstalled();
        SequenceInformation theSequence;
        try {
            theSequence = ReadSupportedUpgradeTypesStatusService.getValidSequences(this)
                    .getSupportedSequenceInformation(TypeOfUpgrade.RebootNodeUpgrade).getFirstSequenceInformation();
        } catch (ReadSupportedUpgradeTypesStatusServiceException e) {
            throw new ActionNotAllowedException(e.getMessage());
        }
        if (theSequence == null) {
            throw new ActionNotAllowedException(this + " has no RebootNodeUpgrade sequence from the active package "
                    + ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(aContext) + ".");
        }
        if (!anIsOneClickUpgrade) {
            busyMark(ServiceSubType.upgrade);
        }
        // Stored before the request because requestUpgrade reads them back; continueUpgrade relies
        // on the values stored before the restart.
        setAttribute("upgradeCase", theSequence.currentCase);
        setAttribute("upgradeSequence", theSequence.label);
        // Stage 1 with an empty step label starts the sequence.
        requestUpgrade("", 1);
    }

    /**
     * Refuses the upgrade or update to a package that is not installed.
     */
    private void checkInstalled() throws ActionNotAllowedException {
        if (!INSTALL_COMPLETED.equals(getState())) {
            throw new ActionNotAllowedException("Only an installed package can be upgraded or updated to; " + this + " is "
                    + getState() + ".");
        }
    }

    /**
     * Goes on with the upgrade sequence after the step that restarted the node.
     */
    public void continueUpgrade(String aStepLabel) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "continueUpgrade(String aStepLabel)", "aStepLabel: " + aStepLabel);
        }
        // The mark is taken here even when the upgrade was a one-click one.
        busyMark(ServiceSubType.upgrade);
        // Stage 3 with the step label goes on after that step.
        requestUpgrade(aStepLabel, 3);
    }

    /**
     * Hands the upgrade request to the UpgradeCoordinator; frees the mark when it is refused.
     */
    private void requestUpgrade(String aStepLabel, int anUpgradeStage) throws MoAccessException {
        try {
            UpgradeCoordinator.instance().upgradeRequest(this, new UpgradeRequestEvent(this, this, this,
                    SuLib.getNodeFile(getUpgradeControlFilePath(null)), getDocumentNumber(null), getDocumentRevision(null),
                    (String) getAttribute("upgradeCase"), (String) getAttribute("upgradeSequence"), aStepLabel, anUpgradeStage,
                    new AttributePiusUpgradeInformationHandler(this), InstalledTypeOfUP.getInstance(getIntAttribute("installedTypeOfUP"))));
        } catch (Exception e) {
            freeMark();
            // A MoAccessException passes unchanged; any other exception becomes an
            // ActionNotAllowedException with its text.
            throw e instanceof MoAccessException ? (MoAccessException) e : new ActionNotAllowedException(e.toString());
        }
    }

    /**
     * Confirms the upgrade that waits for it, making the package the active one (the
     * ConfigurationVersion MO's currentUpgradePackage; the one it replaces is the
     * rollbackUpgradePackage, and installed again). A one-click upgrade ends here.
     */
    public void actionConfirmUpgrade(Coordinator aContext) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "actionConfirmUpgrade(Coordinator aContext)");
        }
        if (!AWAITING_CONFIRM.equals(getState())) {
            throw new ActionNotAllowedException("No upgrade to " + this + " waits for a confirm; it is " + getState() + ".");
        }
        // The package is active before the upgrade DB is touched; if the DB update fails, it stays
        // active and the action still reports an error.
        activate();
        try {
            if (OneClickUpgradeController.isOneClickUpgrade(getDocumentNumberOpt(), getDocumentRevisionOpt())) {
                // Freed through the coordinator, not freeMark, since the one-click mark was not
                // taken by this MO's busyMark.
                UpgradeCoordinator.instance().freeMark(this, ServiceSubType.upgrade);
                UpgradeDB_StorageUtil.removeOneClickUpgrade();
                UpgradeTraceHandler.instance().getTraceInfoData().setOneClickUpgrade(false);
            }
            SU_TriggerHandler.resumePM_AtStop();
            UpgradeDB_StorageUtil.removeNewActiveUP();
        } catch (UpgradeDB_StorageHandlerException e) {
            throw new ActionNotAllowedException("The upgrade DB could not be updated: " + e.getMessage());
        }
        Trace.log1(getClass(), "actionConfirmUpgrade(Coordinator aContext)", "Upgrade confirmed: " + this + " is the active package.");
    }

    /**
     * Makes the package the active one (the ConfigurationVersion MO's currentUpgradePackage; the
     * one it replaces is the rollbackUpgradePackage, and installed again).
     */
    public void activate() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "activate()");
        }
        ConfigurationVersionMoImpl theCv = ConfigurationVersionMoImpl.instance();
        Object theOld = theCv.getAttribute("currentUpgradePackage");
        ManagedObject theOldMo = theOld == null ? null : MoRepository.instance().lookup(theOld.toString());
        // The old package goes back to INSTALL_COMPLETED only when it is another
        // UpgradePackageMoImpl; confirming the active package again leaves it UPGRADE_COMPLETED.
        if (theOldMo instanceof UpgradePackageMoImpl && theOldMo != this) {
            ((UpgradePackageMoImpl) theOldMo).setState(INSTALL_COMPLETED);
        }
        // With no current package before, rollbackUpgradePackage becomes null; confirming the
        // active one again makes it its own rollback.
        theCv.setAttribute("rollbackUpgradePackage", theOld);
        theCv.setAttribute("currentUpgradePackage", getLocalDistinguishedName());
        setState(UPGRADE_COMPLETED);
    }

    /**
     * Shrinks the package: removes its files that the node no longer needs (see
     * ShrinkController); the end is the state. The active package's files run the node:
     * its shrink is refused.
     */
    public void actionShrink(Coordinator aContext) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "actionShrink(Coordinator aContext)");
        }
        // Checked before request takes the mark.
        checkNotActive(aContext);
        request(ServiceSubType.shrink, new ShrinkRequestEvent(this));
    }

    /**
     * Refuses the action of the active package: its files run the node.
     */
    private void checkNotActive(Coordinator aContext) throws MoAccessException {
        // Compared by identity: only this very MO object counts as active.
        if (ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(aContext) == this)
            throw new ActionNotAllowedException(this + " is the active upgrade package; its files are needed.");
    }

    /**
     * Updates the node to the installed package by its update sequence; the end is the state.
     */
    public void actionUpdate(Coordinator aContext) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "actionUpdate(Coordinator aContext)");
        }
        checkInstalled();
        request(ServiceSubType.update, new UpdateRequestEvent(this));
    }

    /**
     * Reads the names of the configuration versions that refer to the package into the
     * attribute referringConfigurationVersions.
     */
    public void actionReadReferringCvInformation(Coordinator aContext) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "actionReadReferringCvInformation(Coordinator aContext)");
        }
        request(ServiceSubType.none, new ReadRefCV_InfoRequestEvent(this));
    }

    /**
     * Busy-marks the SU logic and hands the shrink, update or read referring CVs request to
     * the coordinator, which frees the mark through finished(); a refused request frees it.
     */
    private void request(ServiceSubType aServiceSubType, EventObject aRequest) throws MoAccessException {
        busyMark(aServiceSubType);
        try {
            // Any event that is neither shrink nor update must be a ReadRefCV_InfoRequestEvent, or
            // the cast throws ClassCastException.
            if (aRequest instanceof ShrinkRequestEvent)
                UpgradeCoordinator.instance().shrinkRequest(this, (ShrinkRequestEvent) aRequest);
            else if (aRequest instanceof UpdateRequestEvent)
                UpgradeCoordinator.instance().updateRequest(this, (UpdateRequestEvent) aRequest);
            else
                UpgradeCoordinator.instance().readReferringCvInformationRequest(this, (ReadRefCV_InfoRequestEvent) aRequest);
        } catch (ActionNotAllowedException e) {
            // Only a refusal frees the mark here; an accepted request is freed when the
            // coordinator calls finished().
            freeMark();
            throw e;
        }
    }

    /**
     * The types of upgrade (TypeOfUpgrade descriptions) that the package supports from the
     * node's active package.
     */
    public Vector actionReadSupportedUpgradeTypesStatus(Coordinator aContext) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "actionReadSupportedUpgradeTypesStatus(Coordinator aContext)");
        }
        busyMark(ServiceSubType.none);
        try {
            Vector theTypes = UpgradeCoordinator.instance().readSupportedUpgradeTypesStatus(this,
                    new ReadSupportedUpgradeTypesStatusRequestEvent(this)).supportedUpgradeTypes;
            Vector theDescriptions = new Vector();
            // Each TypeOfUpgrade is turned into its getValue text for the operator.
            for (int i = 0; i < theTypes.size(); i++)
                theDescriptions.add(((TypeOfUpgrade) theTypes.elementAt(i)).getValue());
            return theDescriptions;
        } finally {
            freeMark();
        }
    }

    /**
     * The names of the package's repertoires.
     */
    public Vector actionReadRepertoires(Coordinator aContext) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "actionReadRepertoires(Coordinator aContext)");
        }
        busyMark(ServiceSubType.none);
        try {
            Vector theNames = new Vector();
            for (Iterator i = UpgradeCoordinator.instance().getRepertoiresProxyInterface(getDocumentNumber(aContext),
                    getDocumentRevision(aContext), SuLib.getNodeFile(getUpgradeControlFilePath(aContext)))
                    .getRepertoireProxyInterfaces().iterator(); i.hasNext();)
                theNames.add(((RepertoireProxyInterface) i.next()).getName());
            return theNames;
        } catch (Exception e) {
            throw new ActionNotAllowedException("The repertoires of " + this + " could not be read: " + e.getMessage());
        } finally {
            freeMark();
        }
    }

    /**
     * Busy-marks the SU logic for this MO's action.
     */
    protected void busyMark(ServiceSubType aServiceSubType) throws MoAccessException {
        // If the coordinator refuses, the field is not set, so a later freeMark frees nothing this
        // MO does not hold.
        UpgradeCoordinator.instance().busyMark(this, aServiceSubType);
        // A second mark without a free in between replaces the stored sub type.
        myBusyMarkSubType = aServiceSubType;
    }

    /**
     * Frees the busy mark that this MO holds.
     */
    public void freeMark() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "freeMark()");
        }
        // Safe to call more than once: after the first call the field is null and nothing more is
        // freed.
        if (myBusyMarkSubType != null) {
            UpgradeCoordinator.instance().freeMark(this, myBusyMarkSubType);
            myBusyMarkSubType = null;
        }
    }

    /**
     * An int attribute, 0 when it is not set.
     */
    private int getIntAttribute(String aName) {
        Object theValue = getAttribute(aName);
        // A non-numeric value throws NumberFormatException.
        return theValue == null ? 0 : Integer.parseInt(theValue.toString());
    }

    /**
     * The request of this client has finished: its busy mark is freed.
     */
    public void finished() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "finished()");
        }
        // Also called from installEnded once the install's state is set.
        freeMark();
    }
}
