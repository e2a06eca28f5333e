/*
 * Holds the settings for one RPU in public mutable fields, filled by one of two constructors. One
 * is for modifying an existing RPU and records old and new RP labels. The other is for copying and
 * records the new label plus the reverse-relations and create-if-existing flags. Fields a
 * constructor does not set keep their initial values, and toString prints all of them.
 */
package se.elnolia.cello.sudom.proxy.explicitreplacement;

/**
 * 
 * This class contains property information for one RPU.
 */
public class RPU_PropertyInformation extends RPU_BaseInformation
{
	
	/**
	 * Set only by the modification constructor, and null there too when no second old RPU was
	 * given.
	 */
	public String								oldRP_Label2					= null;				// oldRpLabel2
	public boolean							 isReverseRelations			 	= false;				// reverseRelations
	/**
	 * The three mode fields stay null when the proxy found the leaf absent or holding an
	 * unrecognised value.
	 */
	public RPU_NormalisationModeEnum 		                       rpuNormalisationMode			= null;				// normalisationMode
	public RPU_ReplicationModeEnum           rpuReplicationMode	= null;				// replicationMode
	public RPU_SwitchOverModeEnum  rpuSwitchOverMode	= null;				// switchOverMode
	/**
	 * Defaults to true, so objects from the modification constructor always report true.
	 */
	public boolean  isRPU_ToBeCreatedIfAlreadyExisting = true;				// createOnlyIfNotExisting
	public boolean							 isOneLegged	 							= false;				// isOneLegged
	public String								newRP_Label						= null;				// newRpLabel
	public Boolean										isForDeviceProgram						= null;				// isForDeviceProgram, i.e., RP is to be used (Boolean) or not (null)
	
	/*
	 * Public constructors
	 */
	
	public RPU_PropertyInformation(
					String anOldRP_Label1, 
					String anOldRP_Label2, 
					RPU_NormalisationModeEnum anRPU_NormalisationModeEnum, 
					RPU_ReplicationModeEnum anRPU_ReplicationModeEnum, 
					RPU_SwitchOverModeEnum anRPU_SwitchOverModeEnum,
					boolean isOneLegged, 
					String aNewRP_Label, 
					Boolean isForDeviceProgram)
	{
		// The first old RP label becomes the inherited rpLabel; isReverseRelations and
		// isRPU_ToBeCreatedIfAlreadyExisting are not set here and keep false and true.
		super(anOldRP_Label1);
		oldRP_Label2 = anOldRP_Label2;
		rpuNormalisationMode = anRPU_NormalisationModeEnum;
		rpuReplicationMode = anRPU_ReplicationModeEnum;
		rpuSwitchOverMode = anRPU_SwitchOverModeEnum;
		this.isOneLegged = isOneLegged;
		newRP_Label = aNewRP_Label;
		this.isForDeviceProgram = isForDeviceProgram;
	} // RPU_PropertyInformation
	
	public RPU_PropertyInformation(
			String aRP_Label, 
			boolean isReverseRelations, 
			RPU_NormalisationModeEnum anRPU_NormalisationModeEnum, 
			RPU_ReplicationModeEnum anRPU_ReplicationModeEnum, 
			RPU_SwitchOverModeEnum anRPU_SwitchOverModeEnum, 
			boolean isRPU_ToBeCreatedIfAlreadyExisting,
			boolean isOneLegged, 
			Boolean isForDeviceProgram)
	{
		// The given label, the new RPU's own in the proxy's copy path, becomes rpLabel, while
		// oldRP_Label2 and newRP_Label stay null.
		super(aRP_Label);
		this.isReverseRelations = isReverseRelations;
		rpuNormalisationMode = anRPU_NormalisationModeEnum;
		rpuReplicationMode = anRPU_ReplicationModeEnum;
		rpuSwitchOverMode = anRPU_SwitchOverModeEnum;
		this.isRPU_ToBeCreatedIfAlreadyExisting = isRPU_ToBeCreatedIfAlreadyExisting;
		this.isOneLegged = isOneLegged;
		this.isForDeviceProgram = isForDeviceProgram;
	} // RPU_PropertyInformation
	
	/**
     * Returns a string representation of this <code>RPU_PropertyInformation</code> object.
     *
     * @return A string representation of this <code>RPU_PropertyInformation</code> object.
     */
	public String toString()
	{
		// Each field goes on its own tab-indented line after a leading newline, so a list of these
		// objects prints as readable blocks.
		return 	"\n\trpLabel: " + 																rpLabel + 
					"\n\toldRP_Label2: " + 												oldRP_Label2 + 
					"\n\tisReverseRelations: " + 											isReverseRelations + 
					"\n\trpuNormalisationMode: " + 											rpuNormalisationMode + 
					"\n\trpuReplicationMode: " + 											rpuReplicationMode + 
					"\n\trpuSwitchOverMode: " + 											rpuSwitchOverMode + 
					"\n\tisRPU_ToBeCreatedIfAlreadyExisting: " +	isRPU_ToBeCreatedIfAlreadyExisting + 
					"\n\tisOneLegged: " + 							isOneLegged + 
					"\n\tnewRP_Label: " +										newRP_Label + 
					"\n\tisForDeviceProgram: " +											isForDeviceProgram;
	} // toString

} // class RPU_PropertyInformation
