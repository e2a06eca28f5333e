package se.elnolia.cello.upgradepackage.control;

import java.io.File;
import java.io.FileReader;
import java.util.EventObject;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.ParserFactory;

import se.elnolia.cello.configurationversion.service.ServiceController;
import se.elnolia.cello.configurationversion.service.ServiceTypeInformation;
import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.mao.RestartReasonEnum;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.su.classloader.DynamicClassLoaderCentral;
import se.elnolia.cello.su.convert.step.SU_TriggerHandler;
import se.elnolia.cello.su.extsuif.configurationversion.service.ServiceSubType;
import se.elnolia.cello.su.extsuif.configurationversion.service.ServiceType;
import se.elnolia.cello.su.extsuif.upgradepackage.main.exception.UpgradeException;
import se.elnolia.cello.su.extsuif.upgradepackage.util.datacontainer.UpgradeProgressInformation;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.su.oneclickupgrade.OneClickUpgradeController;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageHandlerException;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageUtil;
import se.elnolia.cello.sudom.parser.InvalidMainElementNameException;
import se.elnolia.cello.sudom.parser.ParserFactoryException;
import se.elnolia.cello.sudom.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.sudom.proxy.UCF_ParserFacade;
import se.elnolia.cello.sudom.proxy.exceptions.UpgradeControlFileParserException;
import se.elnolia.cello.sudom.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.AWTEventMulticaster;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.create.CreateException;
import se.elnolia.cello.upgradepackage.create.UpgradePackageCreator;
import se.elnolia.cello.upgradepackage.information.ReferringConfigurationVersionsController;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoRequestEvent;
import se.elnolia.cello.upgradepackage.install.CancelInstallRequestException;
import se.elnolia.cello.upgradepackage.install.UpgradePackageInstaller;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRejectedEvent;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallResponseEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRejectedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallResponseEvent;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.BusyMarkException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMaster;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.ReadSupportedUpgradeTypesStatusService;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.ReadSupportedUpgradeTypesStatusServiceException;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusRequestEvent;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusResponseEvent;
import se.elnolia.cello.upgradepackage.shrink.ShrinkController;
import se.elnolia.cello.upgradepackage.shrink.ShrinkRequestEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.trace.UpgradeTraceHandler;
import se.elnolia.cello.upgradepackage.trace.exception.SUExceptionTrace;
import se.elnolia.cello.upgradepackage.update.UpdateController;
import se.elnolia.cello.upgradepackage.update.event.UpdateRequestEvent;
import se.elnolia.cello.upgradepackage.upgrade.UpgradePackageUpgrader;
import se.elnolia.cello.upgradepackage.upgrade.event.UpgradeRequestEvent;
import se.elnolia.cello.upgradepackage.upgrade.exception.UpgradeRejectedException;
import se.elnolia.cello.upgradepackage.upgrade.parser.opgroupcreator.OpGroupCreatorSAXdh;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade.NoJvmRestartNeededSinceNoChangeInClassPathException;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootnodeupgrade.RebootNodeUpgradeOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.UnlockAndWaitOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.WaitForLockedOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.WaitOp;
import se.elnolia.cello.upgradepackage.upgrade.step.trigger.TriggerCentralHandlerInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ExecutionOfUpgradeSequenceFinishedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.JVM_RestartRequestContinueInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartFailureReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramAdditionRemovalInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.RebootPlugInUnitInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.SoftPIU_UpgradeRequestInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutionFailedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.WaitingForConfirmUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.WaitingForResumeUpgrade;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;
import se.elnolia.cello.upgradepackage.verify.Verifier;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/** This class represents the execution manager and coordinator of all upgrade activities.
* It handles the coordination of all upgrade activities, such as Install, Cancel Install, Upgrade etc.
*/

public class UpgradeCoordinator implements Runnable, UpgradeParticipator, PropertyChangeListener, ActionListener {
    private static final int RUN_SEQ_LOOP = 0;
    private static final int STOP_GRACEFULLY = 1;
    private static final String UPGRADE_CONTROLLER_PARTICIPATOR_NAME = "Cello CMA Upgrade Package Controller";
    private boolean isBusy = false;
    private String myStepLabel;
    private String qcmdUpgCaseId;
    private int seqExecutionState;
    private ExecutableOp myStepOps;
    private boolean myStepContainsRebootProgramUpgrade = false;
    private boolean myStepContainsSoftPiuUpgrade = false;
    private UpgradePackageMoExtended myUpgradePackageMo = null;
    private UpgradePackageInstaller myUpgradePackageInstaller = null;
    private UpgradePackageInstaller myUpgradePackageCancelInstaller = null;
    private static UpgradeCoordinator instance;
    private File qcmdUpgradeControlFile;
    private UpgradePackageUpgrader myUpgradePackageUpgrader = null;
    private BlockingQueue inQueue = new BlockingQueue();
    private ActionListener observers;
    private ShrinkController myShrinkController = null;
    private UpdateController myUpdateController = null;
    // This is the client which has called the upgrade package controller to be "busy marked"
    // i.e. the interface to the upgrade package controller is "blocked for other clients".
    private ControllerClientInterface myClient = null;
    // The last referring CV request controller
    private ReferringConfigurationVersionsController myReferringConfigurationVersionsController = null;
    /** The executed step label handed to the upgrader when switching execution mode.
     **/
    private String myExecutedStepLabel = "";

    public String getMyExecutedStepLabel() {
        return myExecutedStepLabel;
    }

    public void setMyExecutedStepLabel(String anExecutedStepLabel) {
        myExecutedStepLabel = anExecutedStepLabel;
    }

