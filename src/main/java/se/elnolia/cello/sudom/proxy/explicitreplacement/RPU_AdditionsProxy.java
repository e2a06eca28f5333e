/*
 * Sorts a collection of RpuAddition leaves into three kinds of RPU work and turns each into a
 * business model. getRPUsToBeModified takes additions whose modifyExisting is "yes". The two copy
 * getters take the rest, split on whether a second old RPU is present, so each addition lands in
 * exactly one of the three results. Every getter walks the stored collection anew and builds a
 * fresh LinkedList in its order, using private converters that read the NewRpu leaves and map
 * their mode strings to enumeration constants.
 */
package se.elnolia.cello.sudom.proxy.explicitreplacement;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.sudom.parser.dom.explicitreplacement.NewRpu;
import se.elnolia.cello.sudom.parser.dom.explicitreplacement.OldRpu;
import se.elnolia.cello.sudom.parser.dom.explicitreplacement.OldRpu2;
import se.elnolia.cello.sudom.parser.dom.explicitreplacement.RpuAddition;
import se.elnolia.cello.sudom.proxy.exceptions.DocumentObjectProxyException;

/**
 * 
 * 
 * @see RPU_AdditionsProxyInterface
 */
public class RPU_AdditionsProxy implements RPU_AdditionsProxyInterface
{
	
	/**
	 * Every element must be an RpuAddition, or the casts in the getters throw ClassCastException.
	 * It must be non-null before any getter runs, since each one calls iterator() on it.
	 */
	private Collection		myRPU_Additions		= null;															// RpuAddition
	
	public RPU_AdditionsProxy(Collection aRpuAdditions)
	{
		// The valid check comes first so the debug message is only concatenated when it returns
		// true; the same guard pattern is used in every method below.
		if (UpgradeTrace.valid(getClass(), 25))
			UpgradeTrace.debug(getClass(), 25, "RPU_AdditionsProxy(Collection aRpuAdditions)", "aRpuAdditions: " + aRpuAdditions);
		// Stores the caller's reference, not a copy, so changes to that collection show in the
		// next getter call.
		myRPU_Additions = aRpuAdditions;
	}
		
	public Collection getRPUsToBeModified() throws DocumentObjectProxyException
	{
		if (UpgradeTrace.valid(getClass(), 25))
			UpgradeTrace.debug(getClass(), 25, "getRPUsToBeModified()");
		Iterator i = myRPU_Additions.iterator();
		RpuAddition anRpuAddition = null;
		Collection theRPUsToBeModified = new LinkedList();
		while (i.hasNext())
		{
			anRpuAddition = (RpuAddition) i.next();
			// The test is case-sensitive and null-safe: a missing modifyExisting leaf or a value
			// such as "Yes" counts as not "yes" and sends the addition to a copy getter instead.
			// If getNewRpus were empty, elementAt(0) would throw ArrayIndexOutOfBoundsException
			// rather than skip the addition.
			if ("yes".equals(anRpuAddition.getModifyExisting()))
			{
				// getNewRpus() returns a non-empty collection.  Only the first element of the collection is of interest.
				// The result keeps the order of the additions collection, because LinkedList
				// appends.
				theRPUsToBeModified.add(getRPU_ModificationInformation(anRpuAddition.getOldRpu(), anRpuAddition.getOldRpu2(), (NewRpu) anRpuAddition.getNewRpus().elementAt(0)));
			} // if -it is assumed that this leaf is nil - no action taken
		} // while
		// With no matching additions, or an empty input, the result is an empty list, never null.
		if (UpgradeTrace.valid(getClass(), 26))
			UpgradeTrace.debug(getClass(), 26, "getRPUsToBeModified()", "RETURNS - theRPUsToBeModified: " + theRPUsToBeModified);
		return theRPUsToBeModified;
	} // getRPUsToBeModified
	
	public Collection getRPUsToBeCopiedFromOneRPU() throws DocumentObjectProxyException
	{
		if (UpgradeTrace.valid(getClass(), 25))
			UpgradeTrace.debug(getClass(), 25, "getRPUsToBeCopiedFromOneRPU( )");
		Iterator i = myRPU_Additions.iterator();
		RpuAddition anRpuAddition = null;
		Collection theRPUsToBeCopiedFromOneRPU = new LinkedList();
		while (i.hasNext())
		{
			anRpuAddition = (RpuAddition) i.next();
			// The whole NewRpu vector is passed on, so one result may describe several new RPUs.
			if (!"yes".equals(anRpuAddition.getModifyExisting()) && anRpuAddition.getOldRpu2() == null)
			{
				theRPUsToBeCopiedFromOneRPU.add(getRPU_CopyFromOneRPU_Information(anRpuAddition.getOldRpu(), anRpuAddition.getNewRpus()));
			} // if -it is assumed that this leaf is nil - no action taken
		} // while
		if (UpgradeTrace.valid(getClass(), 26))
			UpgradeTrace.debug(getClass(), 26, "getRPUsToBeCopiedFromOneRPU( )", "RETURNS - theRPUsToBeCopiedFromOneRPU: " + theRPUsToBeCopiedFromOneRPU);
		return theRPUsToBeCopiedFromOneRPU;
	} // getRPUsToBeCopiedFromOneRPU

