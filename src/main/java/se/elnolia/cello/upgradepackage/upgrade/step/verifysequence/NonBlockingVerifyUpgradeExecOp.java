/*
 * Runs the upgrade-package verification as one executable operation. It parses the package's UCF,
 * then runs a fixed series of checks for the stored request, announcing each check through
 * ProgressInformationHandler before it runs and keeping each result in a local. Most checks that
 * need a target sequence run only when the upgrade-window step yields a supported variant; others
 * depend on per-check enabling through VerifyHelper.isCheckToBeDone or on the package's previous
 * state. At the end, an RPU consistency result and VerifyHelper.checkIfPossibleToExecuteAnUpgrade
 * choose between a rejected and a confirmed VerifyResult event, and a rejection also throws.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.verifysequence;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.su.signedsw.SignedSoftwareUtils;
import se.elnolia.cello.su.uci.control.SequenceToBeExecutedInformationEvent;
import se.elnolia.cello.su.uci.verify.VerificationResult;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.ValidSequencesInformation;
import se.elnolia.cello.sudom.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.sudom.proxy.UCF_ParserFacade;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.UCF_ControlResultContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyUP_Started;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingC_AUE_ConsistenciesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingC_AUE_Repertoires;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingC_AueHardwareConsistency;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingChecksumForLMsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingChecksumForUCFInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingFTC_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingInitConfPIUsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingJVM_PIUsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingLM_FilesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingLM_SM_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingLM_TypesInSWA_ConnectionsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingMaoLayerConsistencyInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingNoJvmRestartInFromState;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPIUsNotFaultyInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPIUsSupportedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPiuTypeConfigOverlappInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPiuTypeLoadListsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPossibleToCreateRequiredNumberOfCVsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingProgramAndLoadModuleConsistencyInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingProgramConsistenciesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingRpuAddtionCheck;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingSlotsOfPIUsConnectedToSWA_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingSubracksSupportedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingUpgradeFromVersionInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.C_AUE_ConsistencyVerifier;
import se.elnolia.cello.upgradepackage.verify.C_AUE_HardwareInconsistency;
import se.elnolia.cello.upgradepackage.verify.C_AUE_InconsistencyInformationsContainer;
import se.elnolia.cello.upgradepackage.verify.C_AUE_Verifier;
import se.elnolia.cello.upgradepackage.verify.ChecksumHandler;
import se.elnolia.cello.upgradepackage.verify.CoreMPsFTC_StatusInformation;
import se.elnolia.cello.upgradepackage.verify.FailedLoadModulesChecksumErrorInformation;
import se.elnolia.cello.upgradepackage.verify.FailedUCFChecksumErrorInformation;
import se.elnolia.cello.upgradepackage.verify.MAO_LayerConsistencyVerifier;
import se.elnolia.cello.upgradepackage.verify.NoRestartDueToLoadJavaAUE_Verifier;
import se.elnolia.cello.upgradepackage.verify.NotInstalledLMsInformation;
import se.elnolia.cello.upgradepackage.verify.ProgramConsistencyVerifier;
import se.elnolia.cello.upgradepackage.verify.ProgramInconsistencyInformations;
import se.elnolia.cello.upgradepackage.verify.RpuConsistencyVerifier;
import se.elnolia.cello.upgradepackage.verify.UcfDataContainer;
import se.elnolia.cello.upgradepackage.verify.VerifyChecksumException;
import se.elnolia.cello.upgradepackage.verify.VerifyCreationOfCVsException;
import se.elnolia.cello.upgradepackage.verify.VerifyFoundUpgradeNotPossibleException;
import se.elnolia.cello.upgradepackage.verify.VerifyHelper;
import se.elnolia.cello.upgradepackage.verify.VerifyOperationalPIUsException;
import se.elnolia.cello.upgradepackage.verify.VerifySupportedPIUsException;
import se.elnolia.cello.upgradepackage.verify.VerifyUpgradeWindowException;
import se.elnolia.cello.upgradepackage.verify.event.VerifyInformationConfirmedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyInformationRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.ssw.SSW_ValidationInformation;
import se.elnolia.cello.upgradepackage.verify.ssw.SignedSoftwareVerifier;

/**
 * Holds only the request and a flag from construction; execute reads both without changing them
 * and keeps every intermediate result in locals, so each call repeats the full verification from
 * the start.
 */
