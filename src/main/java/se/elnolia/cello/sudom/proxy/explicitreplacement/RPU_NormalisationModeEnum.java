package se.elnolia.cello.sudom.proxy.explicitreplacement;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt;

/**
 * 
 * This class contains the list of possible values of
 * the "rpuNormalisationMode" property on objects of the 
 * <code>RPU_PropertyInformation</code> class.
 */
public class RPU_NormalisationModeEnum extends EnumInt
{
	
	/**
	 * These instances are the only ones, because the constructor is private. Callers may compare
	 * them by reference or by equals.
	 */
	public static final RPU_NormalisationModeEnum Manual = new RPU_NormalisationModeEnum(1);
	public static final RPU_NormalisationModeEnum Automatic = new RPU_NormalisationModeEnum(2);
	
	/**
	 * Construct an <code>RPU_NormalisationModeEnum</code> with a specific value.
	 * 
	 * @param aValue The specific value for this <code>RPU_NormalisationModeEnum</code>
	 */
	private RPU_NormalisationModeEnum(int aValue)
	{
		// The int value is what equals and hashCode rely on; each constant uses a distinct value.
		super(aValue);
	} // RPU_NormalisationModeEnum

	/**
     * Tests if this object is equal to the <code>Object</code> supplied.
     * Overrides the default <code>EnumInt.equals(Object)</code>
	 * method, to compare with other <code>RPU_NormalisationModeEnum</code> objects.
     *
     * @param anObject The object to compare to.
     * @return <code>true</code> if the objects are equal, else <code>false</code>.
	 * 
	 * @see se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt
     */
	public boolean equals(Object anObject)
	{
		// When comparing against another instance of this class, the check is delegated as a
		// comparison of int values through EnumInt. Other objects are passed to EnumInt unchanged.
		if (anObject instanceof RPU_NormalisationModeEnum) // and such objects are static
			return super.equals(((RPU_NormalisationModeEnum) anObject).getValue());
		else
			return super.equals(anObject);
	} // equals

	/**
     * Generates a hashCode for this <code>RPU_NormalisationModeEnum</code> object.
     *
     * @return A hashcode in the form of an <code>int</code>.
	 * 
	 * @see se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.EnumInt
     */
	public int hashCode()
	{
		// Delegates to EnumInt so that the hash agrees with the value-based equals defined there.
		return super.hashCode();
	} // hashCode

} // class RPU_NormalisationModeEnum
