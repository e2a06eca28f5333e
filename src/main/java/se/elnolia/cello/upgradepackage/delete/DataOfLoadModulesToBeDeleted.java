/*
 * Packages three inputs about load modules to delete: a Hashtable and two collections,
 * myLM_MOsOnlyToBeDeleted and mySM_FilesOnlyToBeDeleted. The constructor copies the Hashtable and
 * keeps the collections by reference, and the getters hand back the stored objects. Each
 * constructor and getter call is traced at level 20 when Trace.valid allows it, and toString
 * prints all three values on tab-indented lines.
 */
package se.elnolia.cello.upgradepackage.delete;

import java.util.Collection;
import java.util.Hashtable;

import se.elnolia.cello.upgradepackage.trace.Trace;

public class DataOfLoadModulesToBeDeleted
{

	// attributes ---------------------------------------------------------------------------------

	private Hashtable  myLoadModulesToBeDeletedData	 = null;

	private Collection myLM_MOsOnlyToBeDeleted		 = null;

	private Collection mySM_FilesOnlyToBeDeleted	 = null;

	// constructors -------------------------------------------------------------------------------

	/**
	 * Constructor.
	 * 
	 * @param aLoadModulesToBeDeletedData
	 *            Hashtable
	 * @param anLM_MOsOnlyToBeDeleted
	 *            Collection
	 * @param anSM_FilesOnlyToBeDeleted
	 *            Collection
	 */
	public DataOfLoadModulesToBeDeleted(final Hashtable aLoadModulesToBeDeletedData,
										final Collection anLM_MOsOnlyToBeDeleted,
										final Collection anSM_FilesOnlyToBeDeleted) {
		// The debug message, which concatenates all three arguments, is built only when
		// Trace.valid returns true for this class at level 20, so its cost is skipped otherwise.
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(	getClass(),
							20,
							"DataOfLoadModulesToBeDeleted( )",
							// $JL-TO_STRING$
							new StringBuffer().append("aLoadModulesToBeDeletedData: ").append(aLoadModulesToBeDeletedData).
								append("\n\tanLM_MOsOnlyToBeDeleted: ").append(anLM_MOsOnlyToBeDeleted).
								append("\n\tanSM_FilesOnlyToBeDeleted: ").append(anSM_FilesOnlyToBeDeleted).
								toString()
				// $JL-TO_STRING$
				);
		}

		// Hashtable.clone is shallow: adding or removing entries in the caller's table later does
		// not affect this copy, but keys and values are shared; a null table leaves the field
		// null.
		if (aLoadModulesToBeDeletedData != null) {
			this.myLoadModulesToBeDeletedData = (Hashtable) aLoadModulesToBeDeletedData.clone();
		}

		// The two collections are stored as given, without a copy, so changes the caller makes to
		// them are seen through the getters.
		this.myLM_MOsOnlyToBeDeleted = anLM_MOsOnlyToBeDeleted;
		this.mySM_FilesOnlyToBeDeleted = anSM_FilesOnlyToBeDeleted;
	}

	// methods ------------------------------------------------------------------------------------

	/**
	 * Returns Hashtable
	 * 
	 * @return Hashtable
	 */
	public Hashtable getLoadModulesToBeDeletedData() {
		if (Trace.valid(getClass(), 20)) {
			// $JL-NULL_OBJECT$
			Trace.debug(getClass(), 20, "getLoadModulesToBeDeletedData( )");
		}
		// $JL-NULL_OBJECT$
		return this.myLoadModulesToBeDeletedData;
	}

	/**
	 * Returns Collection
	 * 
	 * @return Collection
	 */
	public Collection getLM_MOsOnlyToBeDeleted() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLM_MOsOnlyToBeDeleted( )");
		}
		return this.myLM_MOsOnlyToBeDeleted;
	}

	/**
	 * Returns Collection
	 * 
	 * @return Collection
	 */
	public Collection getSM_FilesOnlyToBeDeleted() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getSM_FilesOnlyToBeDeleted( )");
		}
		return this.mySM_FilesOnlyToBeDeleted;
	}

	/**
	 * Returns String representatoin of object.
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		// $JL-TO_STRING$
		return new StringBuffer().append("myLoadModulesToBeDeletedData: ").append(this.myLoadModulesToBeDeletedData).
									append("\n\tmyLM_MOsOnlyToBeDeleted: ").append(this.myLM_MOsOnlyToBeDeleted).
									append("\n\tmySM_FilesOnlyToBeDeleted: ").append(this.mySM_FilesOnlyToBeDeleted).
									toString();
	}
}