public class NonBlockingVerifyUpgradeExecOp implements ExecuteableOperationInterface
{

	/**
	 * Supplies the package document number, revision, production date, UCF path, compatibility
	 * index and managed object used by the checks in execute; it is not null-checked, so a null
	 * request fails at the parse step and ends as an ExecuteableOperationException through the
	 * Throwable handler.
	 */
	private VerifyRequestEvent myVerifyRequestEvent=null;
	/**
	 * When true, execute skips the load-module checksum step and its progress report even for an
	 * installed package, so loadModuleChecksumErrors then carries only its installed flag.
	 */
	private boolean			   myExisTriggerVerifyUpgrade=false;
	

	/**
	 * NonBlockingVerifyUpgradeExecOp
	 * 
	 * @param aVerifyRequestEvent 
	 * @param anExistsTriggerVerifyUpgrade 
	 */
	public NonBlockingVerifyUpgradeExecOp(VerifyRequestEvent aVerifyRequestEvent,boolean anExistsTriggerVerifyUpgrade)
	{
		// Builds the debug text only when level 20 tracing is enabled for this class, so the
		// string concatenation is avoided otherwise.
		if(Trace.valid(getClass(),20))
		{
			Trace.debug(getClass(),20,"NonBlockingVerifyUpgradeExecOp(VerifyRequestEvent aVerifyRequestEvent, VerifyListenerInterface aListener, boolean anExistsTriggerVerifyUpgrade)",
							""+	 "aVerifyRequestEvent: "+aVerifyRequestEvent+	 
							"\n\tanExistsTriggerVerifyUpgrade: "+anExistsTriggerVerifyUpgrade);
		}
		
		myVerifyRequestEvent=aVerifyRequestEvent;
		myExisTriggerVerifyUpgrade=anExistsTriggerVerifyUpgrade;
	}

