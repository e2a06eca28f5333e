/*
 * Checks, before an upgrade runs, whether the RPU additions declared in an upgrade package's
 * control file fit the RPU MOs that already exist on the node. execute parses only the
 * ExplicitReplacement part of the control file and picks the RpuAddition section of the first
 * supported sequence. It then runs three passes over that section: copies from one old RPU, copies
 * from two old RPUs, and modifications of existing RPUs. Each pass calls a
 * checkRpuIsForDevice_OneLegged overload, and every pass appends offending RPU_PropertyInformation
 * entries to the two public lists. execute then turns those lists into one message string and a
 * VerificationResult. Any exception that reaches execute ends in the plain
 * VerificationResult(true), so a failed check never blocks the caller.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.su.uci.control.SequenceToBeExecutedInformationEvent;
import se.elnolia.cello.su.uci.verify.VerificationResult;
import se.elnolia.cello.su.util.operatingsystem.OperatingSystemHandler;
import se.elnolia.cello.su.util.versionhandler.SU_AccessVersionHandler;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.SequenceInformation;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.ValidSequencesInformation;
import se.elnolia.cello.sudom.parser.ParserFactoryException;
import se.elnolia.cello.sudom.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.sudom.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.sudom.proxy.OptimizedDocumentObjectProxyInterface;
import se.elnolia.cello.sudom.proxy.UCF_ParserFacade;
import se.elnolia.cello.sudom.proxy.exceptions.UpgradeControlFileParserException;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_AdditionsProxyInterface;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_BaseInformation;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_CopyFromOneRPU_Information;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_CopyFromTwoRPUsInformation;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_ModificationInformation;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_PropertyInformation;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.upgradepackage.main.util.ActionResultData;
import se.elnolia.cello.upgradepackage.main.util.ActionResultInformationEnum;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.replaceconfigsupportmos.RPU_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.rpu.RPU_MO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.rpu.RPU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Holds the upgrade package identity from the constructor and the per-run findings; execute is the
 * only public entry point, and all private helpers write into the shared lists and the message
 * field.
 */
public class RpuConsistencyVerifier {
	/**
	 * Collects new-RPU property entries that fail a slot or device-flag rule on a non-OSE node;
	 * entries are only ever added, and the same entry can be added once per old MO that breaks a
	 * rule.
	 */
	public Collection theInconsistentRpus = new LinkedList();
	/**
	 * Collects new-RPU entries marked as device programs while the node runs OSE; no MO is
	 * inspected for these, the flag alone puts them here.
	 */
	public Collection theInconsistentRpus_Ose = new LinkedList();
	/**
	 * Header of the text handed to ActionResultData; execute appends one line per inconsistent
	 * entry, and nothing in this class resets it.
	 */
	private String theAdditionalInformation = "The inconsistent Rpu's present in NewRpu under RpuAddition.";
	private String myUP_ProdNo = null;
	private String myUP_Rev = null;
	private String myUCF_Path = null;
	/**
	 * Read only when the node reports no current upgrade package, as the source of the document
	 * number and revision of the install request.
	 */
	private SequenceToBeExecutedInformationEvent mySequenceToBeExecutedInformationEvent = null;
	
	/**
	 * Only stores its arguments; no parsing or MO access happens until execute is called.
	 */
	public RpuConsistencyVerifier(String anUP_DocumentNumber, String anUP_DocumentRevision, String anUP_UCF_Path, SequenceToBeExecutedInformationEvent aSequenceToBeExecutedInformationEvent){
		if (Trace.valid(getClass(),20)){
			Trace.debug(getClass(),20,"RpuConsistencyVerifier(String anUP_DocumentNumber, String anUP_DocumentRevision, String anUP_UCF_Path, SequenceToBeExecutedInformationEvent aSequenceToBeExecutedInformationEvent)",
					"\n\tanUP_DocumentNumber: " + anUP_DocumentNumber +
					"\n\tanUP_DocumentRevision: " + anUP_DocumentRevision +
					"\n\tanUP_UCF_Path: " + anUP_UCF_Path);
		}
		
		myUP_ProdNo = anUP_DocumentNumber;
		myUP_Rev = anUP_DocumentRevision;
		myUCF_Path = anUP_UCF_Path;
		mySequenceToBeExecutedInformationEvent = aSequenceToBeExecutedInformationEvent;
	}
	
