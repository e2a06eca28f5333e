/*
 * Carries the state of one delete request on an upgrade package as an EventObject: identifiers and
 * paths, the package MO, several state codes, a Java heap size and a list of Java LMs removed at
 * pre-upgrade. The constructor supplies every value except the action ID, which starts at -1 and
 * is set afterwards through setActionId. Getters return the stored values, and two of them derive
 * views: the removed-LM strings split into product number and revision, and the heap size divided
 * into kilobytes.
 */
package se.elnolia.cello.upgradepackage.delete;

import java.util.Collection;
import java.util.EventObject;
import java.util.LinkedList;

import se.elnolia.cello.sudom.extsuif.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;

public class DeleteRequestEvent extends EventObject
{

	// class constants ----------------------------------------------------------------------------

	/** The serial version UID for this class. */
	private static final long  serialVersionUID						   = 1L;

	// attributes ---------------------------------------------------------------------------------

	private String			   myUP_MoLdn							   = null;

	private String			   myUpDocumentID						   = null;

	private String			   myUpgradePackageDocumentNumber		   = null;

	private String			   myUpgradePackageDocumentRevision		   = null;

	private String			   myUpgradePackageUCF_Path				   = null;

	private String			   myUpgradePackageOriginalUCF_Path		   = null;

	private UpgradePackageMoExtended	myUpgradePackageMO						   = null;

	/**
	 * Every int and long field here is initialised to -1; the constructor overwrites all of them
	 * except myActionId, which stays -1 until setActionId is called.
	 */
	private int				   myPreUpgradeState					   = -1;

	private int				   myActionId							   = -1;

	private int				   myPreviousState						   = -1;

	private int				   myCurrentState						   = -1;

	private long			   myPreviousJavaHeapSize				   = -1;

	private int				   myPreUpgradeExecutingPhase			   = -1;

	private String[]			myRemovedJavaLMsAtPreUpgrade						   = null;

	// constructors -------------------------------------------------------------------------------

	public DeleteRequestEvent(final Object source,
							  final String aUP_MoLdn,
							  final String anUpDocumentID,
							  final String anUpgradePackageDocumentNumber,
							  final String anUpgradePackageDocumentRevision,
							  final String anUpgradePackageUCF_Path,
							  final String anUpgradePackageOriginalUCF_Path,
							  final UpgradePackageMoExtended anUpgradePackageMO,
							  final int aPreUpgradeState,
							  final int aPreviousState,
							  final int aCurrentState,
							  final long aPreviousJavaHeapSize,
							  final String [] anRemovedJavaLMsAtPreUpgrade,
							  final int aPreUpgradeExecutingPhase) {
		// EventObject requires a non-null source and throws IllegalArgumentException otherwise.
		super(source);

		this.myUP_MoLdn = aUP_MoLdn;
		this.myUpDocumentID = anUpDocumentID;
		this.myUpgradePackageDocumentNumber = anUpgradePackageDocumentNumber;
		this.myUpgradePackageDocumentRevision = anUpgradePackageDocumentRevision;
		this.myUpgradePackageUCF_Path = anUpgradePackageUCF_Path;
		this.myUpgradePackageOriginalUCF_Path = anUpgradePackageOriginalUCF_Path;
		this.myUpgradePackageMO = anUpgradePackageMO;
		this.myPreUpgradeState = aPreUpgradeState;
		this.myPreviousState = aPreviousState;
		this.myCurrentState = aCurrentState;
		this.myPreviousJavaHeapSize = aPreviousJavaHeapSize;
		this.myPreUpgradeExecutingPhase = aPreUpgradeExecutingPhase;
		// The array clone is shallow, but String elements are immutable, so the event's list is
		// independent of later writes to the caller's array; a null argument leaves the field
		// null.
		if (anRemovedJavaLMsAtPreUpgrade != null) {
			this.myRemovedJavaLMsAtPreUpgrade = anRemovedJavaLMsAtPreUpgrade.clone( );
		}
		
	}

	// methods ------------------------------------------------------------------------------------

	/**
	 * Returns long
	 * 
	 * @return long
	 */
	public static long getSerialversionuid() {
		// Exposes the fixed serialization version 1L as a static value.
		return DeleteRequestEvent.serialVersionUID;
	}

	/**
	 * Returns int
	 * 
	 * @return int
	 */
	public int getPreviousState() {
		return this.myPreviousState;
	}
	
	public int getPreUpgradeExecutingPhase( ) {
		return this.myPreUpgradeExecutingPhase;
	}

	/**
	 * Returns int
	 * 
	 * @return int
	 */
	public int getCurrentState() {
		return this.myCurrentState;
	}

	/**
	 * Returns the UpgradePackage MO LDN.
	 * 
	 * @return String
	 */
	public String getUP_MoLdn() {
		return this.myUP_MoLdn;
	}

	/**
	 * Returns the UpDocuemntID.
	 * 
	 * @return String
	 */
	public String getUpDocumentID() {
		return this.myUpDocumentID;
	}

	/**
	 * Returns int
	 * 
	 * @return int
	 */
	public int getActionId() {
		return this.myActionId;
	}
	