	/**
	 * Order matters: validSequences from the upgrade-window step decides which later checks run,
	 * sswValidation must exist before the load-module checksum step reads it, and every result
	 * must be gathered before the final decision. A step that throws before the decision ends the
	 * method without any VerifyResult event.
	 */
	public void execute() throws ExecuteableOperationException
	{
		Trace.log1(this.getClass(),"execute()", "Execution of operation VerifyUpgrade");
		try
		{
			
			// Fired under its own property name rather than ProgressInformation, so listeners can
			// tell the start of verification apart from per-check progress; it comes before
			// parsing, so it is sent even when parsing fails.
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.VerifyUP_Started, new VerifyUP_Started(this));
			
			// The parsed proxy is shared by the subrack, CV, load-module checksum, JVM MP,
			// required-LM, SWA-connection and SWA-config steps below.
			DocumentObjectProxyInterface dopi = UCF_ParserFacade.parseAllMainElements(
					myVerifyRequestEvent.upgradePackageDocumentNumber, 
					myVerifyRequestEvent.upgradePackageDocumentRevision, 
					myVerifyRequestEvent.upgradePackageUCF_Path,
					false);
			
			// Each check is preceded by its own progress object on the ProgressInformation
			// property, with this operation as source, so listeners learn which step is running
			// before any exception it throws.
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingSubracksSupportedInformation(this));
			// The result goes to the final decision and the rejected event, but not to the
			// confirmed one.
			Collection subracksSupported = VerifyHelper.verifySubracksSupported(dopi, myVerifyRequestEvent);

			
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingPIUsSupportedInformation(this));
			// Feeds the initial-configuration check next and both result events; a
			// VerifySupportedPIUsException from here is traced and wrapped by the matching handler
			// below.
			Vector supportedPIUs = VerifyHelper.verifySupportedPIUs(myVerifyRequestEvent);
			
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingInitConfPIUsInformation(this));
			// Takes supportedPIUs as input, so it must stay after the previous step.
			Vector initConfPgms = VerifyHelper.checkForPgmAndInitialConfiguration(supportedPIUs);
			
			
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingUpgradeFromVersionInformation(this));		
			
			// Central gate: isAnyUpgradeVariantSupported on this result decides whether the CV,
			// signed-software, JVM MP, SWA-connection, SWA-config, program-consistency, C_AUE
			// consistency and MAO layer checks run, and it also gates the load-module steps for
			// HW-sensitive packages. A VerifyUpgradeWindowException here aborts before any of them
			// run.
			ValidSequencesInformation validSequences = VerifyHelper.verifyUpgradeWindow(dopi, myVerifyRequestEvent); 
							
			// Stays null when no variant is supported, and that null is what the final decision
			// and the rejected event receive.
			VerifyCVsToBeCreatedResult cvsToBeCreated = null;
			if(validSequences.isAnyUpgradeVariantSupported())
			{
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingPossibleToCreateRequiredNumberOfCVsInformation(this));
				cvsToBeCreated = VerifyHelper.verifyCreationOfUpgradeCVs(dopi,myVerifyRequestEvent,validSequences);
			}

			// Both start as instances built with true and are replaced only when the UCF checksum
			// calculation actually runs, so a skipped check reports these defaults.
			FailedUCFChecksumErrorInformation origUcfChecksumErrors = new FailedUCFChecksumErrorInformation (true);
			FailedUCFChecksumErrorInformation ucfChecksumErrors = new FailedUCFChecksumErrorInformation (true);
			// The progress header of a fresh progress object serves as the key VerifyHelper uses
			// to decide whether this check is enabled for the request; the signed-software, C_AUE
			// repertoire and C_AUE hardware steps use the same pattern.
			if(VerifyHelper.isCheckToBeDone(new VerifyingChecksumForUCFInformation(this).getProgressHeader(),myVerifyRequestEvent))
			{
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingChecksumForUCFInformation(this));
				// Progress is reported before this test, so the step can be announced and still
				// skip the calculation when the stored original checksum or the managed object's
				// string form is empty.
				if((!myVerifyRequestEvent.getUpgradePackageMo().getOrigUcfChecksum(null).equals(""))&&(!myVerifyRequestEvent.getUpgradePackageMo().toString().equals("")))
				{					
					// A single checksum run yields both comparisons, stored against calculated and
					// stored original against calculated, and both are read from the same
					// container.
					UCF_ControlResultContainer ucfControlResult = (new ChecksumHandler()).checksumUCF(myVerifyRequestEvent.getUpgradePackageMo());
					ucfChecksumErrors = ucfControlResult.isCalculated_StoredChecksumMatched();
					origUcfChecksumErrors = ucfControlResult.isCalculated_StoredOrigChecksumMatched();
				}
			
			}
			

			// This default is kept when the signed-software step is skipped, and it still reaches
			// the load-module checksum step below and both result events.
			SSW_ValidationInformation sswValidation = new SSW_ValidationInformation(0);
			// Requires both a supported variant and the check being enabled; the verifier receives
			// the request's document identity, production date, UCF path, compatibility index and
			// the valid sequences.
			if(validSequences.isAnyUpgradeVariantSupported() && VerifyHelper.isCheckToBeDone(new VerifyingLM_SM_Information(this).getProgressHeader(),myVerifyRequestEvent))
			{
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingLM_SM_Information(this));

				sswValidation = (new SignedSoftwareVerifier())