	/**
	 * Returns the single-argument VerificationResult(true) when nothing is wrong, when no upgrade
	 * variant is supported, or when any exception occurs; only found inconsistencies give the
	 * three-argument result with an RPU_ADDITION_INCONSISTENCY ActionResultData.
	 */
	public VerificationResult execute() {
		if (Trace.valid(getClass(),20)){  
			Trace.debug(getClass(),20,"execute()");
		}
		try {
			VerificationResult aVerificationResult = new VerificationResult(true);
			DocumentObjectProxyInterface theOptimizedDocumentObjectProxyInterface = null;
			RPU_AdditionsProxyInterface theRPU_AdditionsProxyInterface = null;
			
			// A missing or unparsable control file throws out of here and ends in the catch blocks
			// below, so it yields the plain result rather than a failure.
			theOptimizedDocumentObjectProxyInterface = getDocumentObjectProxyInterface(myUP_ProdNo, myUP_Rev, myUCF_Path);
			ConfigurationVersionMO_HandlerInterface theConfigurationVersionMO_HandlerInterface= ServiceFinder.getConfigurationVersionMO_HandlerInterface();
			String anUP_CompatibilityIndex=null;
			String anUP_DocumentNumber = null;
			String anUP_DocumentRevision = null;
			// When the node has a current upgrade package, its compatibility index, number and
			// revision are the "from" identity used to pick valid sequences;
			// getCurrentUpgradePackage is called anew for each value.
			if(theConfigurationVersionMO_HandlerInterface.getCurrentUpgradePackage(null)!=null){
				anUP_CompatibilityIndex=theConfigurationVersionMO_HandlerInterface.getCurrentUpgradePackage(null).getUP_CompatibilityIndex(null);
				anUP_DocumentNumber = theConfigurationVersionMO_HandlerInterface.getCurrentUpgradePackage(null).getDocumentNumber(null);
				anUP_DocumentRevision = theConfigurationVersionMO_HandlerInterface.getCurrentUpgradePackage(null).getDocumentRevision(null);
			}else{
				// With no current package recorded, the compatibility index comes from the new
				// control file and the number and revision from the install request carried by the
				// sequence event.
				anUP_CompatibilityIndex = theOptimizedDocumentObjectProxyInterface.getUP_CompatibilityIndexProxyInterface().getIndex();
				anUP_DocumentNumber = mySequenceToBeExecutedInformationEvent.initUP_Information.getUP_InstallRequestEvent().upgradePackageDocumentNumber;
				anUP_DocumentRevision = mySequenceToBeExecutedInformationEvent.initUP_Information.getUP_InstallRequestEvent().upgradePackageDocumentRevision;
			}
			// The valid sequences are chosen by the "from" identity just gathered, so the same
			// control file can yield different sequences on different nodes.
			ValidSequencesInformation theValidSequencesInformation = theOptimizedDocumentObjectProxyInterface.getValidSequences(anUP_DocumentNumber,
					anUP_DocumentRevision,
					anUP_CompatibilityIndex);
			
			// Without any supported upgrade variant there is no sequence to read the RpuAddition
			// data from, so the else branch returns the plain result.
			if(theValidSequencesInformation.isAnyUpgradeVariantSupported()){
				SequenceInformation theSequenceInformation = null;
				String anUCF_SequenceIndex = null;
				// Only the first element is used; an empty collection makes next() throw
				// NoSuchElementException, which the Throwable catch turns into the plain result.
				Iterator theIter = theValidSequencesInformation.getAllFirstSupportedSequenceInformations(true).iterator();
				theSequenceInformation = (SequenceInformation) theIter.next();
				// The sequence's currentCase is the index that selects which RpuAddition section
				// of the control file is checked.
				anUCF_SequenceIndex = theSequenceInformation.currentCase;
				
				// All three passes below read from this one RpuAddition section.
				theRPU_AdditionsProxyInterface = theOptimizedDocumentObjectProxyInterface.getExplicitReplacementsProxyInterface().getRPU_AdditionsProxyInterface(anUCF_SequenceIndex);
				
				RPU_MO_HandlerInterface theRPU_MO_HandlerInterface = ServiceFinder.getRPU_MO_HandlerInterface();
				// Maps an RP label to a collection of existing RPU MOs, as read by
				// getOriginRPU_MOs.
				Map theRPU_MOs = theRPU_MO_HandlerInterface.getExistingRPUs();
				// Looked up by an RPU MO's local distinguished name to get its administrative
				// passive slot; only the modification pass uses it.
				Map theRPU_MOsAdmPassiveSlots = theRPU_MO_HandlerInterface.getExistingRPUsAdmPassiveSlots();
				
				Collection theRPUsToBeCopiedFromOneRPU = theRPU_AdditionsProxyInterface.getRPUsToBeCopiedFromOneRPU();
				Collection theOldRPU_Mos = null;
				Collection theNewRpuInformations = null;
				// First pass: each entry names one old RPU by label and one or more new RPUs
				// copied from it; every new RPU is checked against all MOs carrying the old label.
				for (Iterator theIterRPUsToBeCopiedFromOneRPU = theRPUsToBeCopiedFromOneRPU.iterator(); theIterRPUsToBeCopiedFromOneRPU.hasNext();) {
					RPU_CopyFromOneRPU_Information theRPU_CopyFromOneRPU_Information = (RPU_CopyFromOneRPU_Information) theIterRPUsToBeCopiedFromOneRPU.next(); 
					// An old label with no MO gives an empty collection, so the check loop inside
					// does nothing for that entry.
					theOldRPU_Mos = getOriginRPU_MOs(theRPU_MOs, theRPU_CopyFromOneRPU_Information.oldRPU_Information.rpLabel);
					theNewRpuInformations = theRPU_CopyFromOneRPU_Information.newRPU_Informations;
					copyRPUsFromOneRPU(theRPU_MOs, theOldRPU_Mos, theNewRpuInformations);
				}	

				Collection theRPUsToBeCopiedFromTwoRPUs = theRPU_AdditionsProxyInterface.getRPUsToBeCopiedFromTwoRPUs();
				Collection theOldRPU1_Mos = null;
				Collection theOldRPU2_Mos = null;

				// Second pass: entries built from two old RPUs; the first old RPU is handed on as
				// the "active" collection and the second as the "passive" one.
				for (Iterator theIterRPUsToBeCopiedFromTwoRPUs = theRPUsToBeCopiedFromTwoRPUs.iterator(); theIterRPUsToBeCopiedFromTwoRPUs.hasNext();) {
					RPU_CopyFromTwoRPUsInformation theRPU_CopyFromTwoRPUsInformation = (RPU_CopyFromTwoRPUsInformation) theIterRPUsToBeCopiedFromTwoRPUs.next();
					RPU_BaseInformation theRPU_BaseInformation1 = theRPU_CopyFromTwoRPUsInformation.oldRPU_Information1;
					RPU_BaseInformation theRPU_BaseInformation2 = theRPU_CopyFromTwoRPUsInformation.oldRPU_Information2;
					theOldRPU1_Mos = getOriginRPU_MOs(theRPU_MOs, theRPU_BaseInformation1.rpLabel);
					theOldRPU2_Mos = getOriginRPU_MOs(theRPU_MOs, theRPU_BaseInformation2.rpLabel);
					theNewRpuInformations = theRPU_CopyFromTwoRPUsInformation.newRPU_Informations;
					copyRPUsFromTwoRPU(theRPU_MOs, theOldRPU1_Mos, theOldRPU2_Mos, theNewRpuInformations);
				}

				// Third pass: existing RPUs whose properties change; a second old label, when
				// given, supplies the MO whose passive slot is examined.
				Collection theRPUsToBeModified= theRPU_AdditionsProxyInterface.getRPUsToBeModified();
				Iterator theIterRPUsToBeModified = theRPUsToBeModified.iterator();
				Collection theRPU_MOsToBeModified = null; 
				RPU_ModificationInformation theRPU_ModificationInformation = null;
				Collection theRPU2_MOs = null;
				
				while(theIterRPUsToBeModified.hasNext()){
					theRPU_ModificationInformation = (RPU_ModificationInformation) theIterRPUsToBeModified.next();					
					theRPU_MOsToBeModified =  getOriginRPU_MOs(theRPU_MOs, theRPU_ModificationInformation.rpuInformation.rpLabel);							
					// A null second label passes null rather than an empty list; the modification
					// check reads that collection only when the label is non-null, so the null is
					// never dereferenced.
					if(theRPU_ModificationInformation.rpuInformation.oldRP_Label2 == null){
						theRPU2_MOs = null;
					}else{
						theRPU2_MOs = getOriginRPU_MOs(theRPU_MOs, theRPU_ModificationInformation.rpuInformation.oldRP_Label2);
					}
					// Resolves to the overload taking RPU_ModificationInformation, which compares
					// device flags and the passive slot of the second RPU.
					checkRpuIsForDevice_OneLegged(theRPU_MOsAdmPassiveSlots, theRPU_MOsToBeModified, theRPU2_MOs, theRPU_ModificationInformation);
				}
				
				if (Trace.valid(getClass(), 40)) {
					Trace.debug(getClass(), 40,
							"execute()",
							"The inconsistent Rpu's are :"+theInconsistentRpus);
				}
				// Slot-rule entries are appended first and OSE entries after them; for example one
				// of each gives the header followed by exactly two lines in that order.
				Iterator theIterInRpus_Ose =  theInconsistentRpus_Ose.iterator();
				theIterRPUsToBeModified =  theInconsistentRpus.iterator();
				while(theIterRPUsToBeModified.hasNext()){
					RPU_PropertyInformation theRpuPropInfo = (RPU_PropertyInformation) theIterRPUsToBeModified.next();
					theAdditionalInformation = theAdditionalInformation+"\n The inconsistent Rpu in NewRpu under RpuAddtion is for device program but having the passive slot(not one legged): "+theRpuPropInfo;
				}
				while(theIterInRpus_Ose.hasNext()){
					RPU_PropertyInformation theRpuPropInfo = (RPU_PropertyInformation) theIterInRpus_Ose.next();
					theAdditionalInformation = theAdditionalInformation+"\n The inconsistent Rpu in NewRpu under RpuAddtion is with isForDeviceProgram is true in OSE: "+theRpuPropInfo;
				}
				
				// Both lists empty means every checked RPU passed, and the result created at the
				// start is returned unchanged.
				if(theInconsistentRpus.isEmpty() && theInconsistentRpus_Ose.isEmpty()){
					return aVerificationResult;
				}else{
					if (Trace.valid(getClass(), 40)) {
						Trace.debug(getClass(), 40,
								"execute()",
								"The Rpu's for which configuration mismatch(isForDeviceProgram and having the passive slot) is present are: "+theInconsistentRpus);
					}
					if (Trace.valid(getClass(), 40)) {
						Trace.debug(getClass(), 40,
								"execute()",
								"The Rpu's for which configuration mismatch(isForDeviceProgram is true in OSE OS: "+theInconsistentRpus_Ose);
					}
					// The accumulated message text becomes the additional information of the
					// result data.
					ActionResultData aActionResultData=new ActionResultData(ActionResultInformationEnum.RPU_ADDITION_INCONSISTENCY,theAdditionalInformation);
					return new VerificationResult(true,false,aActionResultData);
				}
				
			}else{
				// Nothing is checked in this branch, so the lists stay as they were.
				if (Trace.valid(getClass(), 40)) {
					Trace.debug(getClass(), 40,
							"execute()",
							"From version not supported and hence no idea to analyze the NewRpu data consistency in the UCF.");
				}
				return aVerificationResult;
			}

		} catch (MoAccessException e) {
			if (Trace.valid(getClass(),22)){
				Trace.debug(getClass(),22,"execute()","MoAccessException caught (returns OK): " + e);
			}
		} catch (Throwable aThrowable) {
			Trace.error(getClass(),"execute()","Throwable caught (ignored, returns OK): " ,aThrowable);
		}
		// Reached only after one of the catch blocks; each normal path returns earlier inside the
		// try.
		return new VerificationResult(true);
	}
	
