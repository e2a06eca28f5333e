package se.elnolia.cello.sudom.proxy.explicitreplacement;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt;

/**
 * 
 * This class contains the list of possible values of
 * the "rpuSwitchOverMode" property on objects of the 
 * <code>RPU_PropertyInformation</code> class.
 */
public class RPU_SwitchOverModeEnum extends EnumInt
{
	
	/**
	 * These are the only instances, because the constructor is private. Equality depends on the
	 * int values 1 and 2.
	 */
	public static final RPU_SwitchOverModeEnum AtPIU_Fault = new RPU_SwitchOverModeEnum(1);
	public static final RPU_SwitchOverModeEnum AtPIU_Restart = new RPU_SwitchOverModeEnum(2);
	
	/**
	 * Construct an <code>RPU_SwitchOverModeEnum</code> with a specific value.
	 * 
	 * @param aValue The specific value for this <code>RPU_SwitchOverModeEnum</code>.
	 */
	private RPU_SwitchOverModeEnum(int aValue)
	{
		super(aValue);
	} // RPU_SwitchOverModeEnum

	/**
     * Tests if this object is equal to the <code>Object</code> supplied.
     * Overrides the default <code>EnumInt.equals(Object)</code>
	 * method, to compare with other <code>RPU_SwitchOverModeEnum</code> objects.
     *
     * @param anObject The object to compare to.
     * @return <code>true</code> if the objects are equal, else <code>false</code>.
	 * 
	 * @see se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt
     */
	public boolean equals(Object anObject)
	{
		// An instance of the same class is compared by int value. Other arguments fall through to
		// EnumInt.
		if (anObject instanceof RPU_SwitchOverModeEnum) // and such objects are static
			return super.equals(((RPU_SwitchOverModeEnum) anObject).getValue());
		else
			return super.equals(anObject);
	} // equals

	/**
     * Generates a hashCode for this <code>RPU_SwitchOverModeEnum</code> object.
     *
     * @return A hashcode in the form of an <code>int</code>.
	 * 
	 * @see se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt
     */
	public int hashCode()
	{
		return super.hashCode();
	} // hashCode

} // class RPU_SwitchOverModeEnum
