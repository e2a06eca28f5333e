package se.elnolia.cello.sudom.proxy.explicitreplacement;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt;

/**
 * 
 * This class contains the list of possible values of
 * the "rpuReplicationMode" property on objects of the 
 * <code>RPU_PropertyInformation</code> class.
 */
public class RPU_ReplicationModeEnum extends EnumInt
{
	
	/**
	 * These are the only instances, because the constructor is private. Values 1 to 4 are distinct
	 * and drive equals and hashCode.
	 */
	public static final RPU_ReplicationModeEnum Always = new RPU_ReplicationModeEnum(1);
	public static final RPU_ReplicationModeEnum Never = new RPU_ReplicationModeEnum(2);
	public static final RPU_ReplicationModeEnum AtShutdown = new RPU_ReplicationModeEnum(3);
	public static final RPU_ReplicationModeEnum ApplControlled = new RPU_ReplicationModeEnum(4);
	
	/**
	 * Construct an <code>RPU_ReplicationModeEnum</code> with a specific value.
	 * 
	 * @param aValue The specific value for this <code>RPU_ReplicationModeEnum</code>.
	 */
	private RPU_ReplicationModeEnum(int aValue)
	{
		super(aValue);
	} // RPU_ReplicationModeEnum

	/**
     * Tests if this object is equal to the <code>Object</code> supplied.
     * Overrides the default <code>EnumInt.equals(Object)</code>
	 * method, to compare with other <code>RPU_ReplicationModeEnum</code> objects.
     *
     * @param anObject The object to compare to.
     * @return <code>true</code> if the objects are equal, else <code>false</code>.
	 * 
	 * @see se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt
     */
	public boolean equals(Object anObject)
	{
		// Another instance of this class is compared by its int value through EnumInt. Any other
		// object goes to EnumInt's equals as is.
		if (anObject instanceof RPU_ReplicationModeEnum) // and such objects are static
			return super.equals(((RPU_ReplicationModeEnum) anObject).getValue());
		else
			return super.equals(anObject);
	} // equals

	/**
     * Generates a hashCode for this <code>RPU_ReplicationModeEnum</code> object.
     *
     * @return A hashcode in the form of an <code>int</code>.
	 * 
	 * @see se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt
     */
	public int hashCode()
	{
		// Kept consistent with EnumInt's value-based equality.
		return super.hashCode();
	} // hashCode

} // class RPU_ReplicationModeEnum