.execute(myVerifyRequestEvent.upgradePackageDocumentNumber, myVerifyRequestEvent.upgradePackageDocumentRevision,
									myVerifyRequestEvent.upgradePackageProductionDate, myVerifyRequestEvent.upgradePackageUCF_Path, myVerifyRequestEvent.getSU_LogicCompatibilityIndex(),
									validSequences);
			}
			
			
			// Default container; its installed flag is set only in the branch below, so for a
			// package whose previous state is 0 or 6 it stays as the constructor leaves it, with
			// no checksum errors.
			FailedLoadModulesChecksumErrorInformation loadModuleChecksumErrors = new FailedLoadModulesChecksumErrorInformation();
			// Previous states 0 and 6 mean the UP has not been installed
			if(myVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null)!= 0 && 
			   myVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null)!= 6	)
			{
				loadModuleChecksumErrors.setIsUpInstalled(true);
				// Equivalent to "not HW-sensitive, or a variant is supported"; a HW-sensitive
				// package with no supported variant skips the load-module checksum.
				if(!myVerifyRequestEvent.installedTypeOfUP.isHW_Sensitive() ||(myVerifyRequestEvent.installedTypeOfUP.isHW_Sensitive() && validSequences.isAnyUpgradeVariantSupported()))
				{
					if(!myExisTriggerVerifyUpgrade)
					{
						ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingChecksumForLMsInformation(this));
						// When not all PIUs are enabled, an empty list is passed. Otherwise the
						// product and revision numbers taken from sswValidation are passed, which
						// is why this step must follow the signed-software step, and it sees only
						// the default when that step was skipped.
						if(!(ServiceFinder.getUpgradeablePIU_HandlerInterface().isAllPIUEnabled()))
						{
							loadModuleChecksumErrors.setChecksumErrorsLoadModules(VerifyHelper.verifyLoadModulesChecksum(dopi,myVerifyRequestEvent,new LinkedList<>()));
						}
						else
						{
	                        loadModuleChecksumErrors.setChecksumErrorsLoadModules(VerifyHelper.verifyLoadModulesChecksum(dopi,myVerifyRequestEvent,SignedSoftwareUtils.getSSW_ValidationInformationOnlyProductAndRevisionNumbers(sswValidation.getSignedSoftwareInformation())));
						}
					}
				}
			}
			else
			{
				// Only traces why the step was skipped; no result is changed.
				if(Trace.valid(this.getClass(),22))
				{
    				Trace.debug(this.getClass(),22,"execute()","" + 	                     	
                   		"The UP has not been installed, the checksum control of loadmodules has not been performed."+
                   		"\n\tThe UP Previous state: "+myVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null));
	            }
			}
				
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingPIUsNotFaultyInformation(this));
			// Runs for every request, and a VerifyOperationalPIUsException from it aborts
			// verification; its result reaches both events but is not an argument to the final
			// decision.
			Vector operationalPIUs = VerifyHelper.verifyOperationalPIUs(myVerifyRequestEvent);

			// Empty default, replaced only when a variant is supported.
			Vector mainMPs = new Vector<>();	
			if(validSequences.isAnyUpgradeVariantSupported())
			{			
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingJVM_PIUsInformation(this));
				mainMPs=VerifyHelper.verifyMainMPs(dopi, myVerifyRequestEvent, validSequences);
			}
			
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingFTC_Information(this));
			// Runs even when no variant is supported, using the first supported sequence
			// informations that validSequences returns for the argument false.
			CoreMPsFTC_StatusInformation coreMPsFtcStatus = VerifyHelper.verifyCoreMPs(myVerifyRequestEvent, validSequences.getAllFirstSupportedSequenceInformations(false));	
			
			
			// Takes no arguments; its container goes to the final decision and to both events.
			ProgramsContainer programsContainer = VerifyHelper.verifyPgms();
	
			// Uses the same previous-state and HW-sensitivity gating as the checksum step above,
			// but does not depend on the trigger flag.
			NotInstalledLMsInformation   notInstalledLMs = new NotInstalledLMsInformation();
			if(myVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null)!= 0 && 
			   myVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null)!= 6   )
			{
				notInstalledLMs.setIsUpInstalled(true);
				if(!myVerifyRequestEvent.installedTypeOfUP.isHW_Sensitive() ||(myVerifyRequestEvent.installedTypeOfUP.isHW_Sensitive() && validSequences.isAnyUpgradeVariantSupported()))
				{
					// Progress here is reported only when the check actually runs, unlike the MAO
					// layer step below.
					ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingLM_FilesInformation(this));
					notInstalledLMs.setTheNotInstalledLMs(VerifyHelper.verifyRequiredLMsAreInstalled(dopi,myVerifyRequestEvent));	
				}
			}	
			else
			{
				if(Trace.valid(this.getClass(),22))
				{
      				Trace.debug(this.getClass(),22,"execute()","" + 	                     	
                     		"The UP has not been installed, the control of not installed loadmodules has not been performed."+
                     		"\n\tThe UP Previous state: "+myVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null));
		        }
			}

			
			
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingSlotsOfPIUsConnectedToSWA_Information(this));
			// Runs for every request and is reported in both events, but is not an argument to the
			// final decision.
			Vector slotsOfPiusConnectedToSwa = VerifyHelper.verifySlotsOfPIUsConnectedToSWA(myVerifyRequestEvent);

			
			
			// Empty default, kept when no variant is supported.
			Collection lmTypesInSwaConnections = new LinkedList<>();
			if(validSequences.isAnyUpgradeVariantSupported())
			{
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingLM_TypesInSWA_ConnectionsInformation(this));
				lmTypesInSwaConnections = VerifyHelper.verifyLM_TypesInSWA_Connections(dopi, myVerifyRequestEvent, validSequences);
			}
			
			Collection piuTypeLoadListErrors = new LinkedList<>();
			Collection piuTypeOverlapErrors = new LinkedList<>();

			// Both checks share the container built here; if it comes back null, both keep their
			// empty lists and neither of their progress events is fired.
			if(validSequences.isAnyUpgradeVariantSupported())
{
			UcfDataContainer ucfDataContainer = VerifyHelper.initMultipleSwaConfigValidation(dopi, myVerifyRequestEvent, validSequences);
			
			if(ucfDataContainer != null)
			{
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingPiuTypeLoadListsInformation(this));
			piuTypeLoadListErrors = VerifyHelper.verifyPiuTypeLoadLists(myVerifyRequestEvent, ucfDataContainer);

			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingPiuTypeConfigOverlappInformation(this));
			piuTypeOverlapErrors = VerifyHelper.verifyPiuTypeOverlapp(myVerifyRequestEvent, ucfDataContainer);
		}
			}
			


			ProgramInconsistencyInformations programInconsistencies = new ProgramInconsistencyInformations();
			if(validSequences.isAnyUpgradeVariantSupported())
			{
				// Gated by a supported variant and also by the numeric check id 47, as given.
				if(VerifyHelper.isCheckToBeDone(47,myVerifyRequestEvent))
				{
					ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingProgramConsistenciesInformation(this));
					// The returned object is split into separate inconsistency lists for the
					// events: the rejected event gets eight of them and the confirmed event five.
					programInconsistencies = (new ProgramConsistencyVerifier()).verifyProgramConsistency(myVerifyRequestEvent, validSequences);
				}	
			}
			
			
			C_AUE_InconsistencyInformationsContainer cAueInconsistencies = new C_AUE_InconsistencyInformationsContainer();			
			if(validSequences.isAnyUpgradeVariantSupported())
			{
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingC_AUE_ConsistenciesInformation(this));
				// The result goes to the final decision and to both events.
				cAueInconsistencies = (new C_AUE_ConsistencyVerifier()).verifyC_AUE_Consistency(myVerifyRequestEvent, validSequences);
			}
			

			Collection maoLayerInconsistencies = new LinkedList<>();			
			// Progress is fired whenever the check is enabled, but the verifier runs only when a
			// variant is supported, so the step can be announced and still leave the empty
			// default.
			if(VerifyHelper.isCheckToBeDone(70,myVerifyRequestEvent))
			{
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingMaoLayerConsistencyInformation(this));
				if(validSequences.isAnyUpgradeVariantSupported())
				{
					maoLayerInconsistencies = (new MAO_LayerConsistencyVerifier()).verify(myVerifyRequestEvent);
				}
			}
						
			// Gated only by the enabling check, not by variant support, although the verifier
			// still receives validSequences.
			Collection cAueRepertoireErrors = new HashSet<>();
			if(VerifyHelper.isCheckToBeDone(new VerifyingC_AUE_Repertoires(this).getProgressHeader(),myVerifyRequestEvent))
			{
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingC_AUE_Repertoires(this));
				cAueRepertoireErrors = (new C_AUE_Verifier()).execute(
						myVerifyRequestEvent.upgradePackageDocumentNumber, 
						myVerifyRequestEvent.upgradePackageDocumentRevision, 
						myVerifyRequestEvent.upgradePackageProductionDate,
						myVerifyRequestEvent.upgradePackageUCF_Path, 
						validSequences);
			}
			
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingProgramAndLoadModuleConsistencyInformation(this));
			// Takes no arguments, so nothing computed in this method is passed to it; its result
			// goes to the final decision and the rejected event.
			Collection programsWithRefToMissingLM = VerifyHelper.getProgramsWithRefToMissingLM();
						

			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingNoJvmRestartInFromState(this));
			// Runs for every request; the result is reported in both events but is not passed to
			// the final decision.
			Collection noJvmRestartErrors = 
				(new NoRestartDueToLoadJavaAUE_Verifier()).verifyNoJvmRestartInFromState(
					myVerifyRequestEvent.upgradePackageDocumentNumber, 
					myVerifyRequestEvent.upgradePackageDocumentRevision, 
					myVerifyRequestEvent.upgradePackageUCF_Path, 
					validSequences);

			Collection cAueHardwareErrors = new Vector<>();
			// Uses the same header-keyed enabling as the UCF checksum step; the empty Vector
			// default stays when the check is disabled.
			if(VerifyHelper.isCheckToBeDone(new VerifyingC_AueHardwareConsistency(this).getProgressHeader(),myVerifyRequestEvent))
			{
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingC_AueHardwareConsistency(this));
				cAueHardwareErrors = (new C_AUE_HardwareInconsistency()).execute(
					myVerifyRequestEvent.upgradePackageDocumentNumber, 
					myVerifyRequestEvent.upgradePackageDocumentRevision, 
					myVerifyRequestEvent.upgradePackageUCF_Path, 
					validSequences);
			}

			// The RPU additions of the UCF must fit the node's RPUs; an inconsistency rejects with
			// RPU_ADDITION_INCONSISTENCY.
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,new VerifyingRpuAddtionCheck(this));
			// The verifier receives a new SequenceToBeExecutedInformationEvent that has this
			// operation as source and wraps the request.
			VerificationResult rpuAdditionResult = new RpuConsistencyVerifier(myVerifyRequestEvent.upgradePackageDocumentNumber,
					myVerifyRequestEvent.upgradePackageDocumentRevision, myVerifyRequestEvent.upgradePackageUCF_Path,
					new SequenceToBeExecutedInformationEvent(this, myVerifyRequestEvent)).execute();

			// Short-circuit: when the RPU result is not ok, checkIfPossibleToExecuteAnUpgrade is
			// never called. Supported and operational PIUs, not-installed LMs, SWA slots and
			// JVM-restart errors are not among its arguments, so they only feed the events.
			if(!rpuAdditionResult.isOk() || !VerifyHelper.checkIfPossibleToExecuteAnUpgrade(
				validSequences,cvsToBeCreated,loadModuleChecksumErrors,origUcfChecksumErrors,
				ucfChecksumErrors,mainMPs,coreMPsFtcStatus,initConfPgms,programsContainer,subracksSupported,lmTypesInSwaConnections,
				piuTypeLoadListErrors,piuTypeOverlapErrors,programInconsistencies,cAueInconsistencies,sswValidation,maoLayerInconsistencies,
				cAueRepertoireErrors,programsWithRefToMissingLM,cAueHardwareErrors))
			{							
				
				// Always Notify the controller
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.VerifyResult,new VerifyInformationRejectedEvent(
						this,
						validSequences,						
						subracksSupported,
				        cvsToBeCreated,
				        loadModuleChecksumErrors,
				        origUcfChecksumErrors,
				        ucfChecksumErrors,
				        supportedPIUs,
				        operationalPIUs,
				        mainMPs,
				        coreMPsFtcStatus,
				        initConfPgms,
				        programsContainer,
				        notInstalledLMs,
				        slotsOfPiusConnectedToSwa,
				        lmTypesInSwaConnections,
				        piuTypeLoadListErrors,
				        piuTypeOverlapErrors,
				        programInconsistencies.getProgramInstancesInconsistencyInformations(),
				        programInconsistencies.getHeapSizeInconsistencyInformations(),
				        programInconsistencies.getPoolSizeInconsistencyInformations(),
				        programInconsistencies.getRestartCounterLimitInconsistencyInformations(),
				        programInconsistencies.getRestartTimerInconsistencyInformations(),
				        programInconsistencies.getMandatoryLoaderDataInconsistencyInformations(),
				        programInconsistencies.getDeviceLoaderInformationDataInconsistencyInformations(),
				        programInconsistencies.getLoaderNameNotAllowedForProgramParentInformations(),
				        cAueInconsistencies,
				        myVerifyRequestEvent.getPreUpgradeExecuted(),
				        sswValidation,
				        maoLayerInconsistencies,
				        cAueRepertoireErrors,
				        programsWithRefToMissingLM,
				        noJvmRestartErrors,
				        cAueHardwareErrors,
				        rpuAdditionResult.getActionResultData()
						));
				
				// Thrown only after the rejected event, which carries the RPU action result data,
				// has been fired; the first handler below lets it leave unchanged.
				throw new VerifyFoundUpgradeNotPossibleException("");				
			}
			else
			{
				// The confirmed event carries fewer results than the rejected one: the subrack,
				// CV, both UCF checksum, init-configuration, SWA-connection, SWA-config, MAO
				// layer, repertoire, missing-LM, hardware and RPU results are left out.
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.VerifyResult,new VerifyInformationConfirmedEvent(
						this,
						validSequences,						
				        supportedPIUs,
				        loadModuleChecksumErrors,
				        operationalPIUs,
				        mainMPs,
				        coreMPsFtcStatus,
				        programsContainer,
				        notInstalledLMs,
				        slotsOfPiusConnectedToSwa,
				        programInconsistencies.getHeapSizeInconsistencyInformations(),
				        programInconsistencies.getPoolSizeInconsistencyInformations(),
				        programInconsistencies.getRestartCounterLimitInconsistencyInformations(),
				        programInconsistencies.getRestartTimerInconsistencyInformations(),
				        programInconsistencies.getDeviceLoaderInformationDataInconsistencyInformations(),
				        cAueInconsistencies,
				        myVerifyRequestEvent.getPreUpgradeExecuted(),
				        sswValidation,
				        noJvmRestartErrors
						));				

			}//endelse
			
			
		}
		catch (VerifyFoundUpgradeNotPossibleException e)
		{
			// Caught first so that the Throwable handler below cannot wrap it; it leaves with its
			// original type.
			throw e;			
		}
		catch (VerifySupportedPIUsException e)
		{
			// Each specific verify exception is traced only when level 22 tracing is enabled, and
			// then only its toString text is passed to the new ExecuteableOperationException.
			if(Trace.valid(this.getClass(),22))
			{
				Trace.debug(this.getClass(),22,"execute()","" 	                     	
		                 	+"VerifySupportedPIUsException caught."+"myVerifyRequestEvent: "+myVerifyRequestEvent
		                 	+"\n\tOrigin VerifySupportedPIUsException:"+e.toString());
		    }			
			throw new ExecuteableOperationException(e.toString());
		}
		catch (VerifyUpgradeWindowException e)
		{
			if(Trace.valid(this.getClass(),22))
			{
				Trace.debug(this.getClass(),22,"execute()","" 	                     	
		                 	+"VerifyUpgradeWindowException caught."+"myVerifyRequestEvent: "+myVerifyRequestEvent
		                 	+"\n\tOrigin VerifyUpgradeWindowException:"+e.toString());
		    }
			throw new ExecuteableOperationException(e.toString());
		}
		catch (VerifyCreationOfCVsException e)
		{
			if(Trace.valid(this.getClass(),22))
			{
				Trace.debug(this.getClass(),22,"execute()","" 	                     	
		                 	+"VerifyCreationOfCVsException caught."+"myVerifyRequestEvent: "+myVerifyRequestEvent
		                 	+"\n\tOrigin VerifyCreationOfCVsException:"+e.toString());
		    }			
			throw new ExecuteableOperationException(e.toString());
		}	
		catch (VerifyChecksumException e)
		{
			if(Trace.valid(this.getClass(),22))
			{
				Trace.debug(this.getClass(),22,"execute()","" 	                     	
		                 	+"VerifyChecksumException caught."+"myVerifyRequestEvent: "+myVerifyRequestEvent
		                 	+"\n\tOrigin VerifyChecksumException:"+e.toString());
		    }
			throw new ExecuteableOperationException(e.toString());
		}
		catch (VerifyOperationalPIUsException e)
		{
			if(Trace.valid(this.getClass(),22))
			{
				Trace.debug(this.getClass(),22,"execute()","" 	                     	
		                  	+"VerifyOperationalPIUsException caught."+"myVerifyRequestEvent: "+myVerifyRequestEvent
		                  	+"\n\tOrigin VerifyOperationalPIUsException:"+e.toString());
		    }
			throw new ExecuteableOperationException(e.toString());
		}
		catch (Throwable e)
		{
			// Unlike the specific handlers, this one logs unconditionally as an error and hands
			// the throwable itself to the trace; it also catches runtime exceptions and errors
			// from any step, including failures while firing events.
			Trace.error(this.getClass(),"execute()","" 	                     	
		                  	+"Throwable caught."+"myVerifyRequestEvent: "+myVerifyRequestEvent
		                  	+"\n\tOrigin Exception:"+e.toString(),e);
			// As with the handlers above, the caller receives only the text of the original
			// throwable.
			throw new ExecuteableOperationException(e.toString());
		}
		
	}//end execute

}//end class