	/**
	 * Never returns null: a label missing from the map yields a fresh empty LinkedList, so callers
	 * can iterate or call size() without null checks.
	 */
	private Collection getOriginRPU_MOs(Map anOriginRPUs, String aRpLabel) {
		if(Trace.valid(getClass(), 20)){
			Trace.debug(getClass(),
					20,
					"getOriginRPU_MOs ( Map anOriginRPUs, String aRpLabel )",
					"anOriginRPUs: "+anOriginRPUs+"\n\taRpLabel: "+aRpLabel);
		}
		
		Collection theOriginRPUs = (Collection) anOriginRPUs.get(aRpLabel);
		if (theOriginRPUs == null){
			theOriginRPUs = new LinkedList();
		}
		return theOriginRPUs;
	}
	
	/**
	 * Only new RPUs whose isForDeviceProgram is Boolean.TRUE are checked; null or false entries
	 * are skipped with a trace. On OSE such an entry goes straight to the OSE list, otherwise it
	 * is compared with each old MO. Any Throwable is logged and rethrown as RPU_HandlerException,
	 * which aborts the current pass in execute.
	 */
	private void copyRPUsFromOneRPU(Map anOriginRPU_MOs, Collection anOldRPU_MOs, Collection aNewRPU_PropertyInformations)throws RPU_HandlerException {
		
		if(Trace.valid(getClass(), 20)){
			Trace.debug(getClass(),
					20,
					"copyRPUsFromOneRPU ( Map anOriginRPU_MOs, Collection anOldRPU_MOs, Collection aNewRPU_PropertyInformations )",
					"anOriginRPU_MOs: "+anOriginRPU_MOs+"\n\tanOldRPU_MOs: "+anOldRPU_MOs+"\n\taNewRPU_PropertyInformations: "+aNewRPU_PropertyInformations);
		
		}
		
		try{
			for (Iterator theRPU_PropertyInformationsIterator = aNewRPU_PropertyInformations.iterator(); theRPU_PropertyInformationsIterator.hasNext(); ){
				RPU_PropertyInformation theRPU_PropertyInformation = (RPU_PropertyInformation) theRPU_PropertyInformationsIterator.next();
				if (theRPU_PropertyInformation.isForDeviceProgram != null && theRPU_PropertyInformation.isForDeviceProgram.booleanValue()){
					// Device programs are not supported on OSE (operating system 0)
					if(OperatingSystemHandler.getOperatingSystem() != OperatingSystemHandler.OSE){
						checkRpuIsForDevice_OneLegged(anOriginRPU_MOs, anOldRPU_MOs, theRPU_PropertyInformation);
					}
					else{
						theInconsistentRpus_Ose.add(theRPU_PropertyInformation);
					}
					
				}else if (Trace.valid(getClass(),22)){
					Trace.debug(getClass(),20,"copyRPUsFromOneRPU ( Map anOriginRPU_MOs, Collection aRPU_MOs, Collection aNewRPU_PropertyInformations )",
							"No need to check the RPU is for Device or not\n\tanOriginRPU_MOs: "+anOriginRPU_MOs+"\n\tanOldRPU_MOs: "+anOldRPU_MOs+"\n\taNewRPU_PropertyInformations: "+aNewRPU_PropertyInformations);
				}
			}
		}catch(Throwable theThrowable){
			Trace.error(getClass(), "copyRPUsFromOneRPU ( Map anOriginRPU_MOs, Collection anOldRPU_MOs, Collection aNewRPU_PropertyInformations )", "anOriginRPU_MOs: "+anOriginRPU_MOs+"\n\tanOldRPU_MOs: "+anOldRPU_MOs+"\n\taNewRPU_PropertyInformations: "+aNewRPU_PropertyInformations+"\n\tThrowable caught.", theThrowable);
			throw new RPU_HandlerException("Class: "+getClass().getName()+
					"\n\tMethod: copyRPUsFromOneRPU ( Map anOriginRPU_MOs, Collection anOldRPU_MOs, Collection aNewRPU_PropertyInformations )"+
					"\n\tanOriginRPU_MOs: "+anOriginRPU_MOs+"\n\tanOldRPU_MOs: "+anOldRPU_MOs+"\n\taNewRPU_PropertyInformations: "+aNewRPU_PropertyInformations+"\n\tThrowable caught."+
					"\n\tThrowable data: "+theThrowable);
		}
		
	}
	
