/*
 * Finds the plug-in units whose configured slot hardware disagrees with the PIU type actually
 * installed, for a given upgrade package. The two public entry points parse the upgrade control
 * file through getDocumentObjectProxyInterface and then run the three-argument execute once per
 * upgrade type, each time with the first sequence's current case. That execute collects the core
 * MP units, and getMatchedPlugInUnits narrows them to the units targeted by reboot program upgrade
 * steps, calling getUPIUsConnectedToRepertoire for steps that name repertoires. Each enabled
 * matched unit is then compared against its slot's product number and R-state, and every mismatch
 * becomes a C_AUE_HardwareConsistencyInfo in a HashSet. The class holds no fields, so calls share
 * no state, and the public methods trace failures and return a collection instead of throwing.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.equipment.suaccess.FanMoSU_Access;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.managedelement.meaccess.MO_HandlerException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.TypeOfUpgrade;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.SupportedSequenceInformation;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.ValidSequencesInformation;
import se.elnolia.cello.sudom.parser.ParserFactoryException;
import se.elnolia.cello.sudom.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.sudom.parser.dom.repertoire.PiuTypeRef;
import se.elnolia.cello.sudom.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.sudom.proxy.OptimizedDocumentObjectProxyInterface;
import se.elnolia.cello.sudom.proxy.UCF_ParserFacade;
import se.elnolia.cello.sudom.proxy.exceptions.UpgradeControlFileParserException;
import se.elnolia.cello.sudom.proxy.installsequence.FindPiuInterface;
import se.elnolia.cello.sudom.proxy.installsequence.RebootProgramUpgradeInterface;
import se.elnolia.cello.sudom.proxy.repertoire.RepertoireProxyInterface;
import se.elnolia.cello.sudom.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.sudom.proxy.upgradesequence.UpgradeSequenceProxyInterface;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.RepertoireMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelement.ManagedElementMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelement.ManagedElementMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.slot.SlotMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.slot.SlotMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * This class is used to detect hardware inconsistencies. 
 *
 */
