package se.elnolia.cello.sudom.proxy.explicitreplacement;

import java.util.Collection;
import java.util.HashSet;

/**
 * 
 * This class represents one replacement of old repertoire names by new repertoire names.
 */
public class RepertoireReplacementInformation
{
	
	/**
	 * Both collections are stored as given, not copied. equals dereferences oldReps and newReps,
	 * so they are expected to be non-null.
	 */
	public Collection oldReps = null; // String(s)
	public Collection newReps = null; // String(s)

	/*
	 * Public constructors
	 */

	public RepertoireReplacementInformation( Collection anOldReps, Collection aNewReps )
	{
		oldReps = anOldReps;
		newReps = aNewReps;
	} // RepertoireReplacementInformation

	/**
     * Returns a string representation of this <code>RepertoireReplacementInformation</code> object.
     *
     * @return A string representation of this <code>RepertoireReplacementInformation</code> object.
     */
	public String toString()
	{
		return 	"\n\toldReps: " + oldReps + 
					"\n\tnewReps: " + newReps;
	} // toString

	/**
     * Tests if this object is equal to the <code>Object</code> supplied.
     * Overrides the default <code>Object.equals(Object)</code>
	 * method, to compare with other <code>RepertoireReplacementInformation</code> objects.
     *
     * @param anObject The object to compare to.
     * @return <code>true</code> if the objects are equal, else <code>false</code>.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
     */
	public boolean equals(Object anObject)
	{
		// Each collection of this object must hold the same elements as the corresponding collection
		// of the other object; element order does not matter.
		if (anObject instanceof RepertoireReplacementInformation)
			return oldReps.containsAll(((RepertoireReplacementInformation) anObject).oldReps) 
			&& ((RepertoireReplacementInformation) anObject).oldReps.containsAll(oldReps)
			&& newReps.containsAll(((RepertoireReplacementInformation) anObject).newReps)
			&& ((RepertoireReplacementInformation) anObject).newReps.containsAll(newReps);
		else
			return false;
	} // equals

	/**
     * Generates a hashCode for this <code>RepertoireReplacementInformation</code> object.
     *
     * @return A hashcode in the form of an <code>int</code>.
	 * 
	 * @see java.lang.Object#hashCode()
     */
	public int hashCode()
	{
		// Built from the distinct names alone, as equals ignores their order.
		return new HashSet(oldReps).hashCode() * 31 + new HashSet(newReps).hashCode();
	} // hashCode
	
} // class RepertoireReplacementInformation