	public Collection getRPUsToBeCopiedFromTwoRPUs() throws DocumentObjectProxyException
	{
		if (UpgradeTrace.valid(getClass(), 25))
			UpgradeTrace.debug(getClass(), 25, "getRPUsToBeCopiedFromTwoRPUs( )");
		Iterator i = myRPU_Additions.iterator();
		RpuAddition anRpuAddition = null;
		Collection theRPUsToBeCopiedFromTwoRPUs = new LinkedList();
		while (i.hasNext())
		{
			anRpuAddition = (RpuAddition) i.next();
			// A non-null OldRpu2 is the only difference from the one-RPU case, so the two copy
			// getters never both take the same addition.
			if (!"yes".equals(anRpuAddition.getModifyExisting()) && anRpuAddition.getOldRpu2() != null)
			{
				theRPUsToBeCopiedFromTwoRPUs.add(getRPU_CopyFromTwoRPUsInformation(anRpuAddition.getOldRpu(), anRpuAddition.getOldRpu2(), anRpuAddition.getNewRpus()));
			} // if -it is assumed that this leaf is nil - no action taken
		} // while
		if (UpgradeTrace.valid(getClass(), 26))
			UpgradeTrace.debug(getClass(), 26, "getRPUsToBeCopiedFromOneRPU( )", "RETURNS - theRPUsToBeCopiedFromTwoRPUs: " + theRPUsToBeCopiedFromTwoRPUs);
		return theRPUsToBeCopiedFromTwoRPUs;
	} // getRPUsToBeCopiedFromTwoRPUs
	
	/*
	 * Private Conversion Methods to RPU_BusinessModels
	 */

	private RPU_CopyFromOneRPU_Information getRPU_CopyFromOneRPU_Information(OldRpu anOldRPU, Vector aNewRPUs) // where Vector is a Vector of NewRPUs
	{
		if (UpgradeTrace.valid(getClass(), 25))
			UpgradeTrace.debug(getClass(), 25, "getRPU_CopyFromOneRPU_Information(OldRpu anOldRPU, Vector aNewRPUs)", "anOldRPU: " + anOldRPU + "\n\taNewRPUs: " + aNewRPUs);
		// The copy source is identified only by the old RPU's RP label; a null OldRpu throws
		// NullPointerException here.
		RPU_BaseInformation anRPU_BaseInformation = new RPU_BaseInformation(anOldRPU.getRpLabel());
		Iterator i = aNewRPUs.iterator();
		NewRpu aNewRPU = null;
		Collection theRPU_PropertyInformationCollection = new LinkedList();
		// One RPU_PropertyInformation per NewRpu, in vector order; an empty vector gives a result
		// with an empty property collection.
		while (i.hasNext())
		{
			aNewRPU = (NewRpu) i.next();
			theRPU_PropertyInformationCollection.add(getRPU_PropertyInformationForCopyRPU(aNewRPU));
		}
		return new RPU_CopyFromOneRPU_Information(anRPU_BaseInformation, theRPU_PropertyInformationCollection);
	} // getRPU_CopyFromOneRPU_Information

	private RPU_CopyFromTwoRPUsInformation getRPU_CopyFromTwoRPUsInformation(OldRpu anOldRPU, OldRpu2 anOldRPU_2, Vector aNewRPUs) // where Vector is a Vector of NewRPUs
	{
		if (UpgradeTrace.valid(getClass(), 25))
			UpgradeTrace.debug(getClass(), 25, "getRPU_CopyFromTwoRPUsInformation(OldRpu anOldRPU, OldRpu2 anOldRPU_2, Vector aNewRPUs)", "anOldRPU: " + anOldRPU + "\n\tanOldRPU_2: " + anOldRPU_2 + "\n\taNewRPUs: " + aNewRPUs);
		// Both old RPUs are reduced to their RP labels, first then second, and passed in that
		// order as the first two constructor arguments below.
		RPU_BaseInformation anOldRPU_BaseInformation = new RPU_BaseInformation(anOldRPU.getRpLabel());
		RPU_BaseInformation anOldRPU_2_BaseInformation = new RPU_BaseInformation(anOldRPU_2.getRpLabel());
		Iterator i = aNewRPUs.iterator();
		NewRpu aNewRPU = null;
		Collection theRPU_PropertyInformationCollection = new LinkedList();
		while (i.hasNext())
		{
			aNewRPU = (NewRpu) i.next();
			theRPU_PropertyInformationCollection.add(getRPU_PropertyInformationForCopyRPU(aNewRPU));
		}
		return new RPU_CopyFromTwoRPUsInformation(anOldRPU_BaseInformation, anOldRPU_2_BaseInformation, theRPU_PropertyInformationCollection);
	} // getRPU_CopyFromTwoRPUsInformation
	
