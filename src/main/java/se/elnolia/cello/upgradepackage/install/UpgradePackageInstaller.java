package se.elnolia.cello.upgradepackage.install;

import java.io.IOException;
import java.util.EventObject;
import java.util.Vector;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.NotifyingUpgradePackagePropertyName;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.su.oneclickupgrade.OneClickUpgradeController;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRejectedEvent;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRejectedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRequestEvent;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.verify.ChecksumHandler;

/**
 * Installs an upgrade package, or cancels an ongoing installation, on its own thread.
 * The UpgradeCoordinator starts one installer for each request and hands the request
 * over; the installer answers with UpgradeCoordinator.installResponse or
 * cancelInstallResponse.
 * <p>
 * An install fetches the load modules that the Repertoire elements of the package's UCF
 * list (LoadModule productNumber revision) from the UCF's folder on the FTP server, as
 * files named productNumber_revision, to LOAD_MODULE_DIRECTORY on the node; a load module
 * whose file is on the node already is left as it is. Each load module is told as install
 * progress: the MO's attribute installProgressInformation and an ActionEvent of id
 * ActionResultDataTypeOfInvokedActionValue.Install to the coordinator's observers. A
 * failure, or a cancel seen between two load modules, removes the files that this install
 * installed and sets the state back to NOT_INSTALLED.
 */
public class UpgradePackageInstaller extends Thread implements ExecuteableOperationInterface {

    /** The folder of the node that the load modules are installed to. */
    public static final String LOAD_MODULE_DIRECTORY = "/c/loadmodules/";

    /** The request handed over by the coordinator; the thread waits for it. */
    private BlockingQueue myRequests = new BlockingQueue();

    /** Set on a running installation when a cancel of it has been requested. */
    private volatile boolean myIsCancelInstallRequested = false;

    /** The package of the request. */
    private UpgradePackageMoImpl myUpgradePackageMo = null;

    /** The node paths (String) of the load modules that this installation has installed. */
    private Vector myInstalledFiles = new Vector();

    /**
     * Creates an installer; start() starts its thread, which waits for the request.
     */
    public UpgradePackageInstaller() {
        // One installer serves one request only: run takes a single request from the queue and
        // then ends.
        super("UpgradePackageInstaller");
    }

