/*
 * Holds the data for one upgrade package as a value object: product data, based-on containers, an
 * upgrade control file, a type string, a requested type and two flags. Fields are filled only by
 * the two constructors, which differ only in whether the obsolete-LM flag is passed, and are read
 * back through getters; no method changes them afterwards. toString renders every field on its own
 * tab-indented line, with "null" shown for absent objects.
 */
package se.elnolia.cello.upgradepackage.create;

import java.io.File;

import se.elnolia.cello.sudom.util.datacontainer.BasedOnContainer;
import se.elnolia.cello.sudom.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;

public class UpgradePackageShadowData
{
	// attributes ---------------------------------------------------------------------------------

	private ProductDataContainer	myProductDataContainer	= null;		// ProductDataContainer

	private File					myUpgradeControlFile	= null;		// File

	/**
	 * Holds a clone of the caller's array, or null when none was given.
	 */
	private BasedOnContainer[]	 myBasedOns					= null;

	private String				myTypeOfUP					= null;

	private RequestedTypeOfUP	 myRequestedTypeOfUP		 = null;

	private boolean				 myIsNSI_ElementsPresent	 = false;

	/**
	 * Stays false when the six-argument constructor is used, since only the seven-argument one
	 * assigns it.
	 */
	private boolean				 myIsObsoleteLmUp			 = false;

	// constructors -------------------------------------------------------------------------------

	/**
	 * Constructor.
	 * 
	 * @param aUpgradePackageProductData
	 *            ProductDataContainer
	 * @param theUpgradePackageBasedOn
	 *            BasedOnContainer[]
	 * @param anUpgradeControlFile
	 *            File
	 */
	public UpgradePackageShadowData(final ProductDataContainer aUpgradePackageProductData,
									final BasedOnContainer[] theUpgradePackageBasedOn,
									final File anUpgradeControlFile,
									final String aTypeOfUP,
									final RequestedTypeOfUP aRequestedTypeOfUP,
									final boolean aTypeOfNSIElementPresentInUPC) {
		this.myProductDataContainer = aUpgradePackageProductData;
		this.myUpgradeControlFile = anUpgradeControlFile;
		this.myTypeOfUP = aTypeOfUP;
		this.myRequestedTypeOfUP = aRequestedTypeOfUP;
		this.myIsNSI_ElementsPresent = aTypeOfNSIElementPresentInUPC;

		// Only a non-null array is cloned; a null argument leaves the field null. An array clone
		// is shallow, so later writes to the caller's array slots do not reach this object, though
		// the containers themselves are shared.
		if (theUpgradePackageBasedOn != null) {
			this.myBasedOns = theUpgradePackageBasedOn.clone();
		}
	}

	public UpgradePackageShadowData(final ProductDataContainer aUpgradePackageProductData,
									final BasedOnContainer[] theUpgradePackageBasedOn,
									final File anUpgradeControlFile,
									final String aTypeOfUP,
									final RequestedTypeOfUP aRequestedTypeOfUP,
									final boolean aTypeOfNSIElementPresentInUPC,
									final boolean aIsObsoleteLmUp) {
		this.myProductDataContainer = aUpgradePackageProductData;
		this.myUpgradeControlFile = anUpgradeControlFile;
		this.myTypeOfUP = aTypeOfUP;
		this.myRequestedTypeOfUP = aRequestedTypeOfUP;
		this.myIsNSI_ElementsPresent = aTypeOfNSIElementPresentInUPC;
		this.myIsObsoleteLmUp = aIsObsoleteLmUp;
		// Same shallow clone as in the six-argument constructor.
		if (theUpgradePackageBasedOn != null) {
			this.myBasedOns = theUpgradePackageBasedOn.clone();
		}
	}

	// methods ------------------------------------------------------------------------------------

	/**
	 * Returns ProductDataContainer
	 * 
	 * @return ProductDataContainer
	 */
	public ProductDataContainer getProductData() {
		return this.myProductDataContainer;
	}

	/**
	 * Returns File
	 * 
	 * @return File
	 */
	public File getUpgradeControlFile() {
		return this.myUpgradeControlFile;
	}

	/**
	 * Returns BasedOnContainer[]
	 * 
	 * @return BasedOnContainer[]
	 */
	public BasedOnContainer[] getBasedOns() {
		return this.myBasedOns;
	}
	
	public boolean isNSI_ElementsPresent() { 
		return this.myIsNSI_ElementsPresent;
	}
	
	 public String getTypeOfUP( ) {
		return this.myTypeOfUP;
	 }

	 public RequestedTypeOfUP getRequestedTypeOfUP( ) {
			return this.myRequestedTypeOfUP;
	 }
	 
	 public boolean isObsoleteLmUP() {
		return this.myIsObsoleteLmUp;
	}

	/**
	 * Returns String representatoin of object.
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		
		String anUpgradePackageContiner = null;
		String theBasedOns = null;
		String anUpgradeControlFile = null;
				
		// $JL-DEF_VALUES$
		anUpgradePackageContiner = "null";
		theBasedOns = "null";
		anUpgradeControlFile = "null";

		if (this.myProductDataContainer != null) {
			anUpgradePackageContiner = this.myProductDataContainer.toString();
		}

		// A non-null array restarts from an empty string and prefixes each entry with a space: two
		// entries A and B give " A B", an empty array gives "", and a null array keeps "null".
		if (this.myBasedOns != null) {
			theBasedOns = "";
			for (int i = 0; i < this.myBasedOns.length; i++) {
				theBasedOns += " " +  this.myBasedOns[i].toString();
			}
		}

		if (this.myUpgradeControlFile != null) {
			anUpgradeControlFile = this.myUpgradeControlFile.getPath();
		}
		
		// The type, requested type and flags are appended directly, and StringBuffer prints a null
		// myTypeOfUP or myRequestedTypeOfUP as "null".
		return new StringBuffer().append("\n\tupgradePackageContiner: ").append(anUpgradePackageContiner).
									append("\n\tBasedOns: ").append(theBasedOns).
									append("\n\tupgradeControlFile: ").append(anUpgradeControlFile).
									append("\n\tmyTypeOfUP: ").append(myTypeOfUP).
									append("\n\tmyRequestedTypeOfUP: ").append(myRequestedTypeOfUP).
									append("\n\tmyIsNSI_ElementsPresent: ").append(myIsNSI_ElementsPresent).
									append("\n\tmyIsObsoleteLmUp: ").append(myIsObsoleteLmUp).
									toString();
	}
}