public class C_AUE_HardwareInconsistency {
	/**
	 * Constructs the class.
	 */
	public C_AUE_HardwareInconsistency() {
		// The constructor only traces entry at level 20. Every method builds its own handlers and
		// collections per call, so an instance can be reused.
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this.getClass(), 20,
					"C_AUE_HardwareInconsistency()");
	}

	/**
	 * Used to identify the plugin units which have configuration mismatch.
	 * 
	 * @param anUP_ProductNumber
	 *            UP product number.
	 * @param anUP_ProductRevision
	 *            UP product revision.
	 * @param anUCF_Path
	 *            Path to produce control file.
	 * @param aSupportedSequenceInformation
	 *            The supported and non supported sequences.
	 */
	public Collection execute(String anUP_ProductNumber,
			String anUP_ProductRevision, String anUCF_Path,
			SupportedSequenceInformation aSupportedSequenceInformation) {
		// Trace output follows one pattern throughout: level 20 for entry arguments, 21 for return
		// values, 22 for caught problems and details, and 40 for intermediate sets. Each buffer is
		// built only when Trace.valid allows that level, so disabled tracing costs only the check.
		if (Trace.valid(this.getClass(), 20)) {
			StringBuffer buffer = new StringBuffer();
			

			buffer.append("anUP_ProductNumber: ");
			buffer.append(anUP_ProductNumber);
			buffer.append("\n\t");
			buffer.append("anUP_ProductRevision: ");
			buffer.append(anUP_ProductRevision);
			
			buffer.append("\n\t");
			buffer.append("anUCF_Path: ");
			buffer.append(anUCF_Path);
			buffer.append("\n\t");
			buffer.append("aSupportedSequenceInformation: ");
			buffer.append(aSupportedSequenceInformation);

			Trace
					.debug(
							this.getClass(),
							20,
							"execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date, String anUCF_Path, SupportedSequenceInformation aSupportedSequenceInformation)",
							buffer.toString());
		}

		// Starts as an empty set so the catch block can still return a valid collection. It stays
		// empty when parsing the control file or reading the sequence information throws before
		// the assignment below.
		Collection thePlugInUnitsHavingMismatch = new HashSet();

		/*
		 * Perform the consistency check.
		 */
		try {
			// Parses only the Repertoire, ExplicitReplacement, UpgradeSequence and UpgradeWindow
			// elements of the control file. Any parse failure lands in the Throwable handler
			// below.
			OptimizedDocumentObjectProxyInterface theDocumentObjectProxy = getDocumentObjectProxyInterface(
					anUP_ProductNumber, anUP_ProductRevision, anUCF_Path);

			// Passes null as the upgrade type, so every info object produced on this path carries
			// a null type. The check runs only for the case of the first supported sequence.
			thePlugInUnitsHavingMismatch = execute(theDocumentObjectProxy,
					null, aSupportedSequenceInformation
							.getFirstSequenceInformation().currentCase);

			if (Trace.valid(this.getClass(), 21)) {
				StringBuffer buffer = new StringBuffer();
				buffer
						.append("RETURNS - : thePlugInUnitsHavingMismatch");
				buffer.append(thePlugInUnitsHavingMismatch);
				Trace
						.debug(
								this.getClass(),
								21,
								"execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date, String anUCF_Path, SupportedSequenceInformation aSupportedSequenceInformation)",
								buffer.toString());
			}

			return thePlugInUnitsHavingMismatch;
		}
		// Catch the internal Throwable (ignored)
		catch (Throwable e) {
			// Every Throwable is swallowed here, including a null sequence information or a parser
			// error. The caller then receives the set as it stood, which is normally the empty set
			// from the start of the method.
			if (Trace.valid(this.getClass(), 22)) {
				StringBuffer buffer = new StringBuffer();

				buffer.append("anUP_ProductNumber: ");
				buffer.append(anUP_ProductNumber);
				buffer.append("\n\t");
				buffer.append("anUP_ProductRevision: ");
				buffer.append(anUP_ProductRevision);
				
				
				buffer.append("\n\t");
				buffer.append("anUCF_Path: ");
				buffer.append(anUCF_Path);
				buffer.append("\n\t");
				buffer.append("aSupportedSequenceInformation: ");
				buffer.append(aSupportedSequenceInformation);
				
				/*
				 * Exception handling
				 */
				buffer.append("\n\t");
				buffer.append("Throwable caught (ignored)");

				Trace
						.debug(
								this.getClass(),
								22,
								"execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date, String anUCF_Path, SupportedSequenceInformation aSupportedSequenceInformation)",
								buffer.toString());
			}

			return thePlugInUnitsHavingMismatch;
		}
	}

	/**
	 * Used to identify the plugin units which have hardware mismatch for
	 * unified upgrade package.
	 * 
	 * @param anUP_ProductNumber
	 *            UP Product number.
	 * @param anUP_ProductRevision
	 *            UP Product Revision.
	 * @param anUCF_Path
	 *            Path to produce control file.
	 * @param aValidSequencesInformation
	 *            Information about the valid sequences.
	 */
	public Collection execute(String anUP_ProductNumber,
			String anUP_ProductRevision, String anUCF_Path,
			ValidSequencesInformation aValidSequencesInformation) {
		// This variant checks each supported upgrade type separately. The results of all types are
		// merged into one collection, and each entry is tagged with its type.
		if (Trace.valid(this.getClass(), 20)) {
			StringBuffer buffer = new StringBuffer();
			

			buffer.append("anUP_ProductNumber: ");
			buffer.append(anUP_ProductNumber);
			buffer.append("\n\t");
			buffer.append("anUP_ProductRevision: ");
			buffer.append(anUP_ProductRevision);
			
			buffer.append("\n\t");
			buffer.append("aValidSequencesInformation: ");
			buffer.append(aValidSequencesInformation);

			Trace
					.debug(
							this.getClass(),
							20,
							"execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUCF_Path, ValidSequencesInformation aValidSequencesInformation)",
							buffer.toString());
		}

		// Remains the empty result when neither RebootNodeUpgrade nor Upgrade is supported, and is
		// returned as is by the catch block when parsing fails.
		Collection thePlugInUnitsHavingMismatch = new HashSet();

		/*
		 * Perform the consistency check.
		 */
		try {
			// One parsed document proxy is shared by both upgrade types, so the control file is
			// parsed once per call.
			OptimizedDocumentObjectProxyInterface theDocumentObjectProxy = getDocumentObjectProxyInterface(
					anUP_ProductNumber, anUP_ProductRevision, anUCF_Path);

			/*
			 * Call the execute up the hierarchy if it is RebootNodeUpgrade
			 * supported
			 */
			if (aValidSequencesInformation
					.isSupported(TypeOfUpgrade.RebootNodeUpgrade)) {
				// The RebootNodeUpgrade result replaces the initial empty set rather than being
				// added to it. That makes this step's position first essential, because running it
				// after the Upgrade step would discard the Upgrade results. The inner execute
				// always returns a fresh HashSet, so the addAll below can modify it.
				thePlugInUnitsHavingMismatch = execute(
						theDocumentObjectProxy,
						TypeOfUpgrade.RebootNodeUpgrade,
						aValidSequencesInformation.getSupportedSequenceInformation(
								TypeOfUpgrade.RebootNodeUpgrade)
								.getFirstSequenceInformation().currentCase);
			}

			// Upgrade results are merged into whatever the reboot step produced. For example,
			// reboot yielding {A} and upgrade yielding {B} gives {A, B}. When only Upgrade is
			// supported, the results go into the initial empty set.
			if (aValidSequencesInformation.isSupported(TypeOfUpgrade.Upgrade)) {
				thePlugInUnitsHavingMismatch.addAll(execute(
						theDocumentObjectProxy, TypeOfUpgrade.Upgrade,
						aValidSequencesInformation.getSupportedSequenceInformation(
								TypeOfUpgrade.Upgrade)
								.getFirstSequenceInformation().currentCase));
			}

			if (Trace.valid(this.getClass(), 21)) {
				StringBuffer buffer = new StringBuffer();
				buffer
						.append("RETURNS - : thePlugInUnitsHavingMismatch");
				buffer.append(thePlugInUnitsHavingMismatch);
				Trace
						.debug(
								this.getClass(),
								21,
								"execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date, String anUCF_Path, ValidSequencesInformation aValidSequencesInformation)",
								buffer.toString());
			}

			return thePlugInUnitsHavingMismatch;
		}
		// Catch the internal Throwable (ignored)
		catch (Throwable e) {
			// As in the other variant, any failure is traced and the collection gathered so far is
			// returned instead of throwing.
			if (Trace.valid(this.getClass(), 22)) {
				StringBuffer buffer = new StringBuffer();

				buffer.append("anUP_ProductNumber: ");
				buffer.append(anUP_ProductNumber);
				buffer.append("\n\t");
				buffer.append("anUP_ProductRevision: ");
				buffer.append(anUP_ProductRevision);
				
				
				buffer.append("\n\t");
				buffer.append("anUCF_Path: ");
				buffer.append(anUCF_Path);
				buffer.append("\n\t");
				buffer.append("aValidSequencesInformation: ");
				buffer.append(aValidSequencesInformation);
				
				/*
				 * Exception handling
				 */
				buffer.append("\n\t");
				buffer.append("Throwable caught (ignored)");

				Trace
						.debug(
								this.getClass(),
								22,
								"execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date, String anUCF_Path, SupportedSequenceInformation aSupportedSequenceInformation)",
								buffer.toString());
			}

			return thePlugInUnitsHavingMismatch;
		}
	}

	/**
	 * Used to identify the plugin units which have configuration mismatch.
	 * 
	 * @param theDocumentObjectProxy
	 *            The Document object proxy.
	 * @param aTypeOfUpgrade
	 *            The type of upgrade.
	 * @param theFirstUpgradeCase
	 *            The first upgrade case.
	 */
	public Collection execute(
			OptimizedDocumentObjectProxyInterface theDocumentObjectProxy,
			TypeOfUpgrade aTypeOfUpgrade, String theFirstUpgradeCase) {
		// Does the actual comparison for one upgrade type and case. The type is only copied into
		// the result objects and does not change how units are selected.
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this.getClass(), 20,
					"execute()");

		// Shared by the normal return and the fall-through after the catch blocks. If an exception
		// is thrown partway through the loop, the mismatches already added are still returned.
		Collection thePlugInUnitsHavingMismatch = new HashSet();

		try {
			// All four MO handlers are looked up through ServiceFinder on every call rather than
			// cached.
			PIU_MO_HandlerInterface thePIU_MO_HandlerInterface = ServiceFinder
					.getPIU_MO_HandlerInterface();
			PiuTypeMO_HandlerInterface thePiuTypeMO_HandlerInterface = ServiceFinder
					.getPiuTypeMO_HandlerInterface();
			SlotMO_HandlerInterface theSlotMO_HandlerInterface = ServiceFinder
					.getSlotMO_HandlerInterface();
			/*
			 * To get the core mp pius.
			 */
			ManagedElementMO_HandlerInterface theManagedElementMO_HandlerInterface = ServiceFinder
					.getManagedElementMO_HandlerInterface();

			// These plug-in units are the core MPs and bound the whole check. A null array skips
			// all work and yields the empty set.
			PlugInUnitMoSU_Access[] theCoreMPs = theManagedElementMO_HandlerInterface
					.getFtcMos();

			if (theCoreMPs != null) {
				// Arrays.asList wraps the array without copying it. The same collection is later
				// passed as the set of core MPs that the matched units must belong to.
				Collection theCoreMPsAsCollection = Arrays.asList(theCoreMPs);

				/*
				 * Get the sw allocations connected slots of the plugin units.
				 */
				Iterator theCoreMPsIterator = theCoreMPsAsCollection.iterator();

				Collection theCoreMPsSwAllocations = new HashSet();

				while (theCoreMPsIterator.hasNext()) {
					PlugInUnitMoSU_Access thePlugInUnitMoSU_Access = (PlugInUnitMoSU_Access) theCoreMPsIterator
							.next();

					// Treats each core MP unit's parent as its slot. A parent of another type
					// raises ClassCastException, which is absorbed by the final catch block.
					SlotMoSU_Access theSlotMoSU_Access = (SlotMoSU_Access) thePlugInUnitMoSU_Access
							.getParent();

					// Collects the software allocations connected to each core MP slot. The
					// HashSet keeps an allocation shared by several slots only once.
					SwAllocationMoSU_Access[] theSwAllocationMoSU_Access = theSlotMO_HandlerInterface
							.getConnectedSwAllocations(theSlotMoSU_Access);

					theCoreMPsSwAllocations.addAll(Arrays.asList(theSwAllocationMoSU_Access));
				}

				// Narrows the core MPs to those targeted by the reboot program upgrade steps of
				// the first case and whose slot hardware appears in a repertoire of that step.
				// Only these units are compared below.
				Collection aMatchedPlugInUnits = getMatchedPlugInUnits(
						theCoreMPsAsCollection, theCoreMPsSwAllocations,
						theDocumentObjectProxy, theFirstUpgradeCase);

				if (Trace.valid(this.getClass(), 40)) {
					StringBuffer buffer = new StringBuffer();
					buffer.append("The Matched pluginunits from findpius :");
					buffer.append(aMatchedPlugInUnits);
					Trace.debug(this.getClass(), 40, "execute()",
							buffer.toString());
				}

				// Each matched unit produces at most one mismatch entry.
				Iterator iterator = aMatchedPlugInUnits.iterator();

				/*
				 * Get the configured product number
				 */
				while (iterator.hasNext()) {

					PlugInUnitMoSU_Access thePlugInUnitMoSU_Access = (PlugInUnitMoSU_Access) iterator
							.next();
					// Only units whose operational state is ENABLED are compared. Units in any
					// other state are neither checked nor reported.
					if (thePlugInUnitMoSU_Access
							.getOperationalState(null) == PlugInUnitMoSU_Access.ENABLED) {

						// Here the slot comes from the PIU handler, while getMatchedPlugInUnits
						// and the allocation loop above use getParent.
						SlotMoSU_Access theSlot = thePIU_MO_HandlerInterface
								.getSlotMO(thePlugInUnitMoSU_Access);

						PiuTypeMoSU_Access thePiuTypeMoSU_Access = (PiuTypeMoSU_Access) thePlugInUnitMoSU_Access
								.getPiuType(null);

						// A unit with no PIU type is always reported, using the constructor that
						// takes no PIU type. A unit with a type is reported only if the comparison
						// below fails.
						if (thePiuTypeMoSU_Access != null) {
							ProductNumberAndRevision productNumberAndRevision = thePiuTypeMO_HandlerInterface
									.getProductNumberAndRevision(thePiuTypeMoSU_Access);

							// Compares the installed PIU type's product number and revision with
							// the product number and R-state configured on the slot, using
							// equalsAnyRevisionRuleForIn. A false result marks the unit as
							// mismatched.
							if (!productNumberAndRevision
									.equalsAnyRevisionRuleForIn(theSlotMO_HandlerInterface.getSlotProductNumber(theSlot),
											theSlotMO_HandlerInterface.getSlotRState(theSlot))) {
								thePlugInUnitsHavingMismatch
										.add(new C_AUE_HardwareConsistencyInfo(
												thePlugInUnitMoSU_Access,
												aTypeOfUpgrade,
												theFirstUpgradeCase, theSlot,
												thePiuTypeMoSU_Access));
							}
						} else {
							thePlugInUnitsHavingMismatch
									.add(new C_AUE_HardwareConsistencyInfo(
											thePlugInUnitMoSU_Access,
											aTypeOfUpgrade, theFirstUpgradeCase,
											theSlot));
						}
					}

				}
			}
			// Traced at level 40 on every completed run, including runs where no core MPs were
			// found.
			if (Trace.valid(this.getClass(), 40)) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("The PlugInUnits for which configuration mismatch is present are   :");
				buffer.append(thePlugInUnitsHavingMismatch);
				Trace.debug(this.getClass(), 40, "execute()",
						buffer.toString());
			}
			return thePlugInUnitsHavingMismatch;
		}
		// Catch the internal exception (ignored)
		catch (ManagedElementMO_HandlerException e) {
			// Failures reading the managed element or accessing MOs are traced only at level 22
			// and treated as success. The empty or partial set is returned after the catch blocks.
			if (Trace.valid(this.getClass(), 22))
				Trace
						.debug(
								this.getClass(),
								22,
								"execute()",
								new StringBuffer()
										.append(
												"ManagedElementMO_HandlerException caught (returns OK): ")
										.append(e).toString());
		}
		// Catch the internal exception (ignored)
		catch (MoAccessException e) {
			if (Trace.valid(this.getClass(), 22))
				Trace.debug(this.getClass(), 22, "execute()",
						new StringBuffer().append(
								"MoAccessException caught (returns OK): ")
								.append(e).toString());
		}
		// *** Unexpected ***
		// Catch the internal Throwable (ignored)
		catch (Throwable e) {
			// Any other failure, including the checked exceptions rethrown or wrapped by
			// getMatchedPlugInUnits, is logged as an error. Execution then falls through to return
			// the partial set.
			Trace.error(this.getClass(),
							"execute()",
							"Throwable caught (ignored, returns OK): ", e);
		}
		// Reached only after one of the catch blocks above, since the try block returns on
		// success.
		return thePlugInUnitsHavingMismatch;
	}

	/*
	 * Returns the MO's which have to be matched .aCoreMps represents the core
	 * mps (plugin units ,like BPM/SCXB) This method return the PIUs which are
	 * connected to a particular reperotire names that has to be used in the
	 * upgrade package after replacement as defined in the UCF.
	 */
	private Collection getMatchedPlugInUnits(Collection aCoreMps,
			Collection aSwAllocationMoSuAccesses,
			DocumentObjectProxyInterface theDocumentObjectProxy,
			String theFirstUpgradeCase)
			throws ExecuteableOperationException, MO_HandlerException,
			SlotMO_HandlerException, ParserFactoryException {
		// Takes the core MP units, the software allocations of their slots, the parsed document
		// and the upgrade case. Returns the core MPs targeted by the case's reboot program upgrade
		// steps.
		if (Trace.valid(this.getClass(), 20)) {
			
				StringBuffer buffer = new StringBuffer();

				buffer.append("aCoreMps: ");
				buffer.append(aCoreMps);
				buffer.append("\n\t");
				buffer.append("aSwAllocationMoSuAccesses: ");
				buffer.append(aSwAllocationMoSuAccesses);
				buffer.append("\n\t");
				buffer.append("aDocumentObjectProxy: ");
				buffer.append(theDocumentObjectProxy);
				buffer.append("\n\t");
				buffer.append("aFirstUpgradeCase: ");
				buffer.append(theFirstUpgradeCase);

				Trace
						.debug(
								this.getClass(),
								20,
								"getMatchedPlugInUnits(Collection aCoreMps,DocumentObjectProxyInterface theDocumentObjectProxy, String theFirstUpgradeCase)",
								buffer.toString());
		
		}
		// Accumulates matches across all steps of the sequence. It may be returned early once it
		// covers every core MP.
		Collection theMatchedPlugInUnits = new HashSet();
		try {
			PIU_MO_HandlerInterface thePIU_MO_HandlerInterface = ServiceFinder
					.getPIU_MO_HandlerInterface();

			SlotMO_HandlerInterface theSlotMO_HandlerInterface = ServiceFinder
					.getSlotMO_HandlerInterface();

			// Looks up the upgrade sequence by case name. When no sequence exists for the case,
			// the loop is skipped and the empty set is returned.
			UpgradeSequenceProxyInterface theUpgradeSequenceProxyInterface = theDocumentObjectProxy
					.getUpgradeSequencesProxyInterface()
					.getUpgradeSequenceProxyInterfaceUsingCase(
							theFirstUpgradeCase);
			if (theUpgradeSequenceProxyInterface != null) {
				Collection theRebootProgramUpgradeOps = theUpgradeSequenceProxyInterface
						.getRebootProgramUpgradeOps();
				Iterator theRebootProgramUpgradeIterator = theRebootProgramUpgradeOps
						.iterator();
				// Each reboot program upgrade step starts with fresh candidate, repertoire-name
				// and group-type collections. A step therefore only adds to the overall matches
				// and never removes earlier ones.
				while (theRebootProgramUpgradeIterator.hasNext()) {
					Collection theUPIUs = new HashSet();
					Collection aRepertoireNames = new HashSet();
					Vector theUpgradeGroupTypeNames = new Vector();
					RebootProgramUpgradeInterface theRebootProgramUpgradeInterface = (RebootProgramUpgradeInterface) theRebootProgramUpgradeIterator
							.next();
					/*
					 * To get the no repertoire name findpius, iterate through
					 * all the find pius and get the no repertoire name tagged
					 * piuTypeRefs.
					 */
					Collection theFindPius = theRebootProgramUpgradeInterface
							.getFindPius();
					// Every find-PIU entry of the step falls into exactly one of three branches. A
					// repertoire name takes precedence over an upgrade group type name, and an
					// entry naming neither selects all PIU MOs.
					Iterator theFindPiusIterator = theFindPius.iterator();
					/*
					 * The PiuRefs which doesn't contains repertoire referrence
					 * in the UCF will be considered as the trigger for hardware
					 * Matching procedure.
					 */
					while (theFindPiusIterator.hasNext()) {
						FindPiuInterface theFindPiuInterface = (FindPiuInterface) theFindPiusIterator
								.next();
						String theMatchRepertoireName = theFindPiuInterface
								.getMatchRepertoireName();
						String theUpgradeGroupTypeName = theFindPiuInterface
								.getUpgradeGroupTypeName();
						// The name is collected for a single repertoire lookup after the loop
						// rather than resolved per entry.
						if (theMatchRepertoireName != null) {
							aRepertoireNames.add(theFindPiuInterface
									.getMatchRepertoireName());
							continue;
						} else if (theUpgradeGroupTypeName != null) {
							// The Vector is kept free of duplicates by a linear contains check.
							// For example, two entries naming the same group type add it once.
							if (!theUpgradeGroupTypeNames
									.contains(theUpgradeGroupTypeName)) {
								theUpgradeGroupTypeNames
										.add(theUpgradeGroupTypeName);
							}
							continue;
						}
						/*
						 * If neither repertoire names nor upgrade group names
						 * are specified, all the plugin units are under the
						 * radar to compare.
						 */
						else {
							// Fetches all PIU MOs again for each entry that names neither a
							// repertoire nor a group type. The HashSet absorbs the repeated units.
							Collection theAllPIUS = thePIU_MO_HandlerInterface
									.getAllPIU_MOs();
							theUPIUs.addAll(theAllPIUS);
						}

					}
					if (Trace.valid(this.getClass(), 40)) {
						StringBuffer buffer = new StringBuffer();
						buffer.append("The repertorire Names are :");
						buffer.append(aRepertoireNames);
						buffer
								.append("The UpgradeGroupTypeNames are : ");
						buffer.append(theUpgradeGroupTypeNames);
						Trace.debug(this.getClass(), 40, "execute()",
								buffer.toString());
					}
					/*
					 * To find out the pius with repertoire referrence
					 */
					if (!aRepertoireNames.isEmpty()) {
						Collection theUPIUsFoundFromRepertoireName = getUPIUsConnectedToRepertoire(
								aSwAllocationMoSuAccesses, aRepertoireNames,
								theDocumentObjectProxy, theFirstUpgradeCase);
						theUPIUs.addAll(theUPIUsFoundFromRepertoireName);
					}
					if (Trace.valid(this.getClass(), 40)) {
						StringBuffer buffer = new StringBuffer();
						buffer.append("The PlugInunits Found with RepertoireNames :");
						buffer.append(theUPIUs);
						Trace.debug(this.getClass(), 40, "execute()",
								buffer.toString());
					}
					if (!theUpgradeGroupTypeNames.isEmpty()) {

						/*
						 * Add all the plugin units connected to slots in this
						 * upgrade group type to the previously existing plugin
						 * units in theUPIUs.
						 */
						Vector plugInUnitsWithUpgradeGroupTypeNames = ServiceFinder
								.getSlotMO_HandlerInterface()
								.getSlotsWithUpgradeGroupTypeNames(
										theUpgradeGroupTypeNames);
						if (Trace.valid(this.getClass(), 40)) {
							StringBuffer buffer = new StringBuffer();
							buffer.append("The PlugInunits with UpgradeGroupTypeNames to be added are:");
							buffer.append(plugInUnitsWithUpgradeGroupTypeNames);
							Trace.debug(this.getClass(), 40, "execute()",
									buffer.toString());
						}
						theUPIUs.addAll(plugInUnitsWithUpgradeGroupTypeNames);
						if (Trace.valid(this.getClass(), 40)) {
							StringBuffer buffer = new StringBuffer();
							buffer
									.append("The PlugInunits found after pluginunits with UpgradeGroupTypeNames are added :");
							buffer.append(theUPIUs);
							Trace.debug(this.getClass(), 40, "execute()",
									buffer.toString());
						}
					}
					/* Only those pius mentioned in CoreMPs are retained in the read upius list */
					theUPIUs.retainAll(aCoreMps);
					
					/* get all the repertoire names in the upgrade sequence*/
					Collection upgradeSequenceRepertoireNames = new Vector();
					// Gathers the repertoire names of both the run programs and the remove
					// programs of this step. The Vector keeps duplicates, which only repeats
					// lookups in the search below.
					upgradeSequenceRepertoireNames.addAll(theRebootProgramUpgradeInterface
							.getRunProgramsRepertoireName());
					upgradeSequenceRepertoireNames.addAll(theRebootProgramUpgradeInterface
							.getRemoveProgramsRepertoireName());
					RepertoiresProxyInterface proxyInterface = theDocumentObjectProxy
					.getRepertoiresProxyInterface();
					
					// At this point the candidates have been narrowed to core MP units. Each one
					// is kept only if its slot's configured hardware appears in one of the step's
					// repertoires.
					Iterator theUPIUsIterator = theUPIUs.iterator();
					Collection piutypeRefs = null;
					while(theUPIUsIterator.hasNext()){
						boolean match = false;
						Iterator seqRepertoireNames = upgradeSequenceRepertoireNames
								.iterator();
						PlugInUnitMoSU_Access plugInUnitMoSU_Access = (PlugInUnitMoSU_Access) theUPIUsIterator
								.next();
						
						// The slot comes from the unit's parent, the same assumption made in
						// execute.
						SlotMoSU_Access theSlot = (SlotMoSU_Access) plugInUnitMoSU_Access
								.getParent();

						// Builds the reference from the slot's configured product number and
						// R-state, not from the installed PIU type. A unit therefore matches when
						// the configured hardware is known to the step.
						ProductNumberAndRevision productNumberAndRevision = new ProductNumberAndRevision(
								theSlotMO_HandlerInterface.getSlotProductNumber(theSlot),
								theSlotMO_HandlerInterface.getSlotRState(theSlot));
						PiuTypeRef slotRef = new PiuTypeRef(productNumberAndRevision);
						
						
						/* Compare whether the plugin unit present in the slots is already present in the sequence repertoire*/
						out: while (seqRepertoireNames.hasNext()) {
							RepertoireProxyInterface repertoireProxyInterface = proxyInterface
									.getRepertoireProxyInterface((String) seqRepertoireNames
											.next());
							piutypeRefs = repertoireProxyInterface
									.getAllPiuTypeRefInformations();
							Iterator piuTypeRefsIterator = piutypeRefs.iterator();
							while (piuTypeRefsIterator.hasNext()) {
								if (slotRef.equals((PiuTypeRef) piuTypeRefsIterator
										.next())) {
									match = true;
									break out;
								}
							}
						}// end of while loop (for names) 
						
						// A unit without any matching reference is simply not added. The same unit
						// may still match in a later step.
						if (match){
							theMatchedPlugInUnits.add(plugInUnitMoSU_Access);
							/* if the coreMps are already found, no need to add the upius found in future FOR DOCUMENT PARSING*/
							if (theMatchedPlugInUnits.containsAll(aCoreMps)) {
								if (Trace.valid(this.getClass(), 21)) {
									StringBuffer bufferRet = new StringBuffer();
									bufferRet
											.append("Hardware mismatch needs to be calculated for all core mp pluginunits(identified in the first rebootProgramUpgrade step itself) ");
									bufferRet.append("Returned pius are :");
									bufferRet.append(theMatchedPlugInUnits);
									Trace.debug(this.getClass(), 21, "execute()",
											bufferRet.toString());
								}
								return theMatchedPlugInUnits;
							}
						}
					}
				}
			}
			// Returns the accumulated matches, which may be empty, after all steps have been
			// processed.
			return theMatchedPlugInUnits;
		}
		// Catch the exceptions thrown from the MO_Handler
		catch (MO_HandlerException e) {
			// The three declared exception types propagate unchanged. Anything else is logged and
			// wrapped, so callers only ever see the declared checked types.
			throw e;
		}
		// Catch the exception thrown in case of errors in the upgrade sequence
		// document
		catch (ExecuteableOperationException e) {
			throw e;
		} catch (SlotMO_HandlerException e) {
			throw e;
		}		
		// *** Unexpected ***
		// Catch the internal Throwable (ignored)
		catch (Throwable e) {
			// Logs the failure with the document proxy and case so the failing lookup can be
			// identified.
			Trace
					.error(
							this.getClass(),
							"getMatchedPlugInUnits(DocumentObjectProxyInterface theDocumentObjectProxy, String theFirstUpgradeCase)",
							new StringBuffer()
									.append(
											"Throwable caught when searching for a document object for the specific upgrade package, ")
									.append(
											"getMatchedPlugInUnits(DocumentObjectProxyInterface theDocumentObjectProxy, String theFirstUpgradeCase)")
									.append("\n\t")
									.append("theDocumentObjectProxy: ")
									.append(theDocumentObjectProxy).append("\n\t")
									.append("theFirstUpgradeCase: ").append(
											theFirstUpgradeCase).append(e)
									.toString(), e);

			// Only the original Throwable's toString is carried in the new message. No cause is
			// attached to the ParserFactoryException.
			throw new ParserFactoryException(new StringBuffer().append(
					"Class name: ").append(this.getClass().getName()).append(
					"Throwable caught when searching for a document object for the specific upgrade package, ")
					.append("\n\tThrowable message: ").append(e).toString());
		}

	}

	/*
	 * Get the plugin units which are connected to a given repertoire name.
	 */
	private Collection getUPIUsConnectedToRepertoire(
			Collection aSwAllocationMoSuAccesses,
			Collection theRepertoireNames,
			DocumentObjectProxyInterface theDocumentObjectProxy,
			String theFirstUpgradeCase)
			throws ExecuteableOperationException {
		// Maps repertoire names to the core MP plug-in units that sit in slots served by
		// allocations using those repertoires. The allocations searched are only those passed in,
		// not every allocation on the node.
		if (Trace.valid(this.getClass(), 20)) {
			StringBuffer buffer = new StringBuffer();

			

			buffer.append("\n\t");
			buffer.append("aRepertoireName: ");
			buffer.append(theRepertoireNames);
			buffer.append("\n\t");
			buffer.append("aDocumentObjectProxy: ");
			buffer.append(theDocumentObjectProxy);

			Trace
					.debug(
							this.getClass(),
							20,
							"getUPIUsConnectedToRepertoire(String aRepertoireName, aDocumentObjectProxy aDocumentObjectProxy)",
							buffer.toString());
		}

		try {
			// Stays null when the name set is empty. The only caller here passes a non-empty set,
			// so it is always assigned before use on that path.
			Collection theNewRepertoireNamesToBeUsed = null;
			/*
			 * To get the swallocationmos to which the to-be-find repertoire
			 * name has to be matched.
			 */

			Collection theSwAllocationMosMatchingRepertoireName = new LinkedList();

			RepertoireMO_HandlerInterface theRepertoireMO_HandlerInterface = ServiceFinder
					.getRepertoireMO_HandlerInterface();

			// Replacement names come from the document for the given case. When the document
			// defines no explicit replacement, the same names come back.
			if (!theRepertoireNames.isEmpty()) {

				/*
				 * A repertoire name given in the sequence may have been
				 * replaced by some other revision/product number, so the new
				 * repertoire names have to be found out. In case no explicit
				 * replacement is defined in the UCF, the same set of
				 * unreplaced repertoire names is used.
				 */
				theNewRepertoireNamesToBeUsed = theDocumentObjectProxy
						.getNewRepertoireNamesToBeUsed(theRepertoireNames,
								theFirstUpgradeCase);
				if (Trace.valid(this.getClass(), 22)) {
					StringBuffer buffer = new StringBuffer();
					buffer
							.append("Repertoire Names After replacements are :");
					buffer.append(theNewRepertoireNamesToBeUsed);
					Trace
							.debug(
									this.getClass(),
									22,
									"getUPIUsConnectedToRepertoire(String aRepertoireName, aDocumentObjectProxy aDocumentObjectProxy)",
									buffer.toString());
				}

			}
			// Resolves the possibly replaced names to repertoire MOs. The search below compares
			// these MOs, not the names.
			Collection theRepertoireMOs = theRepertoireMO_HandlerInterface
					.getRepertoireMOs(theNewRepertoireNamesToBeUsed);
			Iterator theRepertoireMOIterator = theRepertoireMOs.iterator();
			// Checks every pair of repertoire MO and allocation. An allocation listing two matched
			// repertoires is added to the list twice, and its slots are walked twice, but each PIU
			// is still recorded once.
			while (theRepertoireMOIterator.hasNext()) {

				RepertoireMoSU_Access theRepertoireMoSU_Access = (RepertoireMoSU_Access) theRepertoireMOIterator
						.next();
				Iterator theSwAllocationMOsIterator = aSwAllocationMoSuAccesses.iterator();
				while (theSwAllocationMOsIterator.hasNext()) {
					SwAllocationMoSU_Access theSwAllocationMoSU_Access = (SwAllocationMoSU_Access) theSwAllocationMOsIterator
							.next();

					// The repertoire array returned for the allocation is wrapped as a list, so
					// the contains test relies on the MO objects' equals.
					Collection theRepertoires = Arrays
							.asList(theSwAllocationMoSU_Access.getRepertoireList(null));
					if (theRepertoires.contains(theRepertoireMoSU_Access)) {
						if (Trace.valid(this.getClass(), 22)) {
							StringBuffer buffer = new StringBuffer();
							buffer.append("Adding the Swallocation MO ");
							buffer.append(theSwAllocationMoSU_Access
									.getLocalDistinguishedName());
							buffer
									.append(" to the the matching list");
							Trace
									.debug(
											this.getClass(),
											22,
											"getUPIUsConnectedToRepertoire(String aRepertoireName, aDocumentObjectProxy aDocumentObjectProxy)",
											buffer.toString());
						}
						// The LinkedList keeps insertion order and permits the duplicate
						// allocations described above.
						theSwAllocationMosMatchingRepertoireName
								.add(theSwAllocationMoSU_Access);
					}
				}
			}
			if (Trace.valid(this.getClass(), 22)) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("theSwAllocationMosMatchingRepertoireName: ");
				buffer.append(theSwAllocationMosMatchingRepertoireName);
				Trace
						.debug(
								this.getClass(),
								22,
								"getUPIUsConnectedToRepertoire(String aRepertoireName, aDocumentObjectProxy aDocumentObjectProxy)",
								buffer.toString());
			}
			// Second phase, which walks from each matched allocation to its slots and then to the
			// units in them.
			Iterator theSwitchAllocationsIterator = theSwAllocationMosMatchingRepertoireName
					.iterator();

			Collection theU_PIUsConnectedToRepertoire = new LinkedList();
			while (theSwitchAllocationsIterator.hasNext()) {
				SwAllocationMoSU_Access theSwA_Mo = (SwAllocationMoSU_Access) theSwitchAllocationsIterator
						.next();
				/*
				 * This gives an array of slots
				 */
				ManagedObject[] theSwA_Slots = theSwA_Mo.getSlotList(null);
				if (Trace.valid(this.getClass(), 22)) {
					StringBuffer buffer = new StringBuffer();

					buffer.append("theSwA_Mo: ");
					buffer.append(theSwA_Mo);
					buffer.append("\n\t");
					buffer.append("Connected to the slots: ");
					buffer.append(SuLib.toString(theSwA_Slots));

					Trace
							.debug(
									this.getClass(),
									22,
									"getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)",
									buffer.toString());
				}
				// Iterates over every slot listed by the allocation.
				for (int i = 0; i < theSwA_Slots.length; i++) {
					if (Trace.valid(this.getClass(), 22)) {
						StringBuffer buffer = new StringBuffer();
						buffer.append("Slot [");
						buffer.append(i);
						buffer.append("]: ");
						buffer.append(theSwA_Slots[i]);
						Trace
								.debug(
										this.getClass(),
										22,
										"getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)",
										buffer.toString());
					}
					// Slots of fan type are skipped entirely. Every child of any other slot is
					// taken as a plug-in unit, without checking its type.
					if (!isFan(theSwA_Slots[i]))
					{
						MoIterator theMoIterator = theSwA_Slots[i]
								.getChildren();

						// The null check guards slots that return no child iterator.
						while (theMoIterator != null
								&& theMoIterator.hasMoreElements()) {
							ManagedObject theMo = theMoIterator.nextMo();

							if (Trace.valid(this.getClass(), 22)) {
								StringBuffer buffer = new StringBuffer();

								buffer.append("Adding PIU: ");
								buffer.append(theMo);

								Trace
										.debug(
												this.getClass(),
												22,
												"getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)",
												buffer.toString());
							}
							// Removes duplicates with a linear contains check on the LinkedList.
							// This covers the repeats that arise when an allocation or slot is
							// visited more than once.
							if (!theU_PIUsConnectedToRepertoire
									.contains(theMo)) {
								theU_PIUsConnectedToRepertoire.add(theMo);
							}

						}
					}
				}
			}
			if (Trace.valid(this.getClass(), 21)) {
				StringBuffer buffer = new StringBuffer();

				buffer.append("RETURNS - theU_PIUsConnectedToRepertoire: ");
				buffer.append(theU_PIUsConnectedToRepertoire);

				Trace
						.debug(
								this.getClass(),
								21,
								"getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)",
								buffer.toString());
			}
			// The returned list is later filtered by the caller's retainAll, so any non-core units
			// it contains are discarded there.
			return theU_PIUsConnectedToRepertoire;
		} catch (Throwable e) {
			// Any failure, including one from the replacement lookup or MO access, is logged with
			// the names and the document. It is then rethrown as an ExecuteableOperationException
			// that carries only the original Throwable's text.
			Trace
					.error(
							this.getClass(),
							"getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)",
							new StringBuffer().append(
									"Throwable caughtthis: ")
									.append(this).append("\n\t").append(
											"aRepertoireName: ").append(
											theRepertoireNames).append("\n\t")
									.append("aDocumentObjectProxy: ").append(
											theDocumentObjectProxy).toString(),
							e);

			throw new ExecuteableOperationException(e.toString());
		}
	}

	/**
	 * Both public execute variants call this to build the document proxy before any hardware check
	 * runs. Its failures end up in their catch-all handlers.
	 */
	private OptimizedDocumentObjectProxyInterface getDocumentObjectProxyInterface(
			String anUP_ProductNumber, String anUP_ProductRevision,
			String anUCF_Path) throws UpgradeControlFileParserException,
			UpgradeControlFileNotFoundException,
			ParserFactoryException {
		if (Trace.valid(this.getClass(), 20)) {
			StringBuffer buffer = new StringBuffer();

			buffer.append("anUP_ProductNumber: ");
			buffer.append(anUP_ProductNumber);
			buffer.append("\n\t");
			buffer.append("anUP_ProductRevision: ");
			buffer.append(anUP_ProductRevision);
			
			buffer.append("\n\t");
			buffer.append("anUCF_Path: ");
			buffer.append(anUCF_Path);
			Trace
					.debug(
							this.getClass(),
							20,
							"getDocumentObjectProxyInterface(String anUP_ProductNumber, String anUP_ProductRevision, String anUCF_Path)",
							buffer.toString());
		}

		try {
			/*
			 * Get a frame work parser
			 */
			String[] theDomElements = new String[] { "Repertoire",
					"ExplicitReplacement", "UpgradeSequence", "UpgradeWindow" };

			// Parses the main elements of the control file named by the path for the given product
			// number and revision. Only the four listed element names are requested.
			return UCF_ParserFacade
					.parseMainElementsOptimizedInterface(anUP_ProductNumber,
							anUP_ProductRevision, anUCF_Path, theDomElements,
							false);
		}
		// Catch the exception indicating UCF not found
		catch (UpgradeControlFileNotFoundException e) {
			// The three expected failure types are rethrown unchanged so the caller sees their
			// original class.
			throw e;
		}
		// Catch the exception indicating error when trying to get hold of a
		// parser
		catch (ParserFactoryException e) {
			throw e;
		}
		// Catch the exception indicating error when trying to parse the
		// document
		catch (UpgradeControlFileParserException e) {
			throw e;
		}
		// *** Unexpected ***
		// Catch the internal Throwable (ignored)
		catch (Throwable e) {
			// Unexpected failures are logged with the path, product number and revision. They are
			// then rethrown below as a ParserFactoryException built from the message only.
			Trace
					.error(
							this.getClass(),
							"getDocumentObjectProxyInterface(String anAbsolutePathToControlFile, String aProductNumber, String aProductRevision)",
							new StringBuffer()
									.append(
											"Throwable caught when searching for a document object for the specific upgrade package, ")
									.append("anAbsolutePathToControlFile: ")
									.append(anUCF_Path).append("\n\t").append(
											"aProductNumber: ").append(
											anUP_ProductNumber).append("\n\t").append(
											"aProductRevision: ").append(
											anUP_ProductRevision).append("\n\t").append(
											"Throwable message: ").append(e)
									.toString(), e);

			throw new ParserFactoryException(new StringBuffer().append(
					"Class name: ").append(this.getClass().getName()).append(
					"Throwable caught when searching for a document object for the specific upgrade package, ")
					.append("\n\tThrowable message: ").append(e).toString());
		}
	}

	/*
	 * Returns true if the object is FanMo
	 * 
	 * @param aMO The ManagedObject
	 * 
	 * @return true in case of a fan, false otherwise
	 */
	private boolean isFan(ManagedObject aMO) {
		// Used while walking allocation slots so that fan slots contribute no plug-in units.
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this.getClass(), 20,
					"isFan(ManagedObject aMO)",
					new StringBuffer().append("aMO: ").append(aMO).toString());

		boolean theIsFan = false;

		// The check is purely by type. It is false for null and for any MO that is not a
		// FanMoSU_Access.
		if (aMO instanceof FanMoSU_Access) {
			theIsFan = true;
		}

		if (Trace.valid(this.getClass(), 21))
			Trace.debug(this.getClass(), 21,
					"isFan(ManagedObject aMO)",
					new StringBuffer().append("RETURNS - theIsFan: ").append(
							theIsFan).toString());

		// The result is traced at level 21 before it is returned.
		return theIsFan;
	}
}