	/**
	 * For each old MO the three rules are tried in order and the first match adds the new entry,
	 * so with three old MOs the same entry can be added up to three times. Example:
	 * isReverseRelations false, isOneLegged false and an old MO with a passive slot fails the
	 * first two rules and matches the third. With isReverseRelations and isOneLegged both true and
	 * a passive slot present, no rule matches and the MO counts as consistent. The map argument is
	 * only traced.
	 */
	private void checkRpuIsForDevice_OneLegged(Map anOriginRPU_MOs,
			Collection anOldRPU_MOs,
			RPU_PropertyInformation aNewRPU_PropertyInformation) throws RPU_HandlerException {
		if(Trace.valid(getClass(), 20)){
			Trace.debug(getClass(),
					20,
					"checkRpuIsForDevice_OneLegged "
					+"( Map anOriginRPU_MOs, Collection anOldRPU_MOs,"
					+" RPU_PropertyInformation aNewRPU_PropertyInformation )",
					"anOriginRPU_MOs: "+anOriginRPU_MOs+"\n\tanOldRPU_MOs: "+anOldRPU_MOs+
					"\n\taNewRPU_PropertyInformation: "+aNewRPU_PropertyInformation);
		}


		ReliableProgramUniterMoSU_Access theOldRPU_MO = null;
		try{
			Iterator rpuIter = anOldRPU_MOs.iterator();
			while (rpuIter.hasNext()){
				theOldRPU_MO = (ReliableProgramUniterMoSU_Access) rpuIter.next();
				// Rule one: a reversed, not one-legged new RPU is inconsistent when the old MO has
				// an administrative active slot.
				if(aNewRPU_PropertyInformation.isReverseRelations && !(aNewRPU_PropertyInformation.isOneLegged) && !(theOldRPU_MO.getAdmActiveSlot(null)==null)){
					theInconsistentRpus.add(aNewRPU_PropertyInformation);
				}else if( (aNewRPU_PropertyInformation.isReverseRelations) && (aNewRPU_PropertyInformation.isOneLegged) && (theOldRPU_MO.getAdmPassiveSlot(null)==null) ) {
					theInconsistentRpus.add(aNewRPU_PropertyInformation);
				}else if(!(aNewRPU_PropertyInformation.isOneLegged) && !(theOldRPU_MO.getAdmPassiveSlot(null)==null)){
					theInconsistentRpus.add(aNewRPU_PropertyInformation);
				}else if(Trace.valid(getClass(),22)){
					Trace.debug(getClass(),22,"checkRpuIsForDevice_OneLegged "
							+"(  Collection anActiveRPU_MOs, Collection aPassiveRPU_MOs,"
							+" RPU_PropertyInformation aNewRPU_PropertyInformation )",
							"The New RPU is consistent.\n\ttheOldRPU_MO: "+theOldRPU_MO+"\n\ttheRPU_MOsWithNewLabel: "+
							aNewRPU_PropertyInformation.rpLabel+"\n\taNewRPU_PropertyInformation: "+aNewRPU_PropertyInformation);
				}	
				
			}
			
		}catch(Throwable theThrowable){
			Trace.error(getClass(),"checkRpuIsForDevice_OneLegged "
					+"( Map anOriginRPU_MOs, Collection anOldRPU_MOs,"
					+" RPU_PropertyInformation aNewRPU_PropertyInformation )", "anOriginRPU_MOs: "+anOriginRPU_MOs+"\n\tanOldRPU_MOs: "+anOldRPU_MOs+"\n\taNewRPU_PropertyInformation: "+aNewRPU_PropertyInformation+"\n\tThrowable caught.", theThrowable);
			throw new RPU_HandlerException("Class: "+getClass().getName()+
					"\n\tMethod: checkRpuIsForDevice_OneLegged ( Map anOriginRPU_MOs, Collection anOldRPU_MOs, RPU_PropertyInformation aNewRPU_PropertyInformation )"+
					"\n\tanOriginRPU_MOs: "+anOriginRPU_MOs+"\n\tanOldRPU_MOs: "+anOldRPU_MOs+"\n\taNewRPU_PropertyInformation: "+aNewRPU_PropertyInformation+"\n\tThrowable caught."+
					"\n\tThrowable data: "+theThrowable);
		}	
	}
	