	private RPU_ModificationInformation getRPU_ModificationInformation(OldRpu anOldRPU, OldRpu2 anOldRpu2, NewRpu aNewRPU)
	{
		if (UpgradeTrace.valid(getClass(), 25))
			UpgradeTrace.debug(getClass(), 25, "getRPU_ModificationInformation ( OldRpu anOldRPU, OldRpu2 anOldRPU2, NewRPU aNewRPU )", "anOldRPU: " + anOldRPU + "\n\tanOldRpu2: " + anOldRpu2 + "\n\taNewRPU: " + aNewRPU);
		// Unlike the copy path, which uses the new RPU's label as the base label, this keeps the
		// old label as the base and passes the new label separately, through the
		// RPU_PropertyInformation constructor that sets oldRP_Label2 and newRP_Label.
		String anOldRP_Label1 = anOldRPU.getRpLabel(); 

		String anOldRP_Label2 = null;
		// A missing second old RPU leaves oldRP_Label2 null in the result instead of failing.
		if (anOldRpu2 != null)
			anOldRP_Label2 = anOldRpu2.getRpLabel();

		RPU_NormalisationModeEnum theRPU_NormalisationModeEnum = getNormalisationMode(aNewRPU.getNormalisation());

		RPU_ReplicationModeEnum theRPU_ReplicationModeEnum = getReplicationMode(aNewRPU.getReplication());

		RPU_SwitchOverModeEnum theRPU_SwitchOverModeEnum = getSwitchOverMode(aNewRPU.getSwitchOver());

		boolean needsOneChannel = false;
		if ("yes".equals(aNewRPU.getOneLegged()))
			needsOneChannel = true;

		Boolean isForDeviceProgram = null; // this indicates that property is not to be used
		// Only "yes" yields TRUE; an absent leaf and any other value, for example "no", both leave
		// null.
		if (aNewRPU.getIsForDeviceProgram() == null) // the Boolean functionality has not been used in the input file
			isForDeviceProgram = null; // this indicates that property is not to be used
		else if ("yes".equals(aNewRPU.getIsForDeviceProgram()))
			isForDeviceProgram = true;

		String aNewRPU_RP_Label = aNewRPU.getRpLabel();

		return new RPU_ModificationInformation(new RPU_PropertyInformation(anOldRP_Label1, anOldRP_Label2, theRPU_NormalisationModeEnum, theRPU_ReplicationModeEnum, theRPU_SwitchOverModeEnum, needsOneChannel, aNewRPU_RP_Label, isForDeviceProgram));
	} // getRPU_ModificationInformation

	private RPU_PropertyInformation getRPU_PropertyInformationForCopyRPU(NewRpu aNewRPU)
	{
		if (UpgradeTrace.valid(getClass(), 25))
			UpgradeTrace.debug(getClass(), 25, "getRPU_PropertyInformationForCopyRPU(NewRpu aNewRPU)", "aNewRPU: " + aNewRPU);

		// Here the new RPU's own label becomes the base label; no old label goes into a copy
		// property.
		String aRP_Label = aNewRPU.getRpLabel();

		boolean isReverseRelations = false;
		if ("yes".equals(aNewRPU.getReverseRelations()))
			isReverseRelations = true;

		RPU_NormalisationModeEnum theRPU_NormalisationModeEnum = getNormalisationMode(aNewRPU.getNormalisation());

		RPU_ReplicationModeEnum theRPU_ReplicationModeEnum = getReplicationMode(aNewRPU.getReplication());

		RPU_SwitchOverModeEnum theRPU_SwitchOverModeEnum = getSwitchOverMode(aNewRPU.getSwitchOver());

		boolean isRPU_ToBeCreatedIfAlreadyExisting = true; // here "false" => the leaf has value "yes"
		// Example: an absent leaf or "no" keeps the default true; only the exact string "yes"
		// turns it to false.
		if ("yes".equals(aNewRPU.getCreateOnlyIfNotExisting()))
			isRPU_ToBeCreatedIfAlreadyExisting = false;

		boolean needsOneChannel = false;
		if ("yes".equals(aNewRPU.getOneLegged()))
			needsOneChannel = true;

		Boolean isForDeviceProgram = null; // this indicates that property is not to be used
		if (aNewRPU.getIsForDeviceProgram() == null) // the Boolean functionality has not been used in the input file
			isForDeviceProgram = null; // this indicates that property is not to be used
		else if ("yes".equals(aNewRPU.getIsForDeviceProgram()))
			isForDeviceProgram = true;

		// This constructor takes the reverse-relations and create flags and leaves oldRP_Label2
		// and newRP_Label null.
		return new RPU_PropertyInformation(aRP_Label, isReverseRelations, theRPU_NormalisationModeEnum, theRPU_ReplicationModeEnum, theRPU_SwitchOverModeEnum, isRPU_ToBeCreatedIfAlreadyExisting, needsOneChannel, isForDeviceProgram);
	} // getRPU_PropertyInformationForCopyRPU