    /** Hidden constructor called by the instance() method. Creates a new instance of
	*  UpgradeCoordinator
	*/
    private UpgradeCoordinator() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "UpgradeCoordinator (new) () ");

        // The instance is also published from the constructor, before instance() assigns it again.
        instance = this;
    }

    /** Returns the current update controller instance.
	*
	* @return    UpdateController
	*/
    public UpdateController getMyUpdateController() {
        return myUpdateController;
    }

    /** Sets the current update controller instance.
	*
	* @param     theNewUpdateController UpdateController
	*/
    public void setMyUpdateController(UpdateController theNewUpdateController) {
        myUpdateController = theNewUpdateController;
    }

    /** actionPerformed of the current instance of the UpgradeCoordinator.
	*
	* @param     anActionEvent ActionEvent
	*/
    public void actionPerformed(ActionEvent anActionEvent) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "actionPerformed(ActionEvent anActionEvent)",
                        "\n\tanActionEvent: " + anActionEvent);
    }

    /** Adds the specified action listener to receive action events from this coordinator.
	*
	* @param     al ActionListener the action listener.
	*/
    public void addActionListener(ActionListener al) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "addActionListener( ActionListener al )", "al: " + al);
        observers = AWTEventMulticaster.add(observers, al);
    }

    /** Starts a busy mark of the SU logic.
	*
	* @param     aClient ControllerClientInterface the client which wants to start a busy mark.
	* @param     aServiceSubType ServiceSubType the service sub type that the busy mark wants to hold.
	* @exception BusyMarkException
	*/
    public void busyMark(ControllerClientInterface aClient,
                         ServiceSubType aServiceSubType) throws BusyMarkException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "busyMark(ControllerClientInterface aClient)",
                        "aClient: " + aClient + "\n\taServiceSubType: " + aServiceSubType);
        // A null client is rejected before locking, so myClient is never set to null through this
        // path.
        if (aClient == null)
            throw new BusyMarkException
                    ("Invalid input data when attemting to busy mark the System Upgrade function.\n\taClient: null ");
        else if (lock(aServiceSubType)) {
            //Everything was ok and the SU was not previously busy marked.
            myClient = aClient;
        } else {
            //There are other interacting service functions executing.
            ServiceTypeInformation theExecutingType = ServiceController.instance
                    ().getExecutingServiceTypeInformation();
            String theServiceMessage = "\n\texecuting service: " +
                                       theExecutingType.getServiceType()
                    .getValue();
            if (!(theExecutingType.getServiceSubType().getValue().equals(ServiceSubType.
                    none.getValue())))
                theServiceMessage = theServiceMessage + "\n\texecuting function: " + theExecutingType
                        .getServiceSubType().getValue();
            if (Trace.valid(this.getClass(), 20))
                Trace.debug(this.getClass(), 20,
                            "busyMark(ControllerClientInterface aClient, ServiceSubType aServiceSubType)",
                            "Not possible to busy mark i.e. an other interacting service is already in execution." +
                            "\n\taClient: " + aClient + "\n\taServiceSubType: " + aServiceSubType
                            + "\n\tmyClient: " + myClient + theServiceMessage);
            throw new BusyMarkException("Start of Execution of a System Upgrade function is currently not allowed." +
                                       "\n\tNot possible to busy mark due to an other interacting service is already in execution." +
                                       "\n\taClient: " + aClient + "\n\tmyClient: " + myClient + theServiceMessage);
        }
    }

    /** Enqueues a read referring configuration versions request from the busy marking client.
	*
	* @param     aClient ControllerClientInterface the client requesting read.
	* @param     aReadRefCV_InfoRequestEvent ReadRefCV_InfoRequestEvent the request event to be enqueued for later handling.
	* @exception ActionNotAllowedException
	*/
    public void readReferringCvInformationRequest(ControllerClientInterface
                                                  aClient,
                                                  ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent)
            throws ActionNotAllowedException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "readReferringCvInformationRequest(ControllerClientInterface aClient, ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent)",
                        "aClient: " + aClient + "\n\taReadRefCV_InfoRequestEvent: " + aReadRefCV_InfoRequestEvent);
        //Check that input behaviour is ok.
        if (isBusy && aClient != null && aClient.equals(myClient)) {
            //Input behaviour ok.
            //Enqueue the request for later handling.
            inQueue.enqueue(aReadRefCV_InfoRequestEvent);
        } else {
            //Not allowed input behaviour received.
            throw new ActionNotAllowedException
                    ("Not allowed to continue the execution of the read referring ConfigurationVersions request since illegal input behaviour." +
                     "\n\tisBusy: " + isBusy + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient);
        }
    }

    /** Read request event response sent by the referring configuration version controller to the upgrade package.
	*/
    public void readReferringCvInformationResponse() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "readReferringCvInformationResponse()");
        // The last referring CV request has been satisfied. Cleanup after yourself.
        if (myReferringConfigurationVersionsController != null)
            myReferringConfigurationVersionsController = null;
        //Inform the original client that the read referring CV request has been finished.
        if (myClient != null)
            myClient.finished();
        else
            Trace.warning(this.getClass(), "readReferringCvInformationResponse()",
                          "A read referring configuration versions response was received when no client is expecting it (ignored).");
    }

    /** Enqueues a CancelInstallRequest from the client to this instance for later handling.
	*
	* @param     aCancelInstallRequestEvent CancelInstallRequestEvent the request event.
	* @exception CancelInstallRequestException
	*/
    public void cancelInstallRequest(CancelInstallRequestEvent
                                     aCancelInstallRequestEvent) throws
            CancelInstallRequestException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "cancelInstallRequest ( CancelInstallRequestEvent aCancelInstallRequestEvent )",
                        "aCancelInstallRequestEvent: " + aCancelInstallRequestEvent);
        //We must check that it is some "hope" that the current execution could be cancelled.
        if (isLocked()) {
            if (myUpgradePackageInstaller != null) {
                inQueue.enqueue(aCancelInstallRequestEvent);
            } else {
                Trace.info(this.getClass(),
                           "cancelInstallRequest ( CancelInstallRequestEvent aCancelInstallRequestEvent )",
                           "Cancellation of an ongoing installation is rejected due to no installation is currently executing." +
                           "\n\tisLocked: true");
                throw new CancelInstallRequestException(
                        "Cancellation of an ongoing installation is rejected due to no installation is currently executing.");
            }
        } else {
            Trace.info(this.getClass(),
                       "cancelInstallRequest ( CancelInstallRequestEvent aCancelInstallRequestEvent )",
                       "Cancellation of an ongoing installation is rejected due to no installation is currently executing." +
                       "\n\tisLocked: false");
            throw new CancelInstallRequestException(
                    "Cancellation of an ongoing installation is rejected due to no installation is currently executing");
        }
    }

    /** Enqueues a CancelInstallResponse from the UpgradePackageCancelInstaller to this instance for later handling.
	*
	* @param     aCancelInstallResponseEvent CancelInstallResponseEvent the response event.
	*/
    public void cancelInstallResponse(CancelInstallResponseEvent
                                      aCancelInstallResponseEvent) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "cancelInstallResponse ( CancelInstallResponseEvent aCancelInstallResponseEvent )",
                        "aCancelInstallResponseEvent: " + aCancelInstallResponseEvent);
        inQueue.enqueue(aCancelInstallResponseEvent);
    }

    /** Restarts the node after a short delay. If an upgrade temporary CV is startable the rollback CV is set as startable first.
	*
	* @param     anReason RestartReasonEnum the reason for the restart.
	*/
    public void doPerformNodeRestart(RestartReasonEnum anReason) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "doPerformNodeRestart ()");
        String theProcedureESC = "doPerformNodeRestart(RestartReasonEnum anReason)";
        // Prepare event and do the actual node restart. If for some reason it fails then try to restart the node anyway (!).
        try {
            // The 5000 ms sleep gives observers time before the restart. A failed sleep is only
            // traced, and the restart still follows.
            Trace.log1(this.getClass(), theProcedureESC,
                       "Requesting node to be restarted within 5000 milliseconds.");
            TimeHandler.sleep(5000L);
        } catch (Exception pe) {
            //Ignore but trace the exception.
            Trace.error(this.getClass(), theProcedureESC,
                        "Error when attemting to inform all involved parties about the coming node restart.",
                        pe);
        }
        // Set the rollback CV and data if an upgrade temporary CV is the startable one.
        try {
            // Get the mo handler.
            ConfigurationVersionMO_HandlerInterface aUGH =
                    ServiceFinder.getConfigurationVersionMO_HandlerInterface();
            // We want to set the roll back CV as the startable CV for the next startup.
            if (aUGH.isAnUpgradeTemporaryCV(aUGH.getStartableCV())) {
                if (Trace.valid(this.getClass(), 22))
                    Trace.debug(this.getClass(), 22, theProcedureESC,
                                "Setting Rollback CV as startable.");
                String theRollbackCVSetAsStartable = aUGH.setRollbackCVAsStartable();
                //Also set the rollback data in the UGH.
                UpgradePackageMoExtended theCurrentUpgradePackageMO = aUGH.
                        getCurrentUpgradePackage(null);
                aUGH.setRollbackData();
                //Check that the rollback CV is named as expected.
                String theRollbackCvNameWithoutTimestamp = aUGH.createMainNameForCV("Rb",
                        theCurrentUpgradePackageMO.getDocumentNumber(null),
                        theCurrentUpgradePackageMO.getDocumentRevision(null));
                // The rollback name is checked only as a prefix, because the created name carries
                // a timestamp after it. A mismatch is traced, not treated as an error.
                if (theRollbackCVSetAsStartable.startsWith(theRollbackCvNameWithoutTimestamp))
                    ; //The rollback CV is startable, ok.
                else
                    Trace.info(this.getClass(), "doPerformNodeRestart ()",
                               "The first CV in the roll back list is not the one expected." +
                               "\n\ttheRollbackCVSetAsStartable: " + theRollbackCVSetAsStartable
                               + "\n\ttheRollbackCvNameWithoutTimestamp: " +
                               theRollbackCvNameWithoutTimestamp);

            }
        } catch (Throwable t) {
            //Ignore but trace the throwable.
            //No exception handling here since node restart will be made anyway.
            Trace.error(this.getClass(), theProcedureESC,
                        "Throwable caught when trying to set rollback CV and data.", t);
        }
        //Do the restart
        try {
            // Get instance of Managed Element factory
            SingletonMoFactory aMSF = (SingletonMoFactory)MoFactoryMgr.instance().lookup("ManagedElement");
            ManagedElementMoSU_Access theManagedElementAP = (ManagedElementMoSU_Access)aMSF.getMo();
            // Restart failures are only traced. The caller gets no signal that the restart did not
            // happen.
            theManagedElementAP.systemInitiatedRestartFromSU(0, anReason.getValue(), "",
                    null);
        } catch (Exception e)//Even if we have exceptions to handle here, there is no consequences anyway.
        {
            Trace.error(this.getClass(), theProcedureESC,
                        "Exception when requesting for a node restart.", e);
        }
    }

    /** Creates the upgrade package MO when the SU logic could be locked for the creation.
	*
	* @param     aParent ManagedObject the parent of the operation result.
	* @param     anAttributeList AttrList the attribute list.
	* @param     anIdentity String the name of the service.
	* @param     aSource ManagedObject the source of the operation request.
	* @param     aContext Coordinator the requesting coordinator.
	* @exception MoAccessException
	* @return    ManagedObject
	*/
    public ManagedObject createUP_Request(ManagedObject aParent,
                                          AttrList anAttributeList,
                                          String anIdentity,
                                          ManagedObject aSource,
                                          Coordinator aContext) throws
            MoAccessException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "createUP_Request(ManagedObject aParent, AttrList anAttributeList, String anIdentity, ManagedObject aSource, Coordinator aContext)",
                        "aParent: " + aParent + "\n\tanAttributeList: " + anAttributeList + "\n\tanIdentity: " + anIdentity + "\n\taSource: " + aSource + "\n\taContext: " + aContext);
        UpgradePackageMoImpl theUpgradePackageMo = null;
        //Check and update the check if it is allowed to start an execution of the creation of the upgrade package MO.
        if (lock(ServiceSubType.createUP)) {
            // Create the MO for the Upgrade Package and ensuring corresponding information in the data model.
            try {
                ManagedObject theCreatedUpgradePackageMo = null;
                try {
                    theCreatedUpgradePackageMo = UpgradePackageCreator.create(aParent,
                            anAttributeList,
                            anIdentity,
                            aSource,
                            aContext);
                    // Anything that is not an UpgradePackageMoImpl is still returned to the
                    // caller, but it is traced. Such a result also makes the finally block unlock,
                    // as for a failed create.
                    if (theCreatedUpgradePackageMo instanceof UpgradePackageMoImpl)
                        theUpgradePackageMo = (UpgradePackageMoImpl)theCreatedUpgradePackageMo;
                    else
                        Trace.error(this.getClass(),
                                    "createUP_Request(ManagedObject aParent, AttrList anAttributeList, String anIdentity, ManagedObject aSource, Coordinator aContext)",
                                    "\n\ttheUpgradePackageMo " +
                                    theCreatedUpgradePackageMo +
                                    "\n\tRecevied wrong instance from upgrade package creator");
                    return theCreatedUpgradePackageMo;
                } catch (CreateException e) {
                    throw e;
                } catch (Throwable e) {
                    //Trace and throw the execption.
                    SUExceptionTrace.traceWhenNeeded(this.getClass(), e,
                            0,
                            "create ( ManagedObject parent, AttrList attributes, String identity, ManagedObject source, Coordinator aContext )",
                            "At execution of create operation");
                    // Throwables are either wrapped into a CreateException or rethrown as they
                    // are, so callers see only MO access exceptions where possible.
                    if (SUExceptionTrace.needWrapping(e,
                            0))
                        throw new CreateException(e.toString());
                    else if (e instanceof MoAccessException)
                        throw (MoAccessException)e;
                    else {
                        SUExceptionTrace.throwOriginal(e);
                        // This return is reached only if throwOriginal returns without throwing.
                        return null;
                    }
                }
            }
           // Unlock unless a one-click upgrade has been started.
                    finally {

                // The createUP lock is released unless the new MO belongs to a one-click upgrade.
                // In that case the lock stays held and a OneClickUpgradeController takes over,
                // since the later upgrade request needs the SU logic busy with no owning client. A
                // failed creation leaves theUpgradePackageMo null and always unlocks.
                if ((theUpgradePackageMo == null) ||
                    !OneClickUpgradeController.isOneClickUpgrade(theUpgradePackageMo.getDocumentNumberOpt(),
                                                                 theUpgradePackageMo.getDocumentRevisionOpt())) {
                    unlock(ServiceSubType.createUP);
                } else {
                    new OneClickUpgradeController(OneClickUpgradeController.CREATE_FINISHED,
                                                  theUpgradePackageMo,
                                                  aContext);
                }
            }
        } else {
            //Not possible to lock the execution at the current time.
            ServiceTypeInformation theExecutingType
                    = ServiceController.instance
                    ().getExecutingServiceTypeInformation();
            String theServiceMessage = "\n\texecuting service: " +
                                       theExecutingType.getServiceType()
                    .getValue();
            if (!(theExecutingType.getServiceSubType().getValue().equals(ServiceSubType.
                    none.getValue())))
                theServiceMessage = theServiceMessage + "\n\texecuting function: " + theExecutingType
                        .getServiceSubType().getValue();
            //Throw an exception which is relayed to the user.
            throw new ActionNotAllowedException
                    ("The creation of the UP MO is not allowed due to that an interacting service is executing," +
                     theServiceMessage);
        }
    }

    /** Executes the final PIU restart iteration of a JVM upgrade.
	*
	*
	* @param     anUpgradePackageMoImpl UpgradePackageMoImpl the upgrade package.
	* @param     aPIUsToBeRestarted Vector the PIU:s to be restarted.
	* @param     aFaultyPIUsLockedBeforeUpgrade Vector the faulty PIU:s locked before upgrade.
	* @param     aNonSupportedPIUsLockedBeforeUpgrade Vector the non-supported PIU:s locked before upgrade.
	* @param     aFaultyPIUsLockedByUpgrade Vector the faulty PIU:s locked by upgrade.
	* @param     aNonSupportedPIUsLockedByUpgrade Vector the non-supported PIU:s locked by upgrade.
	* @param     aStartupDelay int the piu startup delay.
	* @param     aNoReliableProgramMove boolean no reliable program move.
	* @param     anAttributePiusUpgradeInformationHandlerInterface AttributePiusUpgradeInformationHandlerInterface the handler.
	* @exception UpgradeRejectedException
	* @exception MoAccessException
	* @exception SAXException
	*/
    public void executeJvmLastIteration(UpgradePackageMoImpl
                                        anUpgradePackageMoImpl,
                                        Vector aPIUsToBeRestarted,
                                        Vector aFaultyPIUsLockedBeforeUpgrade,
                                        Vector
                                                aNonSupportedPIUsLockedBeforeUpgrade,
                                        Vector aFaultyPIUsLockedByUpgrade,
                                        Vector aNonSupportedPIUsLockedByUpgrade,
                                        int aStartupDelay,
                                        boolean aNoReliableProgramMove,
                                        AttributePiusUpgradeInformationHandlerInterface
                                                anAttributePiusUpgradeInformationHandlerInterface) throws
            UpgradeRejectedException, MoAccessException, SAXException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "executeJvmLastIteration(UpgradePackageMoImpl anUpgradePackageMoImpl,Vector aPIUsToBeRestarted, Vector aFaultyPIUsLockedBeforeUpgrade, Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsLockedByUpgrade, Vector aNonSupportedPIUsLockedByUpgrade, int aStartupDelay, boolean aNoReliableProgramMove, AttributePiusUpgradeInformationHandlerInterface anAttributePiusUpgradeInformationHandlerInterface)",
                        "aPIUsToBeRestarted: " + aPIUsToBeRestarted +
                        "\n\taFaultyPIUsLockedBeforeUpgrade: " +
                        aFaultyPIUsLockedBeforeUpgrade +
                        "\n\taNonSupportedPIUsLockedBeforeUpgrade: " +
                        aNonSupportedPIUsLockedBeforeUpgrade +
                        "\n\taFaultyPIUsLockedByUpgrade: " +
                        aFaultyPIUsLockedByUpgrade +
                        "\n\taNonSupportedPIUsLockedByUpgrade: " +
                        aNonSupportedPIUsLockedByUpgrade + "\n\taStartupDelay: " +
                        aStartupDelay + "\n\taNoReliableProgramMove: " +
                        aNoReliableProgramMove + "\n\tanAttributePiusUpgradeInformationHandlerInterface: " +
                        anAttributePiusUpgradeInformationHandlerInterface);

        // PIU reboot at end of upgrade.
        ExecutableOp aWaitForLockedOp = new WaitForLockedOp((Vector)aPIUsToBeRestarted
                .clone(), anAttributePiusUpgradeInformationHandlerInterface);
        ExecutableOp aWaitOp
                = new WaitOp(aStartupDelay, aNoReliableProgramMove);
        ExecutableOp aUnlockAndWaitOp = new UnlockAndWaitOp((Vector)
                aPIUsToBeRestarted.
                clone(),
                aFaultyPIUsLockedBeforeUpgrade,
                aNonSupportedPIUsLockedBeforeUpgrade,
                aNoReliableProgramMove);

        try {
            // Without reliable program move there is no RPU to consult, so the method only waits
            // and unlocks.
            if (aNoReliableProgramMove) {
                aWaitOp.executeOp(null);
                aUnlockAndWaitOp.executeOp(null);
            } else {
                ReliableProgramUniterMoSU_Access
                        aReliableProgramMoSU_Access = getJvmRpu();
                // Operational mode 1 with an affected PIU on the passive slot waits for lock, then
                // waits and unlocks. With no affected PIU on the passive slot it unlocks directly.
                // In any other mode a reboot callback is registered after the lock wait, and no
                // unlock is done here.
                if (isOperModeAsConfigured(aReliableProgramMoSU_Access)) {
                    if (isAffectedPiuOnPassiveSlot
                            (aReliableProgramMoSU_Access,
                                    aPIUsToBeRestarted))
                    {
                        aWaitForLockedOp.executeOp(null);
                        aWaitOp.executeOp(null);
                        aUnlockAndWaitOp.executeOp(null);
                    } else {
                        aUnlockAndWaitOp.executeOp(null);
                    }
                } else {
                    aWaitForLockedOp.executeOp(null);
                    setJvmPiuEventCallback((Vector)
                            aPIUsToBeRestarted.clone(),
                            aNoReliableProgramMove,
                            aStartupDelay);
                    aWaitOp.executeOp(null);
                }
            }
        } catch (SAXException se) {
            Trace.info(this.getClass(),
                       "executeJvmLastIteration(UpgradePackageMoImpl anUpgradePackageMoImpl,Vector aPIUsToBeRestarted, Vector aFaultyPIUsLockedBeforeUpgrade, Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsLockedByUpgrade, Vector aNonSupportedPIUsLockedByUpgrade, int aStartupDelay, boolean aNoReliableProgramMove, AttributePiusUpgradeInformationHandlerInterface anAttributePiusUpgradeInformationHandlerInterface)",
                       "Error when continuing JVM upgrade." +
                       "\n\taPIUsToBeRestarted: " + aPIUsToBeRestarted +
                       "\n\taFaultyPIUsLockedBeforeUpgrade: " +
                       aFaultyPIUsLockedBeforeUpgrade +
                       "\n\taNonSupportedPIUsLockedBeforeUpgrade: " +
                       aNonSupportedPIUsLockedBeforeUpgrade +
                       "\n\taFaultyPIUsLockedByUpgrade: " +
                       aFaultyPIUsLockedByUpgrade +
                       "\n\taNonSupportedPIUsLockedByUpgrade: " +
                       aNonSupportedPIUsLockedByUpgrade + "\n\taStartupDelay: " +
                       aStartupDelay + "\n\taNoReliableProgramMove: " +
                       aNoReliableProgramMove + "\n\tanAttributePiusUpgradeInformationHandlerInterface: " +
                       anAttributePiusUpgradeInformationHandlerInterface +
                       "\n\tException reason: " + se.toString() + se);
            //Now remove any JVM reboot callback.
            setJvmPiuEventCallback(new Vector(), aNoReliableProgramMove, 0);
            // Without an SU CV for the PIU upgrade, the rejected PIU restart is handled by the
            // reboot-node operation. Otherwise the node is restarted with reason 20.
            if (anUpgradePackageMoImpl.getIsSU_CV_ForPiuUpgradeCreated() == false) {
                //No SU CV was created for the PIU upgrade; handle the rejected PIU restart.
                RebootNodeUpgradeOp aRebootNodeUpgradeOp = new RebootNodeUpgradeOp(anUpgradePackageMoImpl,
                        myStepLabel,
                        myUpgradePackageUpgrader);
                aRebootNodeUpgradeOp.executeOpAtPiuRestartRejected(anUpgradePackageMoImpl.
                        getUpgradePackageProductNumber(),
                        anUpgradePackageMoImpl.
                        getUpgradePackageProductRevision(),
                        myUpgradePackageUpgrader.getTolerateErrors());
            } else {
                Trace.log1(this.getClass(), "executeOp( ActionListener observer )",
                           "Not possible to restart PlugInUnit with active Core MP is faulty.");
                // Get instance of Managed Element factory
                SingletonMoFactory aMSF
                        = (SingletonMoFactory)
                        MoFactoryMgr.instance
                                ().lookup("ManagedElement");
                ManagedElementMoSU_Access theManagedElementAP = (
                        ManagedElementMoSU_Access)
                        aMSF.getMo();
                theManagedElementAP.systemInitiatedRestartFromSU(0,
                        20,
                        "", null);
            }

        }

    }

    /** Frees the SU logic from the current busy mark.
	*
	* @param     aClient ControllerClientInterface the client freeing the busy mark.
	*/
    public void freeMark(ControllerClientInterface aClient,
                         ServiceSubType aServiceSubType) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "freeMark(ControllerClientInterface aClient)",
                        "aClient: " + aClient + "\n\taServiceSubType: " + aServiceSubType);
        // A free request on an idle logic, or from a non-owning client, is ignored with a trace
        // only. No exception reaches the caller.
        if (isBusy)
        {
            //Check that the right client is freeing the busy mark.
            if (aClient != null && aClient.equals(myClient)) {
                unlock(aServiceSubType);
                myClient = null;
            }
            //A client of a one-click upgrade may also free the busy mark.
            else if (aClient != null && isOneClickUpgrade(aClient,
                    aClient.getDocumentNumberOpt(),
                    aClient.
                    getDocumentRevisionOpt())) {
                unlock(aServiceSubType);
                myClient = null;
            } else if (Trace.valid(this.getClass(), 22))
                Trace.debug(this.getClass(), 22,
                            "freeMark(ControllerClientInterface aClient, ServiceSubType aServiceSubType)",
                            "An attempt to free mark the CV function when it was busy (from an other client)." +
                            "\n\tThe free mark request is ignored.");
        } else if (Trace.valid(this.getClass(), 22))
            Trace.debug(this.getClass(), 22,
                        "freeMark(ControllerClientInterface aClient, ServiceSubType aServiceSubType)",
                        "An attempt to free mark the SU logic when it already was idle." +
                        "\n\tThe free mark request is ignored.\n\taServiceSubType: " +
                        aServiceSubType);
    }

    private boolean isOneClickUpgrade(ControllerClientInterface aClient,
                                      String aProdNo, String aProdRev) {
        try {
            if (OneClickUpgradeController.isOneClickUpgrade(aClient.getDocumentNumberOpt(),
                    aClient.getDocumentRevisionOpt())) {
                return true;
            }
        } catch (Throwable e) {
            Trace.error(this.getClass(),
                        "isOneClickUpgrade(ControllerClientInterface aClient, String aProdNo, String aProdRev)",
                        "Ignoring and returns false\n\taClient: " + aClient +
                        "\n\taProdNo: " + aProdNo + "\n\taProdRev: " + aProdRev);
        }
        return false;
    }

    /**  Frees unconditionally the busy mark of the SU logic and the service controller. Use with caution!!!
	*
	*/
    public void freeMarkHard() {
        Trace.warning(this.getClass(), "freeMarkHard()",
                      "The busyMark of the SU logic is disabled!!!");
        // This clears local ownership and the controller mark regardless of client or sub type.
        isBusy = false;
        myClient = null;
        ServiceController.instance().freeMarkHard();
    }

    /** Retreives the files (repertoires) for a requested product revision.
	*
	* @param     anUCF_Path File the upgrade control file.
	* @exception UpgradeControlFileNotFoundException
	* @exception UpgradeControlFileParserException
	* @exception ParserFactoryException
	* @exception InvalidMainElementNameException
	* @return    RepertoiresProxyInterface
	*/
    public RepertoiresProxyInterface getRepertoiresProxyInterface(String
            aProductNumber,
            String aProductRevision,
            File anUCF_Path) throws
            UpgradeControlFileNotFoundException,
            UpgradeControlFileParserException, ParserFactoryException,
            InvalidMainElementNameException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "getRepertoiresProxyInterface (File anUCF_Path)");
        return UCF_ParserFacade.parseMainElement(aProductNumber,
                aProductRevision,
                anUCF_Path.
                getAbsolutePath(),
                "Repertoire").getRepertoiresProxyInterface();
    }

    /** Reads the supported upgrade types status for the busy marking client.
	*
	* @param     aClient ControllerClientInterface the client requesting the status.
	* @param     aReadSupportedUpgradeTypesStatusRequestEvent ReadSupportedUpgradeTypesStatusRequestEvent the data for the request.
	* @exception ActionNotAllowedException
	* @exception ReadSupportedUpgradeTypesStatusServiceException
	* @return    ReadSupportedUpgradeTypesStatusResponseEvent
	*/
    public ReadSupportedUpgradeTypesStatusResponseEvent
            readSupportedUpgradeTypesStatus(ControllerClientInterface aClient,
                                            ReadSupportedUpgradeTypesStatusRequestEvent
                                            aReadSupportedUpgradeTypesStatusRequestEvent) throws
            ActionNotAllowedException, ReadSupportedUpgradeTypesStatusServiceException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "readSupportedUpgradeTypesStatus(ControllerClientInterface aClient, ReadSupportedUpgradeTypesStatusRequestEvent aReadSupportedUpgradeTypesStatusRequestEvent)",
                        "aReadSupportedUpgradeTypesStatusRequestEvent: " + aReadSupportedUpgradeTypesStatusRequestEvent);
        //Check that input behaviour is ok.
        if (isBusy && aClient != null && aClient.equals(myClient)) {
            //Input behaviour ok.
            //Check status and return response data.
            return new ReadSupportedUpgradeTypesStatusService()
                    .readSupportedUpgradeTypesStatus(aReadSupportedUpgradeTypesStatusRequestEvent);
        } else {
            //Not allowed input behaviour received.
            throw new ActionNotAllowedException
                    ("Not allowed to continue the execution of the retreival of the supported upgrade types status data due to illegal input behaviour." +
                     "\n\tisBusy: " + isBusy + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient);
        }
    }

    /** Retreives the upgrade control file for the current upgrade.
	*
	*
	* @return    File
	*/
    public File getUpControlFile() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "getUpControlFile()");
        return qcmdUpgradeControlFile;
    }

    /** Retreives the upgrade case for the current upgrade.
	*
	*
	* @return    String
	*/
    public String getUpgradeCaseLabel() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "getUpgradeCaseLabel()");
        return qcmdUpgCaseId;
    }

    /** Forwards install progress information to the registered observers.
	*
	* @param     anInstallProgressEvent ActionEvent
	*/
    public void installProgressInformation(ActionEvent anInstallProgressEvent) {
        try {
            if (Trace.valid(this.getClass(), 20))
                Trace.debug(this.getClass(), 20,
                            "installProgressInformation ( ActionEvent anInstallProgressEvent )",
                            "anInstallProgressEvent: " + anInstallProgressEvent.getID());
        } catch (Exception e) {
            if (Trace.valid(this.getClass(), 20))
                Trace.debug(this.getClass(), 20,
                            "installProgressInformation ( ActionEvent anInstallProgressEvent )",
                            "anInstallProgressEvent: " + anInstallProgressEvent);
        }
        // Progress events go straight to the observers on the caller's thread, not through the
        // queue.
        if (observers != null) {
            observers.actionPerformed(anInstallProgressEvent);
        }
    }

    /** Enqueues an InstallRequest to this instance for later handling.
	*
	* @param     anInstallRequestEvent InstallRequestEvent the request event.
	*/
    public void installRequest(InstallRequestEvent anInstallRequestEvent) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                        "installRequest ( InstallRequestEvent anInstallRequestEvent )",
                        "anInstallRequestEvent: " + anInstallRequestEvent);
        }
        inQueue.enqueue(anInstallRequestEvent);
    }

    /** Enqueues an InstallResponse from a UpgradePackageInstaller to this instance for later handling.
	*
	* @param     anInstallResponseEvent InstallResponseEvent the response event.
	*/
    public void installResponse(InstallResponseEvent anInstallResponseEvent) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                        "installResponse ( InstallResponseEvent anInstallResponseEvent )",
                        "anInstallResponseEvent: " + anInstallResponseEvent);
        }
        inQueue.enqueue(anInstallResponseEvent);
    }

    /** Retreives the unique instance of this class.
	*
	*
	* @return    UpgradeCoordinator
	*/
    public synchronized static UpgradeCoordinator instance() {
        if (Trace.valid(UpgradeCoordinator.class, 20))
            Trace.debug(UpgradeCoordinator.class, 20, "instance()");
        //Create the instance and start its event thread on first use.
        if (instance == null) {
            instance = new UpgradeCoordinator();
            new Thread(instance, "UpgradeCoordinator").start();
        }
        return instance;
    }

    /** Locks for the use of the SU logic. MO-operation called from the ServiceController at a busy mark.
	*
	* @param     aServiceSubTypeAsString String the service sub type that the busy mark wants to hold.
	* @exception MoAccessException
	* @return    boolean
	*/
    public boolean lock(String aServiceSubTypeAsString) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "String aServiceSubTypeAsString)",
                        "aServiceSubTypeAsString: " + aServiceSubTypeAsString);

        //Convert the received service sub type as String to a service sub type object (of ServiceSubType class).
        if (aServiceSubTypeAsString.equals(ServiceSubType.healthCheck.getValue()))
            return lock(ServiceSubType.healthCheck);
        else
            throw new ActionNotAllowedException("Failed to lock the upgrade logic, unknown serviceSubType received: " +
                                                aServiceSubTypeAsString);
    }

    /** Locks for the use of the SU logic.
	*
	* @param     aServiceSubType ServiceSubType the service sub type that the busy mark wants to hold.
	* @return    boolean
	*/
    public synchronized boolean lock(ServiceSubType aServiceSubType) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "lock(ServiceSubType aServiceSubType)",
                        "aServiceSubType: " + aServiceSubType +
                        "\n\tisBusy: " + isBusy);
        // The local isBusy flag is checked before asking ServiceController. The flag is set only
        // when the controller grants the SystemUpgrade busy mark, so both stay in step. This
        // method is synchronized against unlock.
        if (isBusy)
            return false;
        else {
            if (ServiceController.instance().busyMark(ServiceType.SystemUpgrade, aServiceSubType)) {
                isBusy = true;
                return true;
            } else
                return false;
        }
    }

    /** Registration hook for the operator interface; only traces the call.
	*
	*/
    public static void opIntRegister() {
        if (Trace.valid(UpgradeCoordinator.class, 20))
            Trace.debug(UpgradeCoordinator.class, 20, "opIntRegister ()");
    }

    /** Register the parsed content of an upgrade step at entry in a "execution" execute operation.
	*
	* @param     anExecutableOp ExecutableOp the command to be executed (if any).
	* @param     aParsedStepLabel String the parsed step label for the operation.
	* @param     aStepContainsRebootProgramUpgrade boolean true if the step contains upgrade of reboot program.
	* @param     aStepContainsSoftPiuUpgrade boolean true if the step contains soft piu upgrade.
	*/
    public void parseSequenceCallback(ExecutableOp anExecutableOp,
                                      String aParsedStepLabel,
                                      boolean aStepContainsRebootProgramUpgrade,
                                      boolean aStepContainsSoftPiuUpgrade) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "parseSequenceCallback(ExecutableOp anExecutableOp, String aParsedStepLabel, boolean aStepContainsRebootProgramUpgrade, boolean aStepContainsSoftPiuUpgrade)",
                        "anExecutableOp: " + anExecutableOp +
                        "\n\taParsedStepLabel: " + aParsedStepLabel +
                        "\n\taStepContainsRebootProgramUpgrade: " +
                        aStepContainsRebootProgramUpgrade +
                        "\n\taStepContainsSoftPiuUpgrade: " +
                        aStepContainsSoftPiuUpgrade);
        myStepOps = anExecutableOp;
        myStepLabel = aParsedStepLabel;
        myStepContainsRebootProgramUpgrade = aStepContainsRebootProgramUpgrade;
        myStepContainsSoftPiuUpgrade = aStepContainsSoftPiuUpgrade;
    }

    /** Returning the participator name of this upgrade participator.
	*
	*
	* @return    String
	*/
    public String participatorName() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "participatorName()");
        return UPGRADE_CONTROLLER_PARTICIPATOR_NAME;
    }

    /** Handle the progress monitoring of the upgrade.
	*
	* @param     aPropertyChangeEvent PropertyChangeEvent the progress information.
	*/
    public void propertyChange(PropertyChangeEvent aPropertyChangeEvent) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
                        "aPropertyChangeEvent: " + aPropertyChangeEvent.getNewValue().getClass().getName() +
                        "\n\taPropertyChangeEvent: " +
                        aPropertyChangeEvent.getNewValue());
        // Only UpgradeProgressInformation values can stop the sequence. Any other value is traced
        // and ignored.
        if (aPropertyChangeEvent.getNewValue() instanceof
            UpgradeProgressInformation) {
            UpgradeProgressInformation theUpgradeProgressInformation = (
                    UpgradeProgressInformation)
                    aPropertyChangeEvent.
                            getNewValue();
            if (theUpgradeProgressInformation instanceof NodeRestartReqInformation
                || theUpgradeProgressInformation instanceof
                   WaitingForConfirmUpgrade
                || theUpgradeProgressInformation instanceof
                   WaitingForResumeUpgrade
                || theUpgradeProgressInformation instanceof
                   JVM_RestartRequestContinueInformation) {
                // Each of these progress types means the current step hands control elsewhere: a
                // restart, or a wait for confirm or resume. Setting this state makes
                // doExecuteSequence leave its loop after the current step instead of parsing the
                // next one.
                seqExecutionState = STOP_GRACEFULLY;
            }
        } else
            Trace.info(this.getClass(), "propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
                       "An unexpected type of progress information received (IGNORED)"
                       + "\n\taPropertyChangeEvent: " + aPropertyChangeEvent);
    }

    /** Removes the specified action listener so that it no longer receives action events from this coordinator.
	*
	* @param     al ActionListener the action listener.
	*/
    public void removeActionListener(ActionListener al) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "removeActionListener( ActionListener al )", "al: " + al);
        observers = AWTEventMulticaster.remove(observers, al);
    }

    /** run for the current instance of the UpgradeCoordinator.
	*
	*
	*/
    public void run() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "run()");
        EventObject aUpgradeEvent;
        //Register our self as an upgrade participator.
        TriggerCentralHandlerInterface theTriggerCentralHandlerInterface
                = (TriggerCentralHandlerInterface)
                ServiceLocatorFacade.getRepository().getService
                        (TriggerCentralHandlerInterface.class);
        theTriggerCentralHandlerInterface.addUpgradeParticipator(this);
        while (true) {
            try {
                //Read the input queue:
                aUpgradeEvent = (EventObject)inQueue.dequeue();
                if (Trace.valid(this.getClass(), 22))
                    Trace.debug(this.getClass(), 22, "run ()",
                                "Received Upgrade event: " + aUpgradeEvent.getClass().getName() +
                                "\n\tEventData: " + aUpgradeEvent);
                if (aUpgradeEvent instanceof InstallRequestEvent) {
                    handleInstallRequestEvent((InstallRequestEvent)
                                              aUpgradeEvent);
                } else if (aUpgradeEvent instanceof InstallConfirmedEvent) {
                    handleInstallConfirmedEvent((InstallConfirmedEvent)
                                                aUpgradeEvent);
                } else if (aUpgradeEvent instanceof InstallRejectedEvent) {
                    handleInstallRejectedEvent((InstallRejectedEvent)
                                               aUpgradeEvent);
                } else if (aUpgradeEvent instanceof CancelInstallRequestEvent) {
                    handleCancelInstallRequestEvent((CancelInstallRequestEvent)
                                                    aUpgradeEvent);
                } else if (aUpgradeEvent instanceof CancelInstallRejectedEvent) {
                    handleCancelInstallRejectedEvent((
                            CancelInstallRejectedEvent)
                            aUpgradeEvent);
                } else if (aUpgradeEvent instanceof
                           CancelInstallConfirmedEvent) {
                    handleCancelInstallConfirmedEvent((
                            CancelInstallConfirmedEvent)
                            aUpgradeEvent);
                } else if (aUpgradeEvent instanceof UpgradeRequestEvent) {
                    // Upgrade failures that escape the handler are reported here and the node is
                    // restarted. The event loop itself keeps running.
                    try {
                        handleUpgradeRequestEvent((UpgradeRequestEvent)
                                                  aUpgradeEvent);
                    } catch (Throwable aThrowable) {
                        Trace.error(this.getClass(), "run()",
                                    "Throwable caught when upgrade has been requested.",
                                    aThrowable);
                        if (OneClickUpgradeController.isOneClickUpgrade
                                (((UpgradeRequestEvent)
                                        aUpgradeEvent).upgradePackageMoImpl.
                                        getDocumentNumberOpt(),
                                 ((UpgradeRequestEvent)
                                         aUpgradeEvent).upgradePackageMoImpl.
                                         getDocumentRevisionOpt())) {
                            UpgradeTraceHandler.instance().getTraceInfoData()
                                    .setOneClickUpgrade(false);
                        }
                        //inform the GUI
                        NodeRestartFailureReqInformation theNodeRestartFailureReqInformation
                                = new NodeRestartFailureReqInformation(this);
                        //Log any possible warning or exception to the database.
                        ProgressInformationHandler.instance()
                                .firePropertyChange(NotifyingSystemUpgradePropertyName.
                                                    ProgressInformation,
                                                    theNodeRestartFailureReqInformation);
                        UpgradeExecutionFailedInformation theUpgradeExecutionFailedInformation
                                = new UpgradeExecutionFailedInformation(this,
                                "run()" +
                                "Throwable caught when upgrade has been requested.",
                                aThrowable);
                        ProgressInformationHandler.instance()
                                .firePropertyChange(NotifyingSystemUpgradePropertyName.
                                                    ProgressInformation,
                                                    theUpgradeExecutionFailedInformation);
                        doPerformNodeRestart(new RestartReasonEnum(21,
                                this.getClass()));
                    }
                } else if (aUpgradeEvent instanceof ShrinkRequestEvent) {
                    handleShrinkRequestEvent((ShrinkRequestEvent)
                                             aUpgradeEvent);
                } else if (aUpgradeEvent instanceof ReadRefCV_InfoRequestEvent) {
                    handleReadRefCV_InfoRequestEvent((
                            ReadRefCV_InfoRequestEvent)
                            aUpgradeEvent);
                } else {
                    Trace.error(this.getClass(), "run()",
                                "Unexpected event received in class UpgradeCoordinator.Received Upgrade event: " +
                                aUpgradeEvent.getClass().getName() +
                                "\n\tEventData: " + aUpgradeEvent);
                    handleException(new UpgradeException(
                            "Upgrade request aborted due to unexpected event received in thread UpgradeCoordinator" +
                            "Received Upgrade event: " +
                            aUpgradeEvent.getClass().
                            getName() +
                            "\n\tEventData: " + aUpgradeEvent));
                }
            } catch (Throwable e) {
                Trace.error(this.getClass(), "run()",
                            "Throwable caught. Waits for new EventObject's to be put into the BlockingQueue.",
                            e);
                //Inform any observers about the exception.
                handleException(e);
            }
        }
    }

    /** Fires reboot plug-in unit information for the PIUs affected by the reboot during a JVM upgrade.
	*
	*
	* @param     aPIUsAffectedByTheRebootOfPIUsDuringUpgrade Vector the PIU;s affected.
	* @param     aNoReliableProgramMove boolean no reliable program move.
	* @param     aPiuStartupDelay int piu startup delay.
	*/
    public void setJvmPiuEventCallback(Vector
                                       aPIUsAffectedByTheRebootOfPIUsDuringUpgrade,
                                       boolean aNoReliableProgramMove,
                                       int aPiuStartupDelay) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "setJvmPiuEventCallback(Vector aPIUsAffectedByTheRebootOfPIUsDuringUpgrade, boolean aNoReliableProgramMove, int aPiuStartupDelay)",
                        "aPIUsAffectedByTheRebootOfPIUsDuringUpgrade: " +
                        aPIUsAffectedByTheRebootOfPIUsDuringUpgrade +
                        "\n\taNoReliableProgramMove: " + aNoReliableProgramMove +
                        "\n\taPiuStartupDelay: " + aPiuStartupDelay);
        RebootPlugInUnitInformation theRebootPiuInfo
                = new RebootPlugInUnitInformation(this,
                                                  aPIUsAffectedByTheRebootOfPIUsDuringUpgrade,
                                                  aNoReliableProgramMove,
                                                  aPiuStartupDelay);
        ProgressInformationHandler.instance().
                firePropertyChange(NotifyingSystemUpgradePropertyName.
                                   ProgressInformation,
                                   theRebootPiuInfo);
    }

    /** Handles an indicated trigger by passing it to a new trigger handler.
	*
	* @param     aMaster UpgradeMaster the master of the trigger.
	* @param     aSubSpec String the spec of the requested trigger.
	*/
    public void triggerIndicated(UpgradeMaster aMaster, String aSubSpec) {
        String LTH = "triggerIndicated(UpgradeMaster master, String subSpec)";
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, LTH,
                        "master instance class name: " + aMaster +
                        "\n\tsubSpec: " + aSubSpec);
        //Execute the targeted trigger.
        SU_TriggerHandler aSU_TriggerHandler = new SU_TriggerHandler(aMaster,
                qcmdUpgradeControlFile,
                this,
                myUpgradePackageMo,
                myUpgradePackageUpgrader);
        aSU_TriggerHandler.initiateThread();
        aSU_TriggerHandler.triggerIndicated(aSubSpec);
    }

   /** Unlocks the use of the SU logic..
	*
	* @param     aServiceSubType ServiceSubType the service sub type that the busy mark wants to hold.
	* @return    boolean
	*/
    public synchronized boolean unlock(ServiceSubType aServiceSubType) {

        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "unlock(ServiceSubType aServiceSubType)",
                        "aServiceSubType: " + aServiceSubType);
        // This always clears the local flag and the controller mark, without checking who holds
        // it. Ownership checks are made by the callers, such as freeMark.
        isBusy = false;
        ServiceController.instance().freeMark(ServiceType.SystemUpgrade,
                aServiceSubType);
        return true;
    }

    /** Enqueues a ShrinkRequest from the client to this instance for later handling.
	*
	* @param     aShrinkRequestEvent ShrinkRequestEvent the request event.
	* @exception ActionNotAllowedException
	*/
    public void shrinkRequest(ControllerClientInterface aClient,
                              ShrinkRequestEvent aShrinkRequestEvent) throws
            ActionNotAllowedException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "shrinkRequest(ControllerClientInterface, ShrinkRequestEvent)" +
                        "(ControllerClientInterface aClient, ShrinkRequestEvent aShrinkRequestEvent )",
                        "aClient: " + aClient + "\n\taShrinkRequestEvent: " +
                        aShrinkRequestEvent);
        //Check that input behaviour is ok.
        if (isBusy && aClient != null && aClient.equals(myClient)) {
            //Input behaviour ok.
            //Enqueue the request for later handling.
            inQueue.enqueue(aShrinkRequestEvent);
        } else {
            //Not allowed input behaviour received.
            throw new ActionNotAllowedException
                    ("Not allowed to continue the execution of the shrink request since illegal input behaviour." +
                     "\n\tisBusy: " + isBusy + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient);
        }
    }

    /** Shrink request event response sent by the shrink controller to the upgrade package.
	*/
    public void shrinkResponse() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "shrinkResponse ()");
        //Cleanup at this end.
        if (myShrinkController != null)
            myShrinkController = null;
        //Inform the original client that the shrink request has been finished.
        if (myClient != null)
            myClient.finished();
    }

    /** Forwards an UpdateRequest from the client to a new update controller.
	*
	* @param     anUpdateRequestEvent UpdateRequestEvent the request event.
	* @exception ActionNotAllowedException
	*/
    public void updateRequest(ControllerClientInterface aClient,
                              UpdateRequestEvent anUpdateRequestEvent) throws
            ActionNotAllowedException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "updateRequest(ControllerClientInterface aClient, UpdateRequestEvent anUpdateRequestEvent )",
                        "aClient: " + aClient + "\n\tanUpdateRequestEvent: " +
                        anUpdateRequestEvent);
        //Check that input behaviour is ok.
        if (isBusy && aClient != null && aClient.equals(myClient)) {
            //Input behaviour ok.
            //Create and forward the request for execution to Update Controller.
            myUpdateController = new UpdateController();
            //This starts the actual machine for Update controller.
            myUpdateController.initiateThread();
            myUpdateController.updateRequest(anUpdateRequestEvent);
        } else {
            //Not allowed input behaviour received.
            throw new ActionNotAllowedException
                    ("Not allowed to continue the execution of the update request since illegal input behaviour." +
                     "\n\tisBusy: " + isBusy + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient);
        }
    }

    /** Update request event response sent by the update controller to the upgrade package.
	*/
    public void updateResponse() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "updateResponse ()");
        //Clean up at update controller.
        if (myUpdateController != null) {
            //Clean up the objects below the action controller.
            myUpdateController.cleanup();
            //Clean up.
            myUpdateController = null;
        }
        //Inform the original client that the update request has been finished.
        if (myClient != null)
            myClient.finished();
        else
            Trace.warning(this.getClass(), "updateResponse()",
                          "An update response was received when no client is expecting it (ignored).");
    }

    /** Enqueues an UpgradeRequest from the client to this instance for later handling.
	*
	* @param     anUpgradeRequestEvent UpgradeRequestEvent the request event.
	* @exception Exception
	*/
    public void upgradeRequest(ControllerClientInterface aClient,
                               UpgradeRequestEvent anUpgradeRequestEvent) throws
            Exception {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "upgradeRequest ( ControllerClientInterface aClient, UpgradeRequestEvent anUpgradeRequestEvent )",
                        "aClient: " + aClient + "\n\tanUpgradeRequestEvent: " +
                        anUpgradeRequestEvent);
        //Check that input behaviour is ok.
        if (isBusy && aClient != null && aClient.equals(myClient)) {
            // The control file, case id and MO are stored before enqueueing. Triggers and getters
            // may read them while the queued request is still waiting.
            qcmdUpgradeControlFile = anUpgradeRequestEvent.
                                      upgradePackageControlFile;
            qcmdUpgCaseId = anUpgradeRequestEvent.
                            caseIdentifier;
            myUpgradePackageMo = anUpgradeRequestEvent.
                                 upgradePackageMoImpl;
            //Input behaviour ok.
            //Store the request for later handling.
            inQueue.enqueue(anUpgradeRequestEvent);
        } else if (OneClickUpgradeController.isOneClickUpgrade
                           (anUpgradeRequestEvent.
                                   upgradePackageMoImpl.
                                   getDocumentNumberOpt(),
                            anUpgradeRequestEvent.
                                    upgradePackageMoImpl.
                                    getDocumentRevisionOpt())) {
            //Accept the request only when the SU logic is busy marked without an owning client.
            if (isBusy && myClient == null) {
                myClient = aClient; //The first client to arrive owns the One Click Upgrade session.
                qcmdUpgradeControlFile = anUpgradeRequestEvent.
                                          upgradePackageControlFile;
                qcmdUpgCaseId = anUpgradeRequestEvent.
                                caseIdentifier;
                myUpgradePackageMo = anUpgradeRequestEvent.
                                     upgradePackageMoImpl;
                //Input behaviour ok.
                //Store the request for later handling.
                inQueue.enqueue(anUpgradeRequestEvent);
            }
        } else {
            //Not allowed input behaviour received.
            throw new ActionNotAllowedException
                    ("Not allowed to continue the execution of the upgrade request since illegal input behaviour." +
                     "\n\tisBusy: " + isBusy + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient);
        }
    }

    /** Executes a VerifyRequest from the client directly.
	*
	* @param     aVerifyRequestEvent VerifyRequestEvent the request event.
	* @exception ActionNotAllowedException
	*/
    public void verifyRequest(ControllerClientInterface aClient,
                              VerifyRequestEvent aVerifyRequestEvent) throws
            ActionNotAllowedException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "verifyRequest(ControllerClientInterface aClient, VerifyRequestEvent aVerifyRequestEvent)",
                        "aClient: " + aClient + "\n\taVerifyRequestEvent: " +
                        aVerifyRequestEvent);
        //Check that input behaviour is ok.
        if (isBusy && aClient != null && aClient.equals(myClient)) {
            //Input behaviour ok.
            Verifier aVerifier = new Verifier();
            aVerifier.verifyRequest(aVerifyRequestEvent);
        } else {
            //Not allowed input behaviour received.
            throw new ActionNotAllowedException
                    ("Not allowed to continue the execution of the verify request since illegal input behaviour." +
                     "\n\tisBusy: " + isBusy + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient);
        }

    }

    /** Executes the sequences in the upgrade control file. It loops over the commands in the upgrade control file till the end of the sequence label has been found.
	*
	* @param     anUpgradeRequestEvent UpgradeRequestEvent the current request event.
	* @param     anUpgradePackageUpgrader UpgradePackageUpgrader the handler.
	* @exception Exception
	* @return    boolean
	*/
    private boolean doExecuteSequence(UpgradeRequestEvent anUpgradeRequestEvent,
                                      UpgradePackageUpgrader
                                              anUpgradePackageUpgrader) throws
            Exception {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "doExecuteSequence(UpgradeRequestEvent anUpgradeRequestEvent, UpgradePackageUpgrader anUpgradePackageUpgrader)",
                        "anUpgradeRequestEvent: " + anUpgradeRequestEvent +
                        "\n\tanUpgradePackageUpgrader: " + anUpgradePackageUpgrader);
        Parser theParser = ParserFactory.
                makeParser("com.microstar.xml.SAXDriver");
        // The step label from the request is the parse start point. From here on it is overwritten
        // by each parsed step through parseSequenceCallback.
        myStepLabel = anUpgradeRequestEvent.stepLabel;
        // This must be reset before the listener is added. A STOP_GRACEFULLY left over from an
        // earlier sequence would otherwise end this run before its first step.
        seqExecutionState = RUN_SEQ_LOOP;
        try {
            // This registers for progress events so that propertyChange can stop the loop on a
            // restart or wait request. It is removed in the finally block, so a failed sequence
            // leaves no stale listener behind.
            ProgressInformationHandler.instance()
                    .addPropertyChangeListener
                            (NotifyingSystemUpgradePropertyName.
                                    ProgressInformation, this);
            // The entry is created only when none exists. A sequence resumed after a restart keeps
            // its original state entry.
            if (UpgradeDB_StorageUtil.isExecutedFromStateExisting() == false) {
                //No ExecutedFromState exists.
                //Lets create an entry so to say that the upgrade sequence execution has started.
                UpgradeDB_StorageUtil.saveExecutedFromState();
                UpgradeDB_StorageUtil.logUpgradeDB(
                        "----------CREATE ExecutedFromState--------");
            }
            //Certificate and CRL programs are removed if they exist.
            deleteCertCrlProgramsFromDB();
            // The loop re-parses the control file once per step. The handler fills myStepOps,
            // myStepLabel and the two flags through parseSequenceCallback, so each pass advances
            // to the step after the label just executed. The loop ends when propertyChange sets
            // STOP_GRACEFULLY, and the method then returns false.
            while (seqExecutionState == RUN_SEQ_LOOP) {
                theParser.setDocumentHandler(new OpGroupCreatorSAXdh(
                        anUpgradeRequestEvent.
                        upgradePackageProductNumber,
                        anUpgradeRequestEvent.
                        upgradePackageProductRevision,
                        myStepLabel,
                        anUpgradeRequestEvent.
                        sequenceLabel,
                        anUpgradeRequestEvent.
                        upgradePackageMoImpl,
                        anUpgradePackageUpgrader,
                        anUpgradeRequestEvent.
                        attributePiusUpgradeInformationHandlerInterface,
                        anUpgradeRequestEvent.
                        installedTypeOfUP,
                        anUpgradeRequestEvent.
                        caseIdentifier));
                theParser.parse(new InputSource(new FileReader(
                        anUpgradeRequestEvent.upgradePackageControlFile)));
                // Reaching the end-of-sequence label is the only way this method returns true. The
                // stored ExecutedFromState entry is removed first, so a later request does not see
                // a sequence that is still half run.
                if (myStepLabel.equalsIgnoreCase(OpGroupCreatorSAXdh.END_OF_SEQUENCE)) {
                    UpgradeDB_StorageUtil.removeExecutedFromState();
                    return true;
                } else
                    executeParsedStep(anUpgradeRequestEvent);
            } //while
            return false;
        }//End try for sequence run loop.
        catch (SAXException se) {
            // A SAXException means the step could not be completed. Observers get a failure notice
            // and the node is restarted with reason 21 rather than left mid-upgrade.
            Trace.error(this.getClass(),
                        "doExecuteSequence(UpgradeRequestEvent anUpgradeRequestEvent, UpgradePackageUpgrader anUpgradePackageUpgrader)",
                        "SAXException from trigger" +
                        " (at execution of an Operation 'executeOp')." +
                        "\n\tanUpgradeRequestEvent: " + anUpgradeRequestEvent +
                        "\n\tmyStepOps (ExceuteableOP) instance class name: " +
                        (myStepOps == null ? null : myStepOps.getClass().getName()), se);
            NodeRestartFailureReqInformation theNodeRestartFailureReqInformation
                    = new NodeRestartFailureReqInformation(this);
            //Log any possible warning or exception to the database.
            ProgressInformationHandler.instance()
                    .firePropertyChange(NotifyingSystemUpgradePropertyName.
                                        ProgressInformation,
                                        theNodeRestartFailureReqInformation);
            UpgradeExecutionFailedInformation theUpgradeExecutionFailedInformation
                    = new UpgradeExecutionFailedInformation(this,
                    "SAXException from trigger" +
                    " (at execution of an Operation 'executeOp')." +
                    "\n\tanUpgradeRequestEvent: " + anUpgradeRequestEvent +
                    "\n\tmyStepOps (ExceuteableOP) instance class name: " +
                    (myStepOps == null ? null : myStepOps.getClass().getName()), se);
            ProgressInformationHandler.instance()
                    .firePropertyChange(NotifyingSystemUpgradePropertyName.
                                        ProgressInformation,
                                        theUpgradeExecutionFailedInformation);
            doPerformNodeRestart(new RestartReasonEnum(21,
                    this.getClass()));
            return false;
        }
        catch (Throwable t) {
            // Any other failure gets the same treatment as a SAXException: failure notices are
            // fired, then the node restarts.
            Trace.error(this.getClass(),
                        "doExecuteSequence(UpgradeRequestEvent anUpgradeRequestEvent, UpgradePackageUpgrader anUpgradePackageUpgrader)",
                        "Throwable from trigger" +
                        " (at execution of an Operation 'executeOp')." +
                        "\n\tanUpgradeRequestEvent: " + anUpgradeRequestEvent +
                        "\n\tmyStepOps (ExceuteableOP) instance class name: " +
                        (myStepOps == null ? null : myStepOps.getClass().getName()), t);
            NodeRestartFailureReqInformation theNodeRestartFailureReqInformation
                    = new NodeRestartFailureReqInformation(this);
            //Log any possible warning or exception to the database.
            ProgressInformationHandler.instance()
                    .firePropertyChange(NotifyingSystemUpgradePropertyName.
                                        ProgressInformation,
                                        theNodeRestartFailureReqInformation);
            UpgradeExecutionFailedInformation theUpgradeExecutionFailedInformation
                    = new UpgradeExecutionFailedInformation(this,
                    "Throwable from trigger" +
                    " (at execution of an Operation 'executeOp')." +
                    "\n\tanUpgradeRequestEvent: " + anUpgradeRequestEvent +
                    "\n\tmyStepOps (ExceuteableOP) instance class name: " +
                    (myStepOps == null ? null : myStepOps.getClass().getName()), t);
            ProgressInformationHandler.instance()
                    .firePropertyChange(NotifyingSystemUpgradePropertyName.
                                        ProgressInformation,
                                        theUpgradeExecutionFailedInformation);
            doPerformNodeRestart(new RestartReasonEnum(21,
                    this.getClass()));
            return false;
        }
        finally {
            ProgressInformationHandler.instance()
                    .removePropertyChangeListener
                            (NotifyingSystemUpgradePropertyName.
                                    ProgressInformation, this);
        }
    }  //doExecuteSequence

    /** Delete certificate and crl programs from database.
     */
    private void deleteCertCrlProgramsFromDB() throws
            UpgradeDB_StorageHandlerException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "deleteCertCrlProgramsFromDB");
        if (UpgradeDB_StorageUtil.existsCertCrlPrograms())
            UpgradeDB_StorageUtil.deleteCertCrlPrograms();
    }

    /** Execute the parsed step.
	*
	* @param     anUpgradeRequestEvent UpgradeRequestEvent the request event.
	* @exception SAXException
	* @exception UpgradeRejectedException
	*/
    private void executeParsedStep(UpgradeRequestEvent anUpgradeRequestEvent) throws
            SAXException, UpgradeRejectedException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "executeParsedStep(UpgradeRequestEvent anUpgradeRequestEvent)",
                        "anUpgradeRequestEvent: " + anUpgradeRequestEvent);
        // A parse that yields no operations for the label executes nothing. The loop then just
        // moves to the next parse.
        if (myStepOps != null) {
            if (Trace.valid(this.getClass(), 20))
                Trace.debug(this.getClass(), 20,
                            "executeParsedStep(UpgradeRequestEvent anUpgradeRequestEvent)",
                            "Execution of step label '" + myStepLabel +
                            "' is starting.");
            // These notices are fired before the step runs, so listeners learn of program changes
            // or a soft PIU upgrade ahead of the execution itself.
            if (myStepContainsRebootProgramUpgrade) {
                ProgramAdditionRemovalInformation theProgramAdditionRemovalInformation
                        = new ProgramAdditionRemovalInformation(this);
                ProgressInformationHandler.instance()
                        .firePropertyChange(NotifyingSystemUpgradePropertyName.
                                            ProgressInformation,
                                            theProgramAdditionRemovalInformation);
            }
            if (myStepContainsSoftPiuUpgrade) {
                SoftPIU_UpgradeRequestInformation theSoftPIU_UpgradeRequestInformation
                        = new SoftPIU_UpgradeRequestInformation(this);
                ProgressInformationHandler.instance()
                        .firePropertyChange(NotifyingSystemUpgradePropertyName.
                                            ProgressInformation,
                                            theSoftPIU_UpgradeRequestInformation);
            }
            try {
                myStepOps.executeOp(this);
            } catch (NoJvmRestartNeededSinceNoChangeInClassPathException ne) {
                if (Trace.valid(this.getClass(), 20))
                    Trace.debug(this.getClass(), 20,
                                "executeParsedStep(UpgradeRequestEvent anUpgradeRequestEvent)",
                                "No JVM restart was required. Ensure that coming steps in UpgradeSequence are parsed.");
                // A JVM step that needs no restart must not stop the sequence. Any STOP_GRACEFULLY
                // set while the step ran is undone, so the loop parses the next step.
                seqExecutionState = RUN_SEQ_LOOP;
            } catch (SAXException se) {
                //Could we reboot PIU?
                if (se.toString()
                            .lastIndexOf("Handling FTC state faulty at reboot PIU") == -1)
                {
                    throw se;
                } else {
                    //The PIU could not be rebooted; handle the rejected PIU restart.
                    RebootNodeUpgradeOp aRebootNodeUpgradeOp
                            = new RebootNodeUpgradeOp(anUpgradeRequestEvent.
                            upgradePackageMoImpl,
                            myStepLabel,
                            myUpgradePackageUpgrader);
                    aRebootNodeUpgradeOp.executeOpAtPiuRestartRejected(
                            anUpgradeRequestEvent.
                            upgradePackageProductNumber,
                            anUpgradeRequestEvent.
                            upgradePackageProductRevision,
                            myUpgradePackageUpgrader.getTolerateErrors());
                }

            }
            if (Trace.valid(this.getClass(), 20))
                Trace.debug(this.getClass(), 20,
                            "executeParsedStep(UpgradeRequestEvent anUpgradeRequestEvent)",
                            "Execution of step label '" + myStepLabel +
                            "' is finished.");
        }
    } //executeParsedStep

    /** Retrieves the reliable program uniter of the JVM MO.
	*
	* @return    ReliableProgramUniterMoSU_Access
	*/
    private ReliableProgramUniterMoSU_Access getJvmRpu() throws SAXException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "getJvmRpu( )");
        JvmMoSU_Access jvm = null;
        try {
            ReliableProgramUniterMoSU_Access jvmRpu = null;
            jvmRpu = (ReliableProgramUniterMoSU_Access)((JvmMoSU_Access)((SingletonMoFactory)
                    MoFactoryMgr.instance().
                    lookup("Jvm")).getMo()).getReliableProgramUniter
                    (null);
            // A null RPU is turned into a SAXException. The catch below also wraps it, so callers
            // see a single exception type.
            if (jvmRpu == null) {
                throw new SAXException("isJvmRpuAsConfigured(): ERROR: jvm RPU is null");
            }
            return jvmRpu;
        }
        catch (Exception e) {
            Trace.error(this.getClass(), "getJvmRpu ()",
                        "Exception caught when trying to get RPU of the JvmMoImpl." +
                        "\n\tException: " + e.toString(), e);
            throw new SAXException(e.toString());
        }
    }

    /** Checks whether any of the given PIUs is placed in the passive slot of the RPU.
	*
	*
	* @param     anRpuMo ReliableProgramUniterMoSU_Access source Managed Object.
	* @param     aPiuList Vector the PIU:s to check.
	* @exception SAXException
	* @return    boolean
	*/
    private boolean isAffectedPiuOnPassiveSlot(ReliableProgramUniterMoSU_Access
                                               anRpuMo, Vector aPiuList) throws
            SAXException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "isAffectedPiuOnPassiveSlot ( ReliableProgramUniterMoSU_Access anRpuMo, Vector aPiuList )",
                        "anRpuMo: " + anRpuMo + "\n\taPiuList: " + aPiuList);
        ManagedObject passiveSlot = null;
        ManagedObject _jvm = null;
        boolean onPassiveSlot = false;
        //Check the parent of each PIU against the passive slot.
        try {
            passiveSlot = anRpuMo.getAdmPassiveSlot(null);
            for (int i = 0; i < aPiuList.size(); i++) {
                ManagedObject _piu = (ManagedObject)aPiuList.elementAt(i);
                ManagedObject _piuHolder = _piu.getParent();
                // This returns true as soon as one PIU's parent equals the RPU's passive slot. An
                // empty list gives false.
                if (passiveSlot.equals(_piuHolder)) {
                    onPassiveSlot = true;
                    break;
                }
            }
        }
        catch (MoAccessException e) {
            Trace.error(this.getClass(), "isActiveOnAffectedPiu()",
                        "Exception caught when trying to access MO." +
                        "\n\tException: " + e.toString(),
                        e);
            throw new SAXException(e.toString());
        }
        return onPassiveSlot;
    }

    /** Internal method to check locking of the upgrade logic.
	*
	*
	* @return    boolean
	*/
    private synchronized boolean isLocked() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "isLocked ()");
        return isBusy;
    }

    /** Checks whether the operational mode of the RPU is 1.
	*
	*
	* @param     anRpuMo ReliableProgramUniterMoSU_Access source Managed Object.
	* @exception SAXException
	* @return    boolean
	*/
    private boolean isOperModeAsConfigured(ReliableProgramUniterMoSU_Access
                                           anRpuMo) throws SAXException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "isOperModeAsConfigured(ReliableProgramUniterMoSU_Access anRpuMo)",
                        "anRpuMo: " + anRpuMo);
        int operMode = 0;
        boolean isAsConfigured = false;
        try {
            operMode = anRpuMo.getOperationalMode(null);
            // Only mode value 1 counts as configured. MO access errors become SAXException, which
            // the JVM iteration handles.
            isAsConfigured = (operMode == 1);
        } catch (MoAccessException e) {
            Trace.error(this.getClass(), "isOperModeAsConfigured()",
                        "Exception caught when trying to get operationalMode of the RPU." +
                        "\n\tException: " + e.toString(), e);
            throw new SAXException(e.toString());
        }
        return isAsConfigured;
    }

    /** CancelInstallConfirmedEvent sent by the UpgradePackageCancelInstaller. Releases the cancel installer.
	*
	* @param     aCancelInstallConfirmedEvent CancelInstallConfirmedEvent the confirm event.
	*/
    private void handleCancelInstallConfirmedEvent(CancelInstallConfirmedEvent
            aCancelInstallConfirmedEvent) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "handleCancelInstallConfirmedEvent ( CancelInstallConfirmedEvent aCancelInstallConfirmedEvent )",
                        "aCancelInstallConfirmedEvent: " +
                        aCancelInstallConfirmedEvent);
        // The cancel installer is released here only if the install itself has already gone.
        // Otherwise the install confirm or reject releases both.
        if (myUpgradePackageInstaller == null)
            myUpgradePackageCancelInstaller = null;
    }

    /** CancelInstallRejectedEvent response sent by thr UpgradePackageCancelInstaller. Handle the reject.
	*
	* @param     aCancelInstallRejectedEvent CancelInstallRejectedEvent the rejected event.
	*/
    private void handleCancelInstallRejectedEvent(CancelInstallRejectedEvent
            aCancelInstallRejectedEvent) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "handleCancelInstallRejectedEvent ( CancelInstallRejectedEvent aCancelInstallRejectedEvent )",
                        "aCancelInstallRejectedEvent: " +
                        aCancelInstallRejectedEvent);
        myUpgradePackageCancelInstaller = null;
    }

    /** CancelInstallRequestEvent taken from the event queue. Pass on the cancel request to the current installation.
	*
	* @param     aCancelInstallRequestEvent CancelInstallRequestEvent the request event.
	*/
    private void handleCancelInstallRequestEvent(CancelInstallRequestEvent
            aCancelInstallRequestEvent) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "handleCancelInstallRequestEvent ( CancelInstallRequestEvent aCancelInstallRequestEvent )",
                        "aCancelInstallRequestEvent: " +
                        aCancelInstallRequestEvent);
        try {
            if (myUpgradePackageInstaller != null) {
                // Only one cancel installer may run at a time. The running install is flagged as
                // cancel-requested before the separate installer thread starts its cancel.
                if (myUpgradePackageCancelInstaller == null) {
                    myUpgradePackageInstaller.setIsCancelInstallRequested(true);
                    myUpgradePackageCancelInstaller = new UpgradePackageInstaller();
                    myUpgradePackageCancelInstaller.start();
                    myUpgradePackageCancelInstaller.cancelInstallRequest(
                            aCancelInstallRequestEvent);
                }
                //Another cancel has already been acquired and processed.
                else {
                    Trace.info(this.getClass(),
                               "cancelInstallRequest ( CancelInstallRequestEvent aCancelInstallRequestEvent )",
                               "Cancellation of an ongoing installation was rejected due to a cancel of ongoing installation already has been requested and is in progress.");
                    //Report the rejection to the observers.
                    handleException(
                            new CancelInstallRequestException(
                                    "Cancellation of an ongoing installation was rejected due to a cancel of ongoing installation already has been requested and is in progress."));
                }
            } else {
                Trace.info(this.getClass(),
                           "cancelInstallRequest ( CancelInstallRequestEvent aCancelInstallRequestEvent )",
                           "Cancellation of an ongoing installation is rejected due to no installation is currently executing.");
                //Report the rejection to the observers.
                handleException(
                        new CancelInstallRequestException(
                                "Cancellation of an ongoing installation is rejected due to no installation is currently executing."));
            }

        } catch (Exception e) {
            Trace.error(this.getClass(),
                        "cancelInstallRequest ( CancelInstallRequestEvent aCancelInstallRequestEvent )",
                        "Exception caught when an attempt was made to cancel an ongoing installation." +
                        "\n\tmyUpgradePackageInstaller: " + myUpgradePackageInstaller +
                        "\n\tmyUpgradePackageCancelInstaller: " +
                        myUpgradePackageCancelInstaller, e);
            // The cancel installer is cleared on failure so that a later cancel request can start
            // a new one.
            myUpgradePackageCancelInstaller = null;
            //Report the exception to the observers.
            handleException(e);
        }
    }

    /** Handle the reported exception. Internal exception handling in the upgrade package logic is handled through the actionPerformed
	*  method. Hence present handling will be done via this.
	*
	*
	* @param     e Throwable an exception reported.
	*/
    private void handleException(Throwable e) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "handleException (Throwable e )",
                        "e: " + e);
        // Action event id used for exception notifications.
        int actionEventId = 993;
        if (observers != null) {
            observers.actionPerformed(new ActionEvent(e, actionEventId, "--"));
        }
    }

    /** InstallConfirmedEvent sent by the UpgradePackageInstaller. Resets the installation variables.
	*
	* @param     anInstallConfirmedEvent InstallConfirmedEvent the confirm event.
	*/
    private void handleInstallConfirmedEvent(InstallConfirmedEvent
                                             anInstallConfirmedEvent) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "handleInstalConfirmedEvent ( InstallConfirmedEvent anInstallConfirmedEvent )",
                        "anInstallConfirmedEvent: " + anInstallConfirmedEvent);
        //Cleanup the variables.
        try {
            //In the middle of an execution
            if (myUpgradePackageInstaller != null) {
                //Allow garbage collection when the current job is finished.
                myUpgradePackageInstaller = null;
                myUpgradePackageCancelInstaller = null;
            }
            //Some how we reached the point that no installation is executing and still we receive this event.
            else if (Trace.valid(this.getClass(), 22))
                Trace.debug(this.getClass(), 22,
                            "handleInstalConfirmedEvent ( InstallConfirmedEvent anInstallConfirmedEvent )",
                            "For some reason the UpgradeCoordinator do not suspect that an " +
                            "installation is ongoing when a confirmation of an executed installation is reported." +
                            "\n\tanInstallConfirmedEvent: " +
                            anInstallConfirmedEvent);

        } catch (Exception e) {
            Trace.error(this.getClass(),
                        "handleInstalConfirmedEvent ( InstallConfirmedEvent anInstallConfirmedEvent )",
                        "Exception caught when resets the installation variables", e);
        }
    }

    /** InstallRequestEvent taken from the event queue. Execute the install request.
	*
	* @param     anInstallRequestEvent InstallRequestEvent the request event.
	*/
    private void handleInstallRequestEvent(InstallRequestEvent
                                           anInstallRequestEvent) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "handleInstallRequestEvent ( InstallRequestEvent anInstallRequestEvent )",
                        "anInstallRequestEvent: " + anInstallRequestEvent);
        // Each install request gets a new installer thread and replaces any earlier reference.
        myUpgradePackageInstaller = new UpgradePackageInstaller();
        myUpgradePackageInstaller.start();
        myUpgradePackageInstaller.installRequest(anInstallRequestEvent);
    }

    /** Handle the rejected installation request.
	*
	* @param     anInstallRejectedEvent InstallRejectedEvent the rejected event.
	*/
    private void handleInstallRejectedEvent(InstallRejectedEvent
                                            anInstallRejectedEvent) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "handleInstallRejectedEvent ( InstallRejectedEvent anInstallRejectedEvent )",
                        "anInstallRejectedEvent: " + anInstallRejectedEvent);
        //Cleanup the variables.
        try {
            if (myUpgradePackageInstaller != null) {
                //Allow garbage collection when the current job is finished.
                myUpgradePackageInstaller = null;
                myUpgradePackageCancelInstaller = null;
            }
        } catch (Exception e) {
            Trace.error(this.getClass(),
                        "handleInstallRejectedEvent ( InstallRejectedEvent anInstallRejectedEvent )",
                        "Exception caught when resets the installation variables", e);
        }
    }

    /** Starts a shrink controller for the ShrinkRequest taken from the event queue.
	*
	* @param     aShrinkRequestEvent ShrinkRequestEvent the request event.
	*/
    private void handleShrinkRequestEvent(ShrinkRequestEvent
                                          aShrinkRequestEvent) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "handleUpdateRequestEvent(ShrinkRequestEvent aShrinkRequestEvent)",
                        "aShrinkRequestEvent: " + aShrinkRequestEvent);
        myShrinkController = new ShrinkController();
        myShrinkController.shrink(aShrinkRequestEvent);
    }

    /** Starts reading the referring configuration versions for the request taken from the event queue.
	*
	* @param     aReadRefCV_InfoRequestEvent ReadRefCV_InfoRequestEvent the request event.
	*/
    private void handleReadRefCV_InfoRequestEvent(ReadRefCV_InfoRequestEvent
            aReadRefCV_InfoRequestEvent) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "handleReadRefCV_InfoRequestEvent( ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent )",
                        "aReadRefCV_InfoRequestEvent: " + aReadRefCV_InfoRequestEvent);
        myReferringConfigurationVersionsController
                = new ReferringConfigurationVersionsController();
        myReferringConfigurationVersionsController.
                readReadReferringCvInformation(aReadRefCV_InfoRequestEvent);

    }

    /** Handles a request of upgrade.
	*
	* @param     anUpgradeRequestEvent UpgradeRequestEvent the request event.
	*/
    private void handleUpgradeRequestEvent(UpgradeRequestEvent
                                           anUpgradeRequestEvent) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                        "handleUpgradeRequestEvent(UpgradeRequestEvent anUpgradeRequestEvent)",
                        "anUpgradeRequestEvent: " + anUpgradeRequestEvent);
        try {
            myUpgradePackageUpgrader = new UpgradePackageUpgrader(anUpgradeRequestEvent.
                    upgradePackageControlFile,
                    anUpgradeRequestEvent.
                    sequenceLabel,
                    anUpgradeRequestEvent.
                    upgradeClientInterface);
            // The upgrader is switched to execution mode before the sequence runs and back to
            // normal mode only on full completion. A sequence stopped early stays in execution
            // mode.
            myUpgradePackageUpgrader.upgradeExecutionMode(
                    anUpgradeRequestEvent.upgradePackageProductNumber,
                    anUpgradeRequestEvent.upgradePackageProductRevision,
                    anUpgradeRequestEvent.upgradePackageControlFile,
                    anUpgradeRequestEvent.stepLabel, myExecutedStepLabel);

            //Load the dynamic load modules except for upgrade stages 4 and 2 or when no step label is given.
            if (anUpgradeRequestEvent.upgradeStage != 4 &&
                anUpgradeRequestEvent.upgradeStage != 2 &&
                (anUpgradeRequestEvent.stepLabel != null &&
                 anUpgradeRequestEvent.stepLabel != null &&
                 !anUpgradeRequestEvent.stepLabel.equals(""))) {
                DynamicClassLoaderCentral.getInstance()
                        .loadLoadModulesInDynClassPath(anUpgradeRequestEvent.
                        upgradePackageMoImpl);
            }

            if (doExecuteSequence(anUpgradeRequestEvent,
                                  myUpgradePackageUpgrader)) {

                // An unload failure is traced and ignored, so completion is still reported.
                try {
                    //Unload the dynamically loaded modules when the sequence has finished.
                    DynamicClassLoaderCentral.getInstance()
                            .unloadAllLoadModules(anUpgradeRequestEvent.
                            upgradePackageMoImpl);
                } catch (Throwable t) {
                    Trace.error(this.getClass(),
                                "handleUpgradeRequestEvent(UpgradeRequestEvent anUpgradeRequestEvent)",
                                "Throwable caught when trying to unload any dynamically loaded classes (ignored)", t);
                }
                //Set the indicator of successes.
                myUpgradePackageUpgrader.normalExecutionMode(
                        myExecutedStepLabel);

                //Send status info about successful executed upgrade to the GUI
                ExecutionOfUpgradeSequenceFinishedInformation theExecutionOfUpgradeSequenceFinishedInformation
                        = new ExecutionOfUpgradeSequenceFinishedInformation(
                        this);
                ProgressInformationHandler.instance()
                        .firePropertyChange(NotifyingSystemUpgradePropertyName.
                                            ProgressInformation,
                                            theExecutionOfUpgradeSequenceFinishedInformation);
            } else
            //The execution in the sequence loop stopped before the end of the sequence.
            if (OneClickUpgradeController.isOneClickUpgrade
                        (anUpgradeRequestEvent.upgradePackageMoImpl.
                                getDocumentNumberOpt(),
                         anUpgradeRequestEvent.upgradePackageMoImpl.
                                 getDocumentRevisionOpt())) {
                UpgradeTraceHandler.instance().getTraceInfoData()
                        .setOneClickUpgrade(false);
            }
        }
        catch (UpgradeRejectedException e) {
            if (Trace.valid(this.getClass(), 22))
                Trace.debug(this.getClass(), 22,
                            "handleUpgradeRequestEvent(UpgradeRequestEvent anUpgradeRequestEvent)",
                            "UpgradeRejectedException caught. Exception message: " +
                            e.toString());
            try {
                if (OneClickUpgradeController.isOneClickUpgrade
                            (anUpgradeRequestEvent.upgradePackageMoImpl.
                                    getDocumentNumberOpt(),
                             anUpgradeRequestEvent.upgradePackageMoImpl.
                                     getDocumentRevisionOpt()))
                    UpgradeTraceHandler.instance().getTraceInfoData()
                            .setOneClickUpgrade(false);
            } catch (UpgradeDB_StorageHandlerException dbe) {
                Trace.error(this.getClass(),
                            "handleUpgradeRequestEvent(UpgradeRequestEvent anUpgradeRequestEvent)",
                            "Exception caught when resetting flush interval");
            }
            NodeRestartFailureReqInformation theNodeRestartFailureReqInformation
                    = new NodeRestartFailureReqInformation(this);
            //Log any possible warning or exception to the database.
            ProgressInformationHandler.instance()
                    .firePropertyChange(NotifyingSystemUpgradePropertyName.
                                        ProgressInformation,
                                        theNodeRestartFailureReqInformation);
            UpgradeExecutionFailedInformation theUpgradeExecutionFailedInformation
                    = new UpgradeExecutionFailedInformation(this,
                    "handleUpgradeRequestEvent" +
                    "(UpgradeRequestEvent anUpgradeRequestEvent)" +
                    "\n\tUpgradeRejectedException caught. Exception message: " +
                    e.toString(), e);
            ProgressInformationHandler.instance()
                    .firePropertyChange(NotifyingSystemUpgradePropertyName.
                                        ProgressInformation,
                                        theUpgradeExecutionFailedInformation);
            doPerformNodeRestart(new RestartReasonEnum(21,
                    this.getClass()));
        }
        catch (Exception e) {
            Trace.error(this.getClass(),
                        "handleUpgradeRequestEvent(UpgradeRequestEvent anUpgradeRequestEvent)",
                        "Exception caught. Exception message: " + e.toString(),
                        e);
            try {
                if (OneClickUpgradeController.isOneClickUpgrade
                            (anUpgradeRequestEvent.upgradePackageMoImpl.
                                    getDocumentNumberOpt(),
                             anUpgradeRequestEvent.upgradePackageMoImpl.
                                     getDocumentRevisionOpt()))
                    UpgradeTraceHandler.instance().getTraceInfoData()
                            .setOneClickUpgrade(false);
            } catch (UpgradeDB_StorageHandlerException dbe) {
                Trace.error(this.getClass(),
                            "handleUpgradeRequestEvent(UpgradeRequestEvent anUpgradeRequestEvent)",
                            "Exception caught when resetting flush interval");
            }
            NodeRestartFailureReqInformation theNodeRestartFailureReqInformation
                    = new NodeRestartFailureReqInformation(this);
            //Log any possible warning or exception to the database.
            ProgressInformationHandler.instance()
                    .firePropertyChange(NotifyingSystemUpgradePropertyName.
                                        ProgressInformation,
                                        theNodeRestartFailureReqInformation);
            UpgradeExecutionFailedInformation theUpgradeExecutionFailedInformation
                    = new UpgradeExecutionFailedInformation(this,
                    "handleUpgradeRequestEvent" +
                    "(UpgradeRequestEvent anUpgradeRequestEvent)" +
                    "\n\tException caught. " +
                    "Exception message: " + e.toString(), e);
            ProgressInformationHandler.instance()
                    .firePropertyChange(NotifyingSystemUpgradePropertyName.
                                        ProgressInformation,
                                        theUpgradeExecutionFailedInformation);
            doPerformNodeRestart(new RestartReasonEnum(21,
                    this.getClass()));
        } finally {
            // The upgrader is dropped after every request, whatever the outcome. triggerIndicated
            // therefore sees null outside a running upgrade.
            if (myUpgradePackageUpgrader != null)
                myUpgradePackageUpgrader = null; //Let the GC eliminate it
        }
    }

}