	/**
	 * Same filtering as the one-RPU copy: only Boolean.TRUE device-program entries are checked,
	 * OSE sends them to the OSE list, and failures are rethrown as RPU_HandlerException. The first
	 * old RPU's MOs arrive as the active collection and the second's as the passive collection.
	 */
	private void copyRPUsFromTwoRPU(Map anOriginRPU_MOs, Collection anActiveRPU_MOs, Collection aPassiveRPU_MOs, Collection aNewRPU_PropertyInformations) throws RPU_HandlerException{	
		
		if(Trace.valid(getClass(), 20)){
			Trace.debug(getClass(),
					20,
					"copyRPUsFromTwoRPU ( Map anOriginRPU_MOs, Collection aRPU_MOs, Collection aNewRPU_PropertyInformations )",
					"anOriginRPU_MOs: "+anOriginRPU_MOs+
					"\n\tanActiveRPU_MOs: "+anActiveRPU_MOs+
					"\n\taPassiveRPU_MOs: "+aPassiveRPU_MOs+
					"\n\taNewRPU_PropertyInformations: "+aNewRPU_PropertyInformations);		
		}
		
		try{
			for (Iterator theRPU_PropertyInformationsIterator = aNewRPU_PropertyInformations.iterator(); theRPU_PropertyInformationsIterator.hasNext(); ){
				RPU_PropertyInformation theRPU_PropertyInformation = (RPU_PropertyInformation) theRPU_PropertyInformationsIterator.next();
				if (theRPU_PropertyInformation.isForDeviceProgram != null && theRPU_PropertyInformation.isForDeviceProgram.booleanValue()){
					// Device programs are not supported on OSE (operating system 0)
					if(OperatingSystemHandler.getOperatingSystem() != OperatingSystemHandler.OSE){
						// Resolves to the overload with separate active and passive collections.
						checkRpuIsForDevice_OneLegged(anOriginRPU_MOs, anActiveRPU_MOs, aPassiveRPU_MOs, theRPU_PropertyInformation);
					}
					else{
						theInconsistentRpus_Ose.add(theRPU_PropertyInformation);
					}
					
				}else if (Trace.valid(getClass(),22)){
					Trace.debug(getClass(),20,"copyRPUsFromTwoRPU ( Map anOriginRPU_MOs, Collection aRPU_MOs, Collection aNewRPU_PropertyInformations )",
							"No need to check the RPU is for Device or not\n\tanOriginRPU_MOs: "+anOriginRPU_MOs+"\n\tanActiveRPU_MOs: "+anActiveRPU_MOs+"\n\taPassiveRPU_MOs: "+aPassiveRPU_MOs+
							"\n\taNewRPU_PropertyInformations: "+aNewRPU_PropertyInformations);
				}
				
			}
		}catch(Throwable theThrowable){
			Trace.error(getClass(),"copyRPUsFromTwoRPU ( Map anOriginRPU_MOs, Collection anActiveRPU_MOs, Collection aPassiveRPU_MOs, Collection aNewRPU_PropertyInformations )"
					, "anOriginRPU_MOs: "+anOriginRPU_MOs+
					"\n\tanActiveRPU_MOs: "+anActiveRPU_MOs+
					"\n\taPassiveRPU_MOs: "+aPassiveRPU_MOs+
					"\n\taNewRPU_PropertyInformations: "+aNewRPU_PropertyInformations+
					"\n\tThrowable caught.", theThrowable);
			throw new RPU_HandlerException("Class: "+getClass().getName()+
					"\n\tMethod: copyRPUsFromTwoRPU ( Map anOriginRPU_MOs, Collection anActiveRPU_MOs, Collection aPassiveRPU_MOs, Collection aNewRPU_PropertyInformations )"+
					"\n\tanOriginRPU_MOs: "+anOriginRPU_MOs+
					"\n\tanActiveRPU_MOs: "+anActiveRPU_MOs+
					"\n\taPassiveRPU_MOs: "+aPassiveRPU_MOs+
					"\n\taNewRPU_PropertyInformations: "+aNewRPU_PropertyInformations+
					"\n\tThrowable caught."+
					"\n\tThrowable data: "+theThrowable);
		}
		
	} // End of copyRPUsFromTwoRPU
	