	/*
	 * Private Conversion Methods to Enumerations
	 */

	private RPU_NormalisationModeEnum getNormalisationMode(String aNewRPU_NormalisationMode)
	{
		if (UpgradeTrace.valid(getClass(), 25))
			UpgradeTrace.debug(getClass(), 25, "getNormalisationMode ( String aNewRPU_NormalisationMode )");
		// A null mode returns null with no log; only unrecognised non-null strings reach the info
		// message below.
		if (aNewRPU_NormalisationMode == null)
			return null;
		// Matching is exact and case-sensitive, so "Automatic" falls through, is logged and yields
		// null.
		if ("automatic".equals(aNewRPU_NormalisationMode))
			return RPU_NormalisationModeEnum.Automatic;
		else if ("manual".equals(aNewRPU_NormalisationMode))
			return RPU_NormalisationModeEnum.Manual;
		// Not wrapped in the valid check used for debug output; the caller still gets null and
		// carries on.
		UpgradeTrace.info(getClass(), "getNormalisationMode ( String aNewRPU_NormalisationMode )", "Unexpected value in aNewRPU_NormalisationMode (ignored).\n\taNewRPU_NormalisationMode: " + aNewRPU_NormalisationMode);
		return null;
	} // getNormalisationMode

	private RPU_ReplicationModeEnum getReplicationMode(String aNewRPU_ReplicationMode)
	{
		if (UpgradeTrace.valid(getClass(), 25))
			UpgradeTrace.debug(getClass(), 25, "getReplicationMode ( String aNewRPU_ReplicationMode )");
		if (aNewRPU_ReplicationMode == null)
			return null;
		// The leaf spelling "atShutDown" maps to the constant AtShutdown, so their case differs.
		if ("always".equals(aNewRPU_ReplicationMode))
			return RPU_ReplicationModeEnum.Always;
		else if ("applControlled".equals(aNewRPU_ReplicationMode))
			return RPU_ReplicationModeEnum.ApplControlled;
		else if ("atShutDown".equals(aNewRPU_ReplicationMode))
			return RPU_ReplicationModeEnum.AtShutdown;
		else if ("never".equals(aNewRPU_ReplicationMode))
			return RPU_ReplicationModeEnum.Never;
		UpgradeTrace.info(getClass(), "getReplicationMode ( String aNewRPU_ReplicationMode )", "Unexpected value in aNewRPU_ReplicationMode (ignored).\n\taNewRPU_ReplicationMode: " + aNewRPU_ReplicationMode);
		return null;
	} // getReplicationMode

	private RPU_SwitchOverModeEnum getSwitchOverMode(String aNewRPU_SwitchOverMode)
	{
		if (UpgradeTrace.valid(getClass(), 25))
			UpgradeTrace.debug(getClass(), 25, "getSwitchOverMode ( String aNewRPU_SwitchOverMode )");
		if (aNewRPU_SwitchOverMode == null)
			return null;
		// Anything other than these two strings is logged and becomes null, the same value an
		// absent leaf gives, so callers cannot tell the two apart.
		if ("atPiuFault".equals(aNewRPU_SwitchOverMode))
			return RPU_SwitchOverModeEnum.AtPIU_Fault;
		else if ("atPiuRestart".equals(aNewRPU_SwitchOverMode))
			return RPU_SwitchOverModeEnum.AtPIU_Restart;
		UpgradeTrace.info(getClass(), "getSwitchOverMode ( String aNewRPU_SwitchOverMode )", "Unexpected value in aNewRPU_SwitchOverMode (ignored).\n\taNewRPU_SwitchOverMode: " + aNewRPU_SwitchOverMode);
		return null;
	} // getSwitchOverMode
	
} // class RPU_AdditionsProxy