    /**
     * Hands an install request over to the installer's thread; a cancel of it may come from now on.
     *
     * @param anInstallRequestEvent InstallRequestEvent the request.
     */
    public void installRequest(InstallRequestEvent anInstallRequestEvent) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "installRequest(InstallRequestEvent anInstallRequestEvent)",
                        "anInstallRequestEvent: " + anInstallRequestEvent);
        myRequests.enqueue(anInstallRequestEvent);
        ((UpgradePackageMoImpl)anInstallRequestEvent.getSource()).installTaken();
    }

    /**
     * Hands a cancel install request over to the installer's thread.
     *
     * @param aCancelInstallRequestEvent CancelInstallRequestEvent the request.
     */
    public void cancelInstallRequest(CancelInstallRequestEvent aCancelInstallRequestEvent) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "cancelInstallRequest(CancelInstallRequestEvent aCancelInstallRequestEvent)",
                        "aCancelInstallRequestEvent: " + aCancelInstallRequestEvent);
        myRequests.enqueue(aCancelInstallRequestEvent);
    }

    /**
     * Marks that a cancel of this installation has been requested.
     *
     * @param anIsCancelInstallRequested boolean true when a cancel has been requested.
     */
    public void setIsCancelInstallRequested(boolean anIsCancelInstallRequested) {
        // The field is volatile, so the installing thread sees a flag set from another thread at
        // its next load-module check.
        myIsCancelInstallRequested = anIsCancelInstallRequested;
    }

    /**
     * Waits for the request and executes it: an install ends with installResponse, a
     * cancel with cancelInstallResponse.
     */
    public void run() {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "run()");
        EventObject theRequest;
        try {
            // Blocks until a request is queued. Requests queued after the first are never taken.
            theRequest = (EventObject)myRequests.dequeue();
        } catch (InterruptedException e) {
            Trace.info(getClass(), "run()", "Interrupted while waiting for a request.");
            return;
        }
        myUpgradePackageMo = (UpgradePackageMoImpl)theRequest.getSource();
        // A cancel installer never installs. It waits for the install on the same MO to end.
        if (theRequest instanceof CancelInstallRequestEvent) {
            cancel();
            return;
        }
        try {
            execute();
        } catch (ExecuteableOperationException e) {
            Trace.info(getClass(), "run()", "The installation of " + myUpgradePackageMo + " is rejected: " + e.getMessage());
            // Only files this install fetched are removed. Load modules that were on the node
            // already stay.
            getProxy().removeFiles(myInstalledFiles);
            UpgradeCoordinator.instance().installResponse(new InstallRejectedEvent(this, e.getMessage()));
            // Sets the state, which releases a cancel waiting in awaitInstallEnd. That cancel then
            // sees NOT_INSTALLED and is confirmed.
            end(UpgradePackageMoImpl.NOT_INSTALLED, "install rejected: " + e.getMessage());
            return;
        }
        UpgradeCoordinator.instance().installResponse(new InstallConfirmedEvent(this));
        // A cancel that is still waiting sees INSTALL_COMPLETED and is rejected.
        end(UpgradePackageMoImpl.INSTALL_COMPLETED, "install completed");
        try {
            // Runs after the state is set. A failure here is only traced, and the install stays
            // completed.
            if (OneClickUpgradeController.isOneClickUpgrade(myUpgradePackageMo.getDocumentNumberOpt(),
                                                            myUpgradePackageMo.getDocumentRevisionOpt())) {
                new OneClickUpgradeController(OneClickUpgradeController.INSTALL_FINISHED, myUpgradePackageMo).initiateThread();
            }
        } catch (Exception e) {
            Trace.error(getClass(), "run()", "The one-click upgrade of " + myUpgradePackageMo + " does not go on.", e);
        }
    }

    /**
     * Installs the load modules of the package that are not on the node, one by one.
     *
     * @exception ExecuteableOperationException with the reason, when the UCF can't be read,
     *            a load module can't be installed, or a cancel has been requested.
     */
    public void execute() throws ExecuteableOperationException {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "execute()");
        Vector theLoadModules = getLoadModules();
        String theFtpPath = (String)myUpgradePackageMo.getAttribute("upFilePathOnFtpServer");
        // Keeps the folder part with its trailing '/', e.g. "pkg/up/ucf.xml" gives "pkg/up/". A
        // path without '/' gives "", so load modules are fetched by bare name.
        String theFtpFolder = theFtpPath.substring(0, theFtpPath.lastIndexOf('/') + 1);
        for (int i = 0; i < theLoadModules.size(); i++) {
            // A cancel is checked only before each load module, so a fetch in progress completes
            // first. A cancel after the last module is not seen here.
            if (myIsCancelInstallRequested) {
                throw new ExecuteableOperationException("The installation was cancelled.");
            }
            String theFile = theLoadModules.elementAt(i).toString();
            String theNodePath = LOAD_MODULE_DIRECTORY + theFile;
            // E.g. the second of five modules, file f, gives " f (2 of 5)", which becomes
            // "installed f (2 of 5)".
            String theProgress = " " + theFile + " (" + (i + 1) + " of " + theLoadModules.size() + ")";
            // A file already on the node is neither fetched nor added to myInstalledFiles, so a
            // rollback never removes it.
            if (SuLib.getNodeFile(theNodePath).isFile()) {
                theProgress = "on the node already:" + theProgress;
            } else {
                try {
                    getProxy().installFile((String)myUpgradePackageMo.getAttribute("user"),
                                           (String)myUpgradePackageMo.getAttribute("password"),
                                           (String)myUpgradePackageMo.getAttribute("ftpServerIpAddress"),
                                           theFtpFolder + theFile, theNodePath);
                } catch (IOException e) {
                    throw new ExecuteableOperationException("The load module " + theFile + " was not installed: " + e.getMessage());
                }
                // Added only after a successful fetch, so the rollback list holds only files this
                // install wrote.
                myInstalledFiles.add(theNodePath);
                theProgress = "installed" + theProgress;
            }
            progress(ActionResultDataTypeOfInvokedActionValue.Install, theProgress);
        }
        // The checksums of the UCF and of the installed load modules, that verify compares with.
        try {
            // This checksum is taken after the install, next to origUcfChecksum from create. A
            // failure here also rolls back the fetched load modules.
            myUpgradePackageMo.setAttribute("ucfChecksum",
                    getProxy().checksumFile(myUpgradePackageMo.getUpgradeControlFilePath(null)).getChecksum());
            ChecksumHandler.saveLoadModuleChecksums(myUpgradePackageMo);
        } catch (Exception e) {
            throw new ExecuteableOperationException("The checksums of the installed load modules could not be stored: " + e.getMessage());
        }
    }

    /**
     * The load modules (ProductNumberAndRevision) that the repertoires of the package's UCF
     * list, each once, in file order.
     */
    private Vector getLoadModules() throws ExecuteableOperationException {
        try {
            return myUpgradePackageMo.getLoadModules(null);
        } catch (MoAccessException e) {
            throw new ExecuteableOperationException(e.getMessage());
        }
    }

    /**
     * Ends the installation with the state and tells it; a cancel that waits for the end
     * goes on once it is told.
     */
    private void end(String aState, String aText) {
        // The state and the final progress text are set together under the MO's monitor.
        synchronized (myUpgradePackageMo) {
            myUpgradePackageMo.installEnded(aState);
            progress(ActionResultDataTypeOfInvokedActionValue.Install, aText);
        }
    }

    /**
     * Waits for the installation to end, and confirms the cancel when it ended with the
     * package not installed, else rejects it.
     */
    private void cancel() {
        // Stays null if interrupted, which makes the cancel rejected with "the state is null".
        String theState = null;
        try {
            theState = myUpgradePackageMo.awaitInstallEnd();
        } catch (InterruptedException e) {
            Trace.info(getClass(), "cancel()", "Interrupted while waiting for the installation to end.");
        }
        if (UpgradePackageMoImpl.NOT_INSTALLED.equals(theState)) {
            progress(ActionResultDataTypeOfInvokedActionValue.CancelInstall, "cancel install confirmed");
            UpgradeCoordinator.instance().cancelInstallResponse(new CancelInstallConfirmedEvent(this));
        } else {
            progress(ActionResultDataTypeOfInvokedActionValue.CancelInstall, "cancel install rejected, the state is " + theState);
            UpgradeCoordinator.instance().cancelInstallResponse(new CancelInstallRejectedEvent(this));
        }
    }

    /**
     * Tells the progress: the MO's attribute installProgressInformation, and an ActionEvent
     * of the action's id to the coordinator's observers.
     */
    private void progress(ActionResultDataTypeOfInvokedActionValue anAction, String aText) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "progress(ActionResultDataTypeOfInvokedActionValue anAction, String aText)",
                        "aText: " + aText);
        myUpgradePackageMo.setAttribute(NotifyingUpgradePackagePropertyName.InstallProgressInformation.getValue(), aText);
        UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(myUpgradePackageMo, anAction.getValue(), aText));
    }

    private static OsaSwInstallProxyAccess getProxy() {
        // The service is looked up on every call, not cached.
        return (OsaSwInstallProxyAccess)ServiceLocatorFacade.getRepository().getService(OsaSwInstallProxyAccess.class);
    }
}