	/**
	 * Checks a new RPU copied from two old RPUs; it compares anything only when exactly one MO
	 * carries the second old label. With one passive MO, only its passive slot and the new entry's
	 * isOneLegged decide. The active MOs only drive the loop, so an empty active collection adds
	 * nothing even when the rule would match. Example: isOneLegged false, the passive MO has a
	 * passive slot and there are two active MOs, so the entry is added once at i = 0 and the loop
	 * breaks.
	 */
	private void checkRpuIsForDevice_OneLegged(Map anOriginRPU_MOs,
			Collection anActiveRPU_MOs,
			Collection aPassiveRPU_MOs,    
			RPU_PropertyInformation aNewRPU_PropertyInformation) throws RPU_HandlerException {
		if(Trace.valid(getClass(), 20)){
			Trace.debug(getClass(),
					20,
					"checkRpuIsForDevice_OneLegged "
					+"(  Collection anActiveRPU_MOs, Collection aPassiveRPU_MOs,"
					+" RPU_PropertyInformation aNewRPU_PropertyInformation )",
					"anOriginRPU_MOs: "+anOriginRPU_MOs+"\n\tanActiveRPU_MOs: "+anActiveRPU_MOs+
					"\n\taPassiveRPU_MOs: "+aPassiveRPU_MOs+
					"\n\taNewRPU_PropertyInformation: "+aNewRPU_PropertyInformation);		
		}	

		try{
			// Used only to choose between a warning and a debug trace when the check is skipped,
			// and for tracing.
			Collection theRPU_MOsWithNewLabel = getOriginRPU_MOs(anOriginRPU_MOs, aNewRPU_PropertyInformation.rpLabel);
			// Zero or several passive MOs make the passive slot ambiguous, so no rule is applied
			// and nothing is added.
			if(aPassiveRPU_MOs.size() != 1){
				// An absent new label means the copy has not been done yet, so the skipped check
				// is logged as a warning.
				if (theRPU_MOsWithNewLabel.isEmpty()){
					Trace.warning(getClass(), "checkRpuIsForDevice_OneLegged "
							 + "( Map anOriginRPU_MOs, Collection aRPU_MOs,"
							 + " RPU_PropertyInformation aNewRPU_PropertyInformation )",
							 "Checking of the old RPUs to a new RPU is NOT executed since the number of instances for OldRpu2 is not equal to one."
							 + "\n\tNew RP label: "+aNewRPU_PropertyInformation.rpLabel
							 + "\n\tOld RPU - anActiveRPU_MOs: "+anActiveRPU_MOs
							 + "\n\tOld RPU2 - aPassiveRPU_MOs: "+aPassiveRPU_MOs
							 + "\n\tthe RPU MOs with new label: "+theRPU_MOsWithNewLabel);
				}else if (Trace.valid(getClass(),22)){
					Trace.debug(getClass(),22,"checkRpuIsForDevice_OneLegged "
							 + "( Map anOriginRPU_MOs, Collection aRPU_MOs,"
							 + " RPU_PropertyInformation aNewRPU_PropertyInformation )",
							 "Checking of the old RPUs to a new RPU is NOT executed since at least"
							 + " the OldRpu2 didn't exist and also the new RPU already exists"
							 + " i.e. it has probably already been executed."
							 + "\n\tNew RPU label: "+aNewRPU_PropertyInformation.rpLabel
							 + "\n\tOld RPU Mo - anActiveRPU_MOs: "+anActiveRPU_MOs
							 + "\n\tOld RPU2 Mo - aPassiveRPU_MOs: "+aPassiveRPU_MOs
							 + "\n\tthe RPU MO's with new label: "+theRPU_MOsWithNewLabel);
				}
			}else{
				ReliableProgramUniterMoSU_Access thePassiveRPU_MO = null;
				ReliableProgramUniterMoSU_Access theActiveRPU_MO= null;
				// Exactly one element is guaranteed by the size test above.
				thePassiveRPU_MO = (ReliableProgramUniterMoSU_Access) aPassiveRPU_MOs.iterator().next();
				
				// Copied into a Vector so the loop can index elements and break by position.
				Vector theActiveRPU_Mos = new Vector(anActiveRPU_MOs);
				
				for (int i=0;i<theActiveRPU_Mos.size();i++){
					theActiveRPU_MO = (ReliableProgramUniterMoSU_Access) theActiveRPU_Mos.elementAt(i);
					if(!(aNewRPU_PropertyInformation.isOneLegged) && !(thePassiveRPU_MO.getAdmPassiveSlot(null)==null)){
						theInconsistentRpus.add(aNewRPU_PropertyInformation);
						// Stops after the first addition, so this overload adds an entry at most
						// once per call.
						break;
					}else{
						if(Trace.valid(getClass(),22)){
							Trace.debug(getClass(),22,"checkRpuIsForDevice_OneLegged "
									+"(  Collection anActiveRPU_MOs, Collection aPassiveRPU_MOs,"
									+" RPU_PropertyInformation aNewRPU_PropertyInformation )",
									"The NewRPU is consistent.\n\ttheActiveRPU_MO: "+theActiveRPU_MO+"\n\tthePassiveRPU_MO: "+
									thePassiveRPU_MO+"\n\ttheRPU_MOsWithNewLabel: "+theRPU_MOsWithNewLabel+
									"\n\taNewRPU_PropertyInformation: "+aNewRPU_PropertyInformation);		
						}	
					}	
				}
			}
		}catch(Throwable theThrowable){
			Trace.error(getClass(),"checkRpuIsForDevice_OneLegged "
					+"( Map anOriginRPU_MOs, Collection anActiveRPU_MOs, Collection aPassiveRPU_MOs, RPU_PropertyInformation aNewRPU_PropertyInformation )"
					, "anOriginRPU_MOs: "+anOriginRPU_MOs+
					"\n\tanActiveRPU_MOs: "+anActiveRPU_MOs+
					"\n\taPassiveRPU_MOs: "+aPassiveRPU_MOs+
					"\n\taNewRPU_PropertyInformation: "+aNewRPU_PropertyInformation+
					"\n\tThrowable caught.", theThrowable);
			throw new RPU_HandlerException("Class: "+getClass().getName()+
					"\n\tMethod: checkRpuIsForDevice_OneLegged ( Map anOriginRPU_MOs, Collection anActiveRPU_MOs, Collection aPassiveRPU_MOs, RPU_PropertyInformation aNewRPU_PropertyInformation )"+
					"\n\tanOriginRPU_MOs: "+anOriginRPU_MOs+
					"\n\tanActiveRPU_MOs: "+anActiveRPU_MOs+
					"\n\taPassiveRPU_MOs: "+aPassiveRPU_MOs+
					"\n\taNewRPU_PropertyInformation: "+aNewRPU_PropertyInformation+
					"\n\tThrowable caught."+
					"\n\tThrowable data: "+theThrowable);
		}	
		
	}
	
