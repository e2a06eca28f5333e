package se.elnolia.cello.sudom.proxy.explicitreplacement;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.mao.UpgradeTrace;

/**
 * 
 * This class represents information of one
 * UpgradeCaseRefWithRepertoireReplacementNamesMaps leaf.
 */
public class UpgradeCaseRefWithRepertoireReplacements
{

	private String myCase = null;
	/**
	 * Starts empty, and each setRepertoireReplacements call appends to it without clearing earlier
	 * entries.
	 */
	private Collection myRepertoireReplacements = new Vector(); // RepertoireReplacementInformation(s)
						
	/*
	 * Public constructors
	 */

	public UpgradeCaseRefWithRepertoireReplacements(String aCase)
	{
		myCase = aCase;
	} // UpgradeCaseRefWithRepertoireReplacements
	
	/**
	 * The replacements are filtered against aRepertoireMOsToBeUsed when the object is constructed;
	 * see setRepertoireReplacements.
	 */
	public UpgradeCaseRefWithRepertoireReplacements(String aCase, RepertoireReplacementsProxyInterface aRepertoireReplacements, Collection aRepertoireMOsToBeUsed)
	{
		myCase = aCase;
		setRepertoireReplacements(aRepertoireReplacements, aRepertoireMOsToBeUsed);
	} // UpgradeCaseRefWithRepertoireReplacements
	
	/*
	 * Property get and set methods
	 */

	/**
	 * Returns the "case" property for this <code>UpgradeCaseRefWithRepertoireReplacements</code> object.
	 * 
	 * @return Value of the "case" property for this <code>UpgradeCaseRefWithRepertoireReplacements</code> object.
	 */
	public String getCase()
	{
		return myCase;
	} // getCase

	/**
	 * Sets theCase property for this <code>UpgradeCaseRefWithRepertoireReplacements</code> object.
	 * 
	 * @param aCase The new value of the "case" property.
	 */
	public void setCase(String aCase)
	{
		myCase = aCase;
	} // setCase
	
	/**
	 * Returns the "repertoireReplacements" property for this <code>UpgradeCaseRefWithRepertoireReplacements</code> object.
	 * 
	 * @return Value of the "repertoireReplacements" property for this <code>UpgradeCaseRefWithRepertoireReplacements</code> object.
	 */
	public Collection getRepertoireReplacements() // RepertoireReplacementInformation(s)
	{
		// Returns the internal collection itself, so changes made by the caller are seen by this
		// object.
		return myRepertoireReplacements;
	} // getRepertoireReplacements

	/**
	 * Adds to theRepertoireReplacements property for this <code>UpgradeCaseRefWithRepertoireReplacements</code> object
	 * one entry per old repertoire name that is in the collection of repertoire MOs to be used.
	 * 
	 * @param aRepertoireReplacements The source of the repertoire replacements.
	 * @param aRepertoireMOsToBeUsed The repertoire names that are actually used.
	 */
	public void setRepertoireReplacements(RepertoireReplacementsProxyInterface aRepertoireReplacements, Collection aRepertoireMOsToBeUsed)
	{
		if (UpgradeTrace.valid(getClass(), 25))
			UpgradeTrace.debug(getClass(), 25, "setRepertoireReplacements(Collection aRepertoireReplacements)", "aRepertoireReplacements: " + aRepertoireReplacements + "\n\t aRepertoireMOsToBeUsed " + aRepertoireMOsToBeUsed);

		// Reduce aRepertoireReplacements to repertoire names that are actually used
		
		Iterator i = null, oldRepsData = null;
		RepertoireReplacementInformation anRepertoireReplacementInformation = null;
		String anOldRepertoireName = null;
		// Each source entry may list several old names. Each old name that is in use becomes its
		// own entry with a single old name.
		i = aRepertoireReplacements.getRepertoireReplacementsData().iterator();
		while (i.hasNext())
		{
			anRepertoireReplacementInformation = (RepertoireReplacementInformation) i.next();
			oldRepsData = anRepertoireReplacementInformation.oldReps.iterator();
			while (oldRepsData.hasNext())
			{
				anOldRepertoireName = (String) oldRepsData.next();
				// For example, an entry with old names {A, B} and new names {X}, where only B is
				// in use, yields one entry with old {B} and new {X}. If both are used, it yields
				// two entries.
				if (aRepertoireMOsToBeUsed.contains(anOldRepertoireName))
				{
					Vector oldReps = new Vector(); // String(s)
					oldReps.add(anOldRepertoireName);
					// The new-names collection is shared with the source entry, not copied.
					myRepertoireReplacements.add(new RepertoireReplacementInformation(oldReps, anRepertoireReplacementInformation.newReps));
				} // if
			} // while
		} // while

		if (UpgradeTrace.valid(getClass(), 25))
			UpgradeTrace.debug(getClass(), 25, "setRepertoireReplacements(Collection aRepertoireReplacements)", "myRepertoireReplacements: " + myRepertoireReplacements);
	} // setRepertoireReplacements
	
	public String getRepertoireReplacementsToString()
	{
		if (UpgradeTrace.valid(getClass(), 25))
			UpgradeTrace.debug(getClass(), 25, "getRepertoireReplacementsToString()");
		// Concatenates the toString of each entry in order. An empty collection gives "".
		String aResultStr = "";
		Iterator i = myRepertoireReplacements.iterator();
		RepertoireReplacementInformation anRepertoireReplacementInformation = null;
		while (i.hasNext())
		{
			anRepertoireReplacementInformation = (RepertoireReplacementInformation) i.next();
			aResultStr = aResultStr + anRepertoireReplacementInformation.toString();
		} // while
		return aResultStr;
	} // getRepertoireReplacementsToString
	
	/**
	 * Equality depends only on the case string. The repertoire replacements are ignored, and the
	 * other object's case must be non-null.
	 */
	public boolean equals(Object anObject)
	{
		if (anObject instanceof UpgradeCaseRefWithRepertoireReplacements)
		{
			if (((UpgradeCaseRefWithRepertoireReplacements) anObject).getCase().equals(myCase))
				return true;
			else
				return false;
		} // if
		else
			return super.equals(anObject);
	} // equals
	
	public int hashCode()
	{
		// Built from myCase alone, as equals compares the case only.
		return String.valueOf(myCase).hashCode();
	} // hashCode

} // class UpgradeCaseRefWithRepertoireReplacements
