package se.elnolia.cello.upgradepackage.main;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.su.extsuif.configurationversion.service.ServiceSubType;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.create.UpgradePackageCreateAttributeData;
import se.elnolia.cello.upgradepackage.install.event.InstallRequestEvent;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * The UpgradePackage MO: the attributes it was created with, the product data read
 * from its upgrade control file (UCF), its state, and the actions an operator calls.
 * Each action busy-marks the SU logic, hands the request to the UpgradeCoordinator,
 * and frees the mark when the coordinator reports the request finished.
 */
public class UpgradePackageMoImpl extends ManagedObject implements UpgradePackageMoExtended, ControllerClientInterface {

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

    /**
     * Creates the MO under the parent with the attributes of the create request.
     */
    public UpgradePackageMoImpl(ManagedObject aParent, String anIdentity, UpgradePackageCreateAttributeData anAttributes) {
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
     * The MO data revision of this class, read by the converter.
     */
    public static Integer getMoDataRevision() {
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
     * Sets the state of the package.
     */
    public void setState(String aState) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setState(String aState)", "aState: " + aState);
        }
        setAttribute("state", aState);
    }

    /**
     * True when an SU CV was created for the PIU upgrade of this package.
     */
    public boolean getIsSU_CV_ForPiuUpgradeCreated() {
        return Boolean.TRUE.equals(getAttribute("isSU_CV_ForPiuUpgradeCreated"));
    }

    /**
     * Installs the package's load modules on the node. The install runs after the call
     * returns; its progress is the attribute installProgressInformation and its end the
     * state. A one-click upgrade has the SU marked already and marks nothing.
     */
    public void actionNonBlockingInstall(Coordinator aContext, boolean anIsOneClickUpgrade) throws MoAccessException {
        if (!anIsOneClickUpgrade) {
            busyMark(ServiceSubType.install);
        }
        setState(INSTALL_EXECUTING);
        UpgradeCoordinator.instance().installRequest(new InstallRequestEvent(this));
    }

    /**
     * Verifies that the package can upgrade the node; the result comes as progress
     * information.
     */
    public void actionVerifyUpgrade(Coordinator aContext) throws MoAccessException {
        busyMark(ServiceSubType.none);
        try {
            UpgradeCoordinator.instance().verifyRequest(this, new VerifyRequestEvent(this, this,
                    getDocumentNumber(aContext), getDocumentRevision(aContext), (String) getAttribute("productionDate"),
                    getUpgradeControlFilePath(aContext), InstalledTypeOfUP.getInstance(getIntAttribute("installedTypeOfUP"))));
        } catch (MoAccessException e) {
            freeMark();
            throw e;
        } catch (RuntimeException e) {
            freeMark();
            throw e;
        }
    }

    /**
     * Upgrades the node to the package with a node restart.
     */
    public void actionRebootNodeUpgrade(Coordinator aContext, boolean anIsOneClickUpgrade) throws MoAccessException {
        throw new ActionNotAllowedException("The upgrade of " + this + " is not yet executed by this node.");
    }

    /**
     * Confirms the upgrade that waits for it, making the package the active one.
     */
    public void actionConfirmUpgrade(Coordinator aContext) throws MoAccessException {
        throw new ActionNotAllowedException("The confirm of " + this + " is not yet executed by this node.");
    }

    /**
     * Busy-marks the SU logic for this MO's action.
     */
    protected void busyMark(ServiceSubType aServiceSubType) throws MoAccessException {
        UpgradeCoordinator.instance().busyMark(this, aServiceSubType);
        myBusyMarkSubType = aServiceSubType;
    }

    /**
     * Frees the busy mark that this MO holds.
     */
    public void freeMark() {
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
        return theValue == null ? 0 : Integer.parseInt(theValue.toString());
    }

    /**
     * The request of this client has finished: its busy mark is freed.
     */
    public void finished() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "finished()");
        }
        freeMark();
    }
}