	/**
	 * Checks a modified RPU whose new isForDeviceProgram is Boolean.TRUE against each MO currently
	 * carrying its label; other entries only get a trace. An MO's own flag is read only if the MO
	 * supports SU_2, otherwise it counts as false. With exactly one second-label MO, a flag
	 * mismatch or a passive slot for that MO marks the entry. Otherwise only a flag mismatch does.
	 * Failures are rethrown as RPU_MO_HandlerException.
	 */
	private void checkRpuIsForDevice_OneLegged(Map anOriginRPUsAdmPassiveSlots, Collection aRPU_MOsToBeModified, Collection aRPU2_MOs, RPU_ModificationInformation aRPU_ModificationInformation) throws RPU_MO_HandlerException {
		if(Trace.valid(getClass(), 20)){
			Trace.debug(getClass(),
					20,
					"checkRpuIsForDevice_OneLegged ( Map anOriginRPUsAdmPassiveSlots, Collection aRPU_MOsToBeModified, Collection aRPU2_MOs, RPU_ModificationInformation aRPU_ModificationInformation )",
					"anOriginRPUsAdmPassiveSlots: "+anOriginRPUsAdmPassiveSlots+
					"\n\taRPU_MOsToBeModified: "+aRPU_MOsToBeModified+
					"\n\taRPU2_MOs: "+aRPU2_MOs+
					"\n\taRPU_ModificationInformation: "+aRPU_ModificationInformation);
		}

		try{

			// No MO with the label means nothing exists to modify, so nothing is checked or added.
			if(aRPU_MOsToBeModified.isEmpty()){
				return;
			}
			ReliableProgramUniterMoSU_Access theRPU_MO_ToBeModified = null;
			ReliableProgramUniterMoSU_Access theRPU2_MO = null;
			SlotMoSU_Access theRPU_AdmPassiveSlot = null;
			RPU_PropertyInformation theRPU_PropertyInformation = aRPU_ModificationInformation.rpuInformation;	
			boolean countRpu2Found = false;

			// The passive slot lookup needs exactly one second-label MO; zero or several only log
			// a warning and leave countRpu2Found false, so the device-flag comparison alone
			// decides.
			if(theRPU_PropertyInformation.oldRP_Label2 != null){
				if(aRPU2_MOs.size() == 1){
					countRpu2Found = true;
				}else if ( aRPU2_MOs.size() == 0){
					Trace.warning(getClass(), "updatePropertiesInRPU_MOs ( Map anOriginRPUsAdmPassiveSlots, Collection aRPU_MOsToBeModified, Collection aRPU2_MOs, RPU_ModificationInformation aRPU_ModificationInformation )",
							"Not possible to check the passive slot for the RPUs since no RPU MO was found that matches the\n\tgiven OldRPU2 to be used when setting the passive adm slot." +
							"\n\tAny other requested modifications of the RPU will be executed."+
							"\n\tRequested theRPU_PropertyInformation: "+theRPU_PropertyInformation+
							"\n\tSelected RPU MOs to be modified: "+aRPU_MOsToBeModified);
				}else{
					Trace.warning(getClass(), "updatePropertiesInRPU_MOs ( Map anOriginRPUsAdmPassiveSlots, Collection aRPU_MOsToBeModified, Collection aRPU2_MOs, RPU_ModificationInformation aRPU_ModificationInformation )",
							"Not possible to check the passive slot for the RPUs since more than one RPU MO was found that matches the\n\tgiven OldRPU2 to be used when setting the passive adm slot." +
							"\n\tAny other requested modifications of the RPU will be executed."+
							"\n\tRequested theRPU_PropertyInformation: "+theRPU_PropertyInformation+
							"\n\tSelected RPU MOs to be modified: "+aRPU_MOsToBeModified);
				}
			}
			Iterator theIterRPU_MO = aRPU_MOsToBeModified.iterator();
			
			// The Boolean is non-null past this test, which the == comparisons below rely on when
			// they unbox it.
			if(theRPU_PropertyInformation.isForDeviceProgram != null && theRPU_PropertyInformation.isForDeviceProgram.booleanValue()){
				while(theIterRPU_MO.hasNext()){
					theRPU_MO_ToBeModified = (ReliableProgramUniterMoSU_Access) theIterRPU_MO.next();
					if(Trace.valid(getClass(),22)){
						Trace.debug(getClass(),
								22,
								"checkRpuIsForDevice_OneLegged "
								+"(Map anOriginRPUsAdmPassiveSlots, "
								+"Collection aRPU_MOsToBeModified, Collection aRPU2_MOs, RPU_ModificationInformation aRPU_ModificationInformation )",
								"Checks RPU properties for RPU MO: "+theRPU_MO_ToBeModified+"\n\t"+
								"theRPU_PropertyInformation: "+theRPU_PropertyInformation);
					}
					// Stays false for MOs that do not support SU_2, so such an MO mismatches a
					// TRUE request and is always added.
					boolean anIsForDeviceProgram = false;

					if(!SU_AccessVersionHandler.getInstance().isSupported("SU_2", theRPU_MO_ToBeModified.getSupportedVersions())){
						//do nothing
					}else{
						anIsForDeviceProgram = theRPU_MO_ToBeModified.getIsForDeviceProgram(null);
					}
					
					if (countRpu2Found){
						// The single second-label MO is fetched again on each iteration; it is the
						// same MO each time.
						theRPU2_MO = (ReliableProgramUniterMoSU_Access) aRPU2_MOs.iterator().next();
						// A null here means the second RPU has no administrative passive slot in
						// the map, which is the consistent case when the flags agree.
						theRPU_AdmPassiveSlot = (SlotMoSU_Access) anOriginRPUsAdmPassiveSlots.get(theRPU2_MO.getLocalDistinguishedName());
						
						// Example: the request is TRUE, the MO reports true and a passive slot is
						// found, so the entry is added; if the MO reported false, it would be
						// added without looking at the slot.
						if(theRPU_PropertyInformation.isForDeviceProgram == anIsForDeviceProgram){
							
							if(theRPU_AdmPassiveSlot != null){
								theInconsistentRpus.add(aRPU_ModificationInformation.rpuInformation);
							}
						}else{

							theInconsistentRpus.add(aRPU_ModificationInformation.rpuInformation);
						}
					}else{

						// Without a usable second RPU only the flags are compared; since the
						// request is TRUE here, an MO flag of false is the only way to be added.
						if(theRPU_PropertyInformation.isForDeviceProgram == anIsForDeviceProgram){
							if(Trace.valid(getClass(),22)){
								Trace.debug(getClass(),22,"checkRpuIsForDevice_OneLegged "
										+"(  Map anOriginRPUsAdmPassiveSlots,"
										+" Collection aRPU_MOsToBeModified, Collection aRPU2_MOs, RPU_ModificationInformation aRPU_ModificationInformation  )",
										"The NewRPU is consistent.\n\ttheRPU_MO_ToBeModified: "+theRPU_MO_ToBeModified+"\n\t"+
										"theRPU_PropertyInformation: "+theRPU_PropertyInformation);
							}	

						}else{


							theInconsistentRpus.add(aRPU_ModificationInformation.rpuInformation);
						}
					}	
				}
			}else{
				if(Trace.valid(getClass(),22)){
					Trace.debug(getClass(),22,"checkRpuIsForDevice_OneLegged (Map anOriginRPUsAdmPassiveSlots, Collection aRPU_MOsToBeModified, Collection aRPU2_MOs, RPU_ModificationInformation aRPU_ModificationInformation )",
							"No need to check the RPU is for device or not"+"\n\t"+"Checks RPU properties for RPU MO: "+theRPU_MO_ToBeModified+"\n\t"+
							"theRPU_PropertyInformation: "+theRPU_PropertyInformation);
				}
			}
		}catch(Throwable aThrowable){
			Trace.error(getClass(), "checkRpuIsForDevice_OneLegged ( Map anOriginRPUsAdmPassiveSlots, Collection aRPU_MOsToBeModified, Collection aRPU2_MOs, RPU_ModificationInformation aRPU_ModificationInformation )", "aRPU_MOsToBeModified: "+aRPU_MOsToBeModified+"\n\taRPU2_MOs: "+aRPU2_MOs+"\n\taRPU_ModificationInformation: "+aRPU_ModificationInformation+"\n\tThrowable caught.", aThrowable);
			throw new RPU_MO_HandlerException("Class: "+getClass().getName()+
					"\n\tMethod: checkRpuIsForDevice_OneLegged ( Map anOriginRPUsAdmPassiveSlots, Collection aRPU_MOsToBeModified, Collection aRPU2_MOs, RPU_ModificationInformation aRPU_ModificationInformation )"+
					"\n\taRPU_MOsToBeModified: "+aRPU_MOsToBeModified+"\n\taRPU2_MOs: "+aRPU2_MOs+"\n\taRPU_ModificationInformation: "+aRPU_ModificationInformation+"\n\tThrowable caught."+
					"\n\tThrowable data: "+aThrowable);
		}
	}
	