	/**
	 * Returns the stored strings unsplit, unlike getRemovedJavaLMsAtPreUpgrade.
	 */
	public String[] getRemovedJavaLMsAtPreUpgradeAsArray( ) {
		return this.myRemovedJavaLMsAtPreUpgrade;
	}
	
	/**
	 * Splits each stored string at its first "__" into a ProductNumberAndRevision, keeping input
	 * order in the LinkedList: "ABC123__R1A" gives number "ABC123" and revision "R1A". Each entry
	 * must contain "__", because indexOf returns -1 otherwise and substring(0, -1) throws
	 * StringIndexOutOfBoundsException, and the event must have been built with a non-null array.
	 */
	public Collection getRemovedJavaLMsAtPreUpgrade( ) {
		Collection liRemovedJavaLMsAtPreUpgrade = new LinkedList( );
		for ( int i = 0 ; i < this.myRemovedJavaLMsAtPreUpgrade.length ; i++ ) {
			int index = this.myRemovedJavaLMsAtPreUpgrade[i].indexOf( "__" );
			// Skipping two characters past index drops the separator itself; any later "__" stays
			// in the revision part, so "A__B__C" gives "A" and "B__C".
			liRemovedJavaLMsAtPreUpgrade.add( new ProductNumberAndRevision( this.myRemovedJavaLMsAtPreUpgrade[i].substring( 0, index ),
																this.myRemovedJavaLMsAtPreUpgrade[i].substring( index + 2,
																			this.myRemovedJavaLMsAtPreUpgrade[i].length( ) ) ) );
		}
		return liRemovedJavaLMsAtPreUpgrade;
	}

	/**
	 * Sets the upgrade action ID.
	 * 
	 * @param anActionId
	 *            int
	 * 
	 */
	public void setActionId(final int anActionId) {
		this.myActionId = anActionId;
	}

	/**
	 * Returns the upgradePackageDocumentNumber.
	 * 
	 * @return String
	 */
	public String getUpgradePackageDocumentNumber() {
		return this.myUpgradePackageDocumentNumber;
	}

	/**
	 * Returns the upgradePackageDocumentRevision.
	 * 
	 * @return String
	 */
	public String getUpgradePackageDocumentRevision() {
		return this.myUpgradePackageDocumentRevision;
	}

	/**
	 * Returns the upgradePackageUCF_Path.
	 * 
	 * @return String
	 */
	public String getUpgradePackageUCF_Path() {
		return this.myUpgradePackageUCF_Path;
	}
	
	public String getUpgradePackageOriginalUCF_Path() {
		return this.myUpgradePackageOriginalUCF_Path;
	}

	/**
	 * Returns the UpgrdaePackageMO.
	 * 
	 * @return UpgradePackageMoExtended
	 */
	public UpgradePackageMoExtended getUpgradePackageMO() {
		return this.myUpgradePackageMO;
	}
	
	/**
	 * The MO is cast, not converted: a null MO returns null, and an MO that does not implement
	 * UpgradeClientInterface throws ClassCastException.
	 */
	public UpgradeClientInterface getUpgradeClientInterface() {
		return (UpgradeClientInterface) this.myUpgradePackageMO;
	}

	/**
	 * Returns long
	 * 
	 * @return long
	 */
	public long getPreviousJavaHeapSize() {
		return this.myPreviousJavaHeapSize;
	}

	/**
	 * Integer division by 1024 truncates toward zero before the int cast: 5,000,000 gives 4882 and
	 * the default -1 gives 0; a quotient beyond Integer.MAX_VALUE would wrap in the cast.
	 */
	public int getPreviousJavaHeapSizeInKB() {		
		return (int) (this.myPreviousJavaHeapSize / 1024);
	}
	
	/**
	 * Returns int
	 * 
	 * @return int
	 */
	public int getPreUpgradeState() {
		return this.myPreUpgradeState;
	}

	/**
	 * Returns String representatoin of object.
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		// The output leaves out the LDN, the document ID and the removed-LM list; each listed
		// field goes on its own tab-indented line, and the MO appears through its own toString or
		// as "null".
		return new StringBuffer().append("\n\tmyUpgradePackageDocumentNumber: ").append(this.myUpgradePackageDocumentNumber).
									append("\n\tmyUpgradePackageDocumentRevision: ").append(this.myUpgradePackageDocumentRevision).
									append("\n\tmyUpgradePackageUCF_Path: ").append(this.myUpgradePackageUCF_Path).
									append("\n\tmyUpgradePackageOriginalUCF_Path: ").append(this.myUpgradePackageOriginalUCF_Path).
									append("\n\tmyUpgradePackageMO: ").append(this.myUpgradePackageMO).
									append("\n\tmyPreUpgradeState: ").append(this.myPreUpgradeState).
									append("\n\tmyActionId: ").append(this.myActionId).
									append("\n\tmyPreviousState: ").append(this.myPreviousState).
									append("\n\tmyCurrentState: ").append(this.myCurrentState).
									append("\n\tmyPreviousJavaHeapSize: ").append(this.myPreviousJavaHeapSize).
									append("\n\tmyPreUpgradeExecutingPhase: ").append(this.myPreUpgradeExecutingPhase).
									toString();
	}
}