	/**
	 * Parses only the ExplicitReplacement element of the control file named by the path, number
	 * and revision. The three declared parser exceptions are rethrown unchanged without logging.
	 * Anything else is logged and wrapped in a new ParserFactoryException, so callers see only the
	 * declared types.
	 */
	private OptimizedDocumentObjectProxyInterface getDocumentObjectProxyInterface(String anUP_ProductNumber, String anUP_ProductRevision, String anUCF_Path) throws UpgradeControlFileParserException, UpgradeControlFileNotFoundException, ParserFactoryException {
		if (Trace.valid(getClass(), 20)){
			Trace.debug(getClass(),	20,
					"getDocumentObjectProxyInterface(String anUP_ProductNumber, String anUP_ProductRevision, String anUCF_Path)",
					"anUP_ProductNumber: "+anUP_ProductNumber+
					"\n\tanUP_ProductRevision: "+anUP_ProductRevision+
					"\n\tanUCF_Path: "+anUCF_Path);
		}
		
		try{
			return UCF_ParserFacade.parseMainElementsOptimizedInterface(	anUP_ProductNumber,
					anUP_ProductRevision, 
					anUCF_Path,
					new String[]{"ExplicitReplacement"},
					false);
			
		}catch(UpgradeControlFileNotFoundException theUpgradeControlFileNotFoundException){
			// No need for logging or exception handling.
			throw theUpgradeControlFileNotFoundException;
			
		}catch(ParserFactoryException aParserFactoryException){
			throw aParserFactoryException;
			
		}catch(UpgradeControlFileParserException aUpgradeControlFileParserException){
			throw aUpgradeControlFileParserException;
			
		}catch(Throwable aThrowable){
			Trace.error(getClass(), "getDocumentObjectProxyInterface(String anAbsolutePathToControlFile, String aProductNumber, String aProductRevision)", 
					"Throwable caught when searching for a document object for the specific upgrade package"+
					", anAbsolutePathToControlFile: "+anUCF_Path+
					"\n\taProductNumber: "+anUP_ProductNumber+ 
					"\n\taProductRevision: "+anUP_ProductRevision+ 
					"\n\tThrowable message: "+aThrowable,
					aThrowable);
			
			// The wrapped exception keeps only the Throwable's string form, not the Throwable
			// itself, so its stack trace appears only in the error log above.
			throw new ParserFactoryException("Class name: "+getClass().getName()+
					"Throwable caught when searching for a document object for the specific upgrade package, "+
					
					"\n\tThrowable message: "+aThrowable);
		}
	}

}
