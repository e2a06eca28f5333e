/*
 * Static helpers that keep upgrade progress flags and values as named string attributes in one
 * shared upgrade DB storage handler, so callers read, write and remove them by method rather than
 * by key. Boolean flags are stored as the strings "true" and "false" and read back with a
 * case-insensitive compare, so a missing attribute (null from getAttribute) reads as false.
 * Certificate/CRL load records are kept one attribute per SMN/APN pair, keyed
 * "loadedCertInfo_<smn>_<apn>" with the file paths joined by ';', and are rebuilt into containers
 * by scanning all attribute names for that prefix. Storage calls may throw
 * UpgradeDB_StorageHandlerException, which reaches the caller except inside the two trace dumps.
 */
package se.elnolia.cello.su.upgradedbstorage;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.su.extsuif.upgradepackage.util.helpers.StringHandler;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.verify.ssw.CrlAndCertificateLM_InfoContainer;

/**
 * All members are static; the only shared state is the handler field below, so there is nothing to
 * construct or initialise before calling.
 */
public class UpgradeDB_StorageUtil {
	
	
	/**
	 * Attribute keys in the upgrade DB; renaming one means values already stored under the old key
	 * are no longer found by these methods.
	 */
	private static final String PROGRAMS_CERT_CRL = "programsCertCrl";
	private static final String EXECUTED_FROM_STATE = "executedFromState";
	private static final String UPGRADE_WITH_STOP = "upgradeWithStop";
	private static final String NAME_OF_CREATED_SU_CV = "nameOfCreatedSuCv";
	private static final String NEW_ACTIVE_UP_PRODUCT_NUMBER = "newActiveUpProdNo";
	private static final String NEW_ACTIVE_UP_PRODUCT_REVISION = "newActiveUpProdRev";
	private static final String TRIGGER_SUSPEND_PM = "SUSPEND_PM";
	private static final String TRIGGER_RESUME_PM_AT_STOP = "RESUME_PM_AT_STOP";
	/**
	 * A prefix, not a full key: getLoadedCertInfoAttrNames treats any attribute whose name starts
	 * with it as a cert record.
	 */
	private static final String LOADED_CERT_INFO = "loadedCertInfo";
	private static final String ONE_CLICK_UPGRADE_PRODUCT_NUMBER = "One-Click-Upgrade_ProdNo";
	private static final String ONE_CLICK_UPGRADE_PRODUCT_REVISION = "One-Click-Upgrade_ProdRev";
	/**
	 * Separates prefix, SMN and APN in cert record keys; createLoadedCertInfo reads SMN and APN at
	 * split indexes 1 and 2, so the prefix must itself contain no '_'.
	 */
	private static final char SMN_APN_SEPARATOR = '_';
	/**
	 * Joins the file paths inside a cert record's stored value; a path containing ';' would be
	 * split into extra entries when read back.
	 */
	private static final char FILE_PATH_SEPARATOR = ';';
	/**
	 * Stored flag text is "true" and "false"; readers use equalsIgnoreCase, so a stored "TRUE"
	 * also reads as set.
	 */
	private static final String TRUE = Boolean.TRUE.toString();
	private static final String FALSE = Boolean.FALSE.toString();
	/**
	 * Handler fetched once when the class loads and used by every method, so all reads and writes
	 * go to the same store.
	 */
	private static UpgradeDB_StorageHandlerInterface myUpgradeDB_StorageHandler =
			 UpgradeDB_StorageHandler.instance();
		 
			
	/*****************************************************************************************************
	 ************ Programs cert/CRL in the upgrade DB												**********
	 *****************************************************************************************************/ 	
	
	public static void deleteCertCrlPrograms() throws UpgradeDB_StorageHandlerException {
		// Removes only when present, so the trace dump is written only on an actual removal.
		if (existsCertCrlPrograms()) {
			myUpgradeDB_StorageHandler.removeAttribute(PROGRAMS_CERT_CRL);
			logUpgradeDB("remove PROGRAMS_CERT_CRL");
		}
	}

	public static boolean existsCertCrlPrograms() throws UpgradeDB_StorageHandlerException {
			// A null from the handler is taken as absent; an empty string counts as present.
			if (myUpgradeDB_StorageHandler.getAttribute(PROGRAMS_CERT_CRL) != null)
				return true;
			return false;
	}

	/**
	 * Returns null when nothing has been saved.
	 */
	public static String getCertCrlPrograms() throws UpgradeDB_StorageHandlerException {
		return myUpgradeDB_StorageHandler.getAttribute(PROGRAMS_CERT_CRL);
		
	}

	public static void saveCertCrlPrograms(String certCrlPrograms) throws UpgradeDB_StorageHandlerException {
		myUpgradeDB_StorageHandler.setAttribute(PROGRAMS_CERT_CRL, certCrlPrograms);
	}
	
	/*****************************************************************************************************
	 ************ ExecutedFromState :																	**********
	 ************ EXECUTED_FROM_STATE=TRUE while executed from the FROM state,						**********
	 ************ FALSE once changed to the TO state													**********
	 ****************************************************************************************************/
	public static void saveExecutedFromState() throws UpgradeDB_StorageHandlerException {
			// Marks execution from the FROM state; changeExecutedFromStateTo_ToState overwrites it
			// with false instead of removing it, so isExecutedFromStateExisting stays true
			// afterwards.
			myUpgradeDB_StorageHandler.setAttribute(EXECUTED_FROM_STATE,TRUE);
	}
		
	public static void changeExecutedFromStateTo_ToState() throws UpgradeDB_StorageHandlerException {
			myUpgradeDB_StorageHandler.setAttribute(EXECUTED_FROM_STATE,FALSE);
	}

	public static boolean isExecutedFromState() throws UpgradeDB_StorageHandlerException {
		// Reads the attribute twice; true only when stored and equal to "true" ignoring case, so
		// missing, "false" or any other text gives false.
		if ((myUpgradeDB_StorageHandler.getAttribute(EXECUTED_FROM_STATE) != null) &&
			(myUpgradeDB_StorageHandler.getAttribute(EXECUTED_FROM_STATE).equalsIgnoreCase(TRUE)))
			return true;
		return false;
	}
	
	/**
	 * Separates never written (false) from written as false (true), which isExecutedFromState
	 * cannot tell apart.
	 */
	public static boolean isExecutedFromStateExisting() throws UpgradeDB_StorageHandlerException {
		if (myUpgradeDB_StorageHandler.getAttribute(EXECUTED_FROM_STATE) != null)
			return true;
		return false;
	}
	
	/*****************************************************************************************************
	 ************ UpgradeWithStop :																	**********
     ************ save UPGRADE_WITH_STOP=TRUE 														**********
	 ****************************************************************************************************/

	public static void saveUpgradeWithStop() throws UpgradeDB_StorageHandlerException {
		// Only true is ever written here; the flag is cleared by removeUpgradeWithStop, not by
		// storing false.
		myUpgradeDB_StorageHandler.setAttribute(UPGRADE_WITH_STOP, TRUE);
	}
	
	/*****************************************************************************************************
	 ************ nameOfCreatedSU_CV :																**********
     ************ store in Upgrade DB the name of the created SU CV									**********
	 ****************************************************************************************************/
	public static void saveNameOfCreatedSU_CV(String nameOfCreatedSuCv) throws UpgradeDB_StorageHandlerException {
		myUpgradeDB_StorageHandler.setAttribute(NAME_OF_CREATED_SU_CV, nameOfCreatedSuCv);
	}
	
	public static void saveNewActiveUP_ProductNumber(String aProductNumber) throws UpgradeDB_StorageHandlerException {
		// The level 20 check comes first so the debug text is only built when that trace level is
		// enabled.
		if (Trace.valid(UpgradeDB_StorageUtil.class, 20)){
			Trace.debug(UpgradeDB_StorageUtil.class, 20, 
					"saveNewActiveUP_ProductNumber(String aProductNumber)",
				"aProductNumber: " + aProductNumber);
		}
		// Number and revision are stored by separate calls; isNewActiveUP_Existing reports true
		// only once both have been saved.
		myUpgradeDB_StorageHandler.setAttribute(NEW_ACTIVE_UP_PRODUCT_NUMBER, aProductNumber);
	}
	
	public static void saveNewActiveUP_ProductRevision(String aProductRevision) throws UpgradeDB_StorageHandlerException {
		if (Trace.valid(UpgradeDB_StorageUtil.class, 20)){
			Trace.debug(UpgradeDB_StorageUtil.class, 20, 
					"saveNewActiveUP_ProductRevision(String aProductRevision)",
				"aProductRevision: " + aProductRevision);
		}
		myUpgradeDB_StorageHandler.setAttribute(NEW_ACTIVE_UP_PRODUCT_REVISION, aProductRevision);
	}
	
	
	public static void saveOneClickUpgradeUP_ProductNumber(String aProductNumber) throws UpgradeDB_StorageHandlerException {
		if (Trace.valid(UpgradeDB_StorageUtil.class, 20)){
			Trace.debug(UpgradeDB_StorageUtil.class, 20, 
					"saveOneClickUpgradeUP_ProductNumber(String aProductNumber)",
				"aProductNumber: " + aProductNumber);
		}
		// Writes only the number; isOneClickUpgradeExisting stays false until a revision is also
		// stored, for example through saveOneClickUpgrade.
		myUpgradeDB_StorageHandler.setAttribute(ONE_CLICK_UPGRADE_PRODUCT_NUMBER, aProductNumber);
	}
	
	
	
	
	public static void saveOneClickUpgrade(String aProductNumber, String aProductRevision) throws UpgradeDB_StorageHandlerException {
		if (Trace.valid(UpgradeDB_StorageUtil.class, 20)){
			Trace.debug(UpgradeDB_StorageUtil.class, 20, 
					"saveOneClickUpgradeUP_ProductNumber(String aProductNumber, String aProductRevision)",
				"aProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision);
		}
		// Two separate writes: if the second throws, the number is stored without a revision and
		// isOneClickUpgradeExisting returns false.
		myUpgradeDB_StorageHandler.setAttribute(ONE_CLICK_UPGRADE_PRODUCT_NUMBER, aProductNumber);
		myUpgradeDB_StorageHandler.setAttribute(ONE_CLICK_UPGRADE_PRODUCT_REVISION, aProductRevision);
	}
	
	
	
	/*****************************************************************************************************
	 ************ SuspendPM :																			**********
	 ************ SuspendPM=TRUE or false																**********
	 ****************************************************************************************************/
	

	public static void saveSuspendPM(boolean triggerSuspendPmValue) throws UpgradeDB_StorageHandlerException {
		// Always writes a value, so after any call isSuspendPM_Existed is true; false is stored as
		// text rather than by removing the key.
		if(triggerSuspendPmValue)
			myUpgradeDB_StorageHandler.setAttribute(TRIGGER_SUSPEND_PM, TRUE);
		else
			myUpgradeDB_StorageHandler.setAttribute(TRIGGER_SUSPEND_PM, FALSE);
		
	}
	
		/*****************************************************************************************************
		 ************ ResumePmAtStop :																***********
		 ************ ResumePmAtStop=TRUE or false														*********
		 ****************************************************************************************************/

	
		
		public static void saveResumePM_AtStop(boolean resumePmAtStopValue) throws UpgradeDB_StorageHandlerException {
			// Same pattern as saveSuspendPM: false becomes the text "false", not an absent key.
			if(resumePmAtStopValue)
				myUpgradeDB_StorageHandler.setAttribute(TRIGGER_RESUME_PM_AT_STOP, TRUE);
			else
				myUpgradeDB_StorageHandler.setAttribute(TRIGGER_RESUME_PM_AT_STOP, FALSE);
			
		}
		
		/*****************************************************************************************************
		 ************ UpgadeDb : loadedCertInfo										 					*********
	     ************ CRL or CA certificate information is saved in the upgrade db per SMN and APN,	*****
		 ************ with the file paths as value.														*********
		 ****************************************************************************************************/
		
		public static boolean isLoadedCertInfoExisting(CrlAndCertificateLM_InfoContainer aCertInfoContainer) throws UpgradeDB_StorageHandlerException {
			// The key is built only from the container's SMN and APN, so file paths play no part
			// in the existence test.
			if (myUpgradeDB_StorageHandler.getAttribute(getLoadedCertInfoAttrName(aCertInfoContainer)) != null)
				return true;
			else
				return false;
		}
		
		
		public static void saveLoadedCertInfo(CrlAndCertificateLM_InfoContainer aCertInfoContainer) throws UpgradeDB_StorageHandlerException {
			// One attribute per SMN/APN pair, so containers with the same pair write to the same
			// key; for example SMN 3, APN 7 with paths a and b stores "a;b" under
			// "loadedCertInfo_3_7".
			myUpgradeDB_StorageHandler.setAttribute(getLoadedCertInfoAttrName(aCertInfoContainer), getFilePathsString(aCertInfoContainer));
		}
		
		
		public static Collection getAllLoadedCertInfo() throws UpgradeDB_StorageHandlerException {
			// Builds one container per matching attribute; with no cert records it returns an
			// empty Vector, never null.
			Collection loadedCertInfo = new Vector(1);
			Collection loadedCertInfoAttrNames = getLoadedCertInfoAttrNames();
			Iterator loadedCertInfoAttrNamesIt = loadedCertInfoAttrNames.iterator();
			
			while (loadedCertInfoAttrNamesIt.hasNext()) {
				// A key with the prefix but without numeric SMN and APN fields makes
				// createLoadedCertInfo throw, which ends the whole scan.
				loadedCertInfo.add(createLoadedCertInfo((String) loadedCertInfoAttrNamesIt.next()));
			}
			return loadedCertInfo;
		}
		
		public static void removeAllLoadedCertInfo() throws UpgradeDB_StorageHandlerException {
			// Removal iterates over the Vector built by getLoadedCertInfoAttrNames rather than
			// over the handler's own name collection while attributes are being removed.
			Collection loadedCertInfoAttrNames = getLoadedCertInfoAttrNames();
			Iterator loadedCertInfoAttrNamesIt = loadedCertInfoAttrNames.iterator();
			while (loadedCertInfoAttrNamesIt.hasNext()) {
				myUpgradeDB_StorageHandler.removeAttribute((String) loadedCertInfoAttrNamesIt.next());
			}
		}
		
		public static void removeLoadedCertInfo(CrlAndCertificateLM_InfoContainer aCertInfoContainer) throws UpgradeDB_StorageHandlerException {
			// Removes by SMN/APN key without checking existence first and without a trace dump,
			// unlike most other remove methods.
			myUpgradeDB_StorageHandler.removeAttribute(getLoadedCertInfoAttrName(aCertInfoContainer));
		}
		
		
		/*****************************************************************************************************
		 ************ UpgradeWithStop :                                               					**********
		 ************ returns TRUE if UpgradePackage is upgradeWithStop       							**********
		 ****************************************************************************************************/

		public static boolean isUpgradeWithStopExisting() throws UpgradeDB_StorageHandlerException {
			// Presence test only; the stored text may be anything.
			if (myUpgradeDB_StorageHandler.getAttribute(UPGRADE_WITH_STOP) != null)
					return true;
			else
				return false;
		}
		
		public static boolean isUpgradeWithStop() throws UpgradeDB_StorageHandlerException {
		// The existence check short-circuits first, so equalsIgnoreCase is never called on a null
		// value.
		if ( isUpgradeWithStopExisting() && 
				(myUpgradeDB_StorageHandler.getAttribute(UPGRADE_WITH_STOP).equalsIgnoreCase(TRUE)))
				return true;
		else
				return false;
		}
		
		/*****************************************************************************************************
		 ************ nameOfCreatedSU_CV :                                      					    **********
		 ************ exist in UPGRADEDB nameOfCreatedSU_CV			            			        **********
		 ****************************************************************************************************/
		
	public static boolean isNameOfCreatedSU_CV_Existing() throws UpgradeDB_StorageHandlerException {
				if (myUpgradeDB_StorageHandler.getAttribute(NAME_OF_CREATED_SU_CV) != null)
					return true;
				return false;	
	}
			
	/*****************************************************************************************************
	 ************ nameOfCreatedSU_CV :                                      					    **********
	 ************ returns nameOfCreatedSU_CV								            			**********
	 ****************************************************************************************************/
	public static String getNameOfCreatedSU_CV() throws UpgradeDB_StorageHandlerException {
			// Null when no name has been saved or after removeNameOfCreatedSU_CV.
			return  myUpgradeDB_StorageHandler.getAttribute(NAME_OF_CREATED_SU_CV);
	}
	
	public static String getNewActiveUP_ProductNumber() throws UpgradeDB_StorageHandlerException {
		if (Trace.valid(UpgradeDB_StorageUtil.class, 20)){
			Trace.debug(UpgradeDB_StorageUtil.class, 20, 
					"getNewActiveUP_ProductNumber()");
		}
		// Null if not stored; callers needing both number and revision should check
		// isNewActiveUP_Existing first.
		return  myUpgradeDB_StorageHandler.getAttribute(NEW_ACTIVE_UP_PRODUCT_NUMBER);
	}
	
	
	public static String getNewActiveUP_ProductRevision() throws UpgradeDB_StorageHandlerException {
		if (Trace.valid(UpgradeDB_StorageUtil.class, 20)){
			Trace.debug(UpgradeDB_StorageUtil.class, 20, 
					"getNewActiveUP_ProductRevision()");
		}
		return  myUpgradeDB_StorageHandler.getAttribute(NEW_ACTIVE_UP_PRODUCT_REVISION);
	}
	
	/*****************************************************************************************************
	 ************ SuspendPm exist :                                                				**********
	 ************ returns TRUE if SUSPEND_PM is existing						                    **********
	 ****************************************************************************************************/
		
	public static boolean isSuspendPM_Existed() throws UpgradeDB_StorageHandlerException {
			// True for a stored "true" and a stored "false" alike; isSuspendPM gives the value.
			if (myUpgradeDB_StorageHandler.getAttribute(TRIGGER_SUSPEND_PM)!= null) {
					return true;
			}
				else
					return false;
		}
	
	public static String getOneClickUpgradeUP_ProductNumber() throws UpgradeDB_StorageHandlerException {
		if (Trace.valid(UpgradeDB_StorageUtil.class, 20)){
			Trace.debug(UpgradeDB_StorageUtil.class, 20, 
					"getOneClickUpgradeUP_ProductNumber()");
		}
		return  myUpgradeDB_StorageHandler.getAttribute(ONE_CLICK_UPGRADE_PRODUCT_NUMBER);
	}
	
	public static String getOneClickUpgradeUP_ProductRevision() throws UpgradeDB_StorageHandlerException {
		if (Trace.valid(UpgradeDB_StorageUtil.class, 20)){
			Trace.debug(UpgradeDB_StorageUtil.class, 20, 
					"getOneClickUpgradeUP_ProductRevision()");
		}
		return  myUpgradeDB_StorageHandler.getAttribute(ONE_CLICK_UPGRADE_PRODUCT_REVISION);
	}
	
	/*****************************************************************************************************
	 ************ SuspendPm :                                                				**********
	 ************ returns TRUE if SUSPEND_PM is set to TRUE						                    **********
	 ****************************************************************************************************/
	
	public static boolean isSuspendPM() throws UpgradeDB_StorageHandlerException {
		// The existence check runs first so a never-written flag does not reach equalsIgnoreCase
		// on null.
		if ( isSuspendPM_Existed() && 
				(myUpgradeDB_StorageHandler.getAttribute(TRIGGER_SUSPEND_PM).equalsIgnoreCase(TRUE)))
				return true;
		else
				return false;
		}
	
	/*****************************************************************************************************
	 ************ RESUME PM AT STOP :                                                				**********
	 ************ returns TRUE if RESUME PM AT STOP  is set to TRUE						                    **********
	 ****************************************************************************************************/
	
	public static boolean isResumePM_AtStop() throws UpgradeDB_StorageHandlerException {
		// Same test as isExecutedFromState: a missing value or any text other than "true" reads as
		// false.
		if ((myUpgradeDB_StorageHandler.getAttribute(TRIGGER_RESUME_PM_AT_STOP) != null) &&
			(myUpgradeDB_StorageHandler.getAttribute(TRIGGER_RESUME_PM_AT_STOP).equalsIgnoreCase(TRUE)))
			return true;
		return false;
	}
	
	/*****************************************************************************************************
	 ************ newActiveUP Existing :                                                				**********
	 ****************************************************************************************************/
	
	public static boolean isNewActiveUP_Existing() throws UpgradeDB_StorageHandlerException {
		if (Trace.valid(UpgradeDB_StorageUtil.class, 20)){
			Trace.debug(UpgradeDB_StorageUtil.class, 20, 
					"isNewActiveUP_Existing()");
		}
		// Both halves must exist; a number stored without a revision reads as not existing.
		if ((myUpgradeDB_StorageHandler.getAttribute(NEW_ACTIVE_UP_PRODUCT_NUMBER) != null) &&
				(myUpgradeDB_StorageHandler.getAttribute(NEW_ACTIVE_UP_PRODUCT_REVISION) != null))
				return true;
		return false;
	}
	
	/*****************************************************************************************************
	 ************ OneClickUpgrade Existing :                                                				**********
	 ****************************************************************************************************/
	
	public static boolean isOneClickUpgradeExisting() throws UpgradeDB_StorageHandlerException {
		if (Trace.valid(UpgradeDB_StorageUtil.class, 20)){
			Trace.debug(UpgradeDB_StorageUtil.class, 20, 
					"isOneClickUpgradeExisting()");
		}
		if ((myUpgradeDB_StorageHandler.getAttribute(ONE_CLICK_UPGRADE_PRODUCT_NUMBER) != null) &&
				(myUpgradeDB_StorageHandler.getAttribute(ONE_CLICK_UPGRADE_PRODUCT_REVISION) != null))
				return true;
		return false;
	}
	
	public static void removeUpgradeWithStop() throws UpgradeDB_StorageHandlerException {
		// logUpgradeDB runs after the removal, so its dump shows the remaining values with this
		// one already null.
		if (isUpgradeWithStopExisting()) {
			myUpgradeDB_StorageHandler.removeAttribute(UPGRADE_WITH_STOP);
			logUpgradeDB("remove UpgradeWithStop .... ");
		}
	}
	
	public static void removeNewActiveUP() throws UpgradeDB_StorageHandlerException {
		if (Trace.valid(UpgradeDB_StorageUtil.class, 20)){
			Trace.debug(UpgradeDB_StorageUtil.class, 20, 
					"removeNewActiveUP()");
		}
		// Removes both keys only when both exist; if just one is stored, neither is removed and
		// nothing is logged.
		if (isNewActiveUP_Existing()) {
			myUpgradeDB_StorageHandler.removeAttribute(NEW_ACTIVE_UP_PRODUCT_NUMBER);
			myUpgradeDB_StorageHandler.removeAttribute(NEW_ACTIVE_UP_PRODUCT_REVISION);
			logUpgradeDB("remove newActiveUP .... ");
		}
	}
	
	public static void removeOneClickUpgrade() throws UpgradeDB_StorageHandlerException {
		if (Trace.valid(UpgradeDB_StorageUtil.class, 20)){
			Trace.debug(UpgradeDB_StorageUtil.class, 20, 
					"removeOneClickUpgrade()");
		}
		// Same rule as removeNewActiveUP: a number saved alone by
		// saveOneClickUpgradeUP_ProductNumber is left in place here.
		if (isOneClickUpgradeExisting()) {
			myUpgradeDB_StorageHandler.removeAttribute(ONE_CLICK_UPGRADE_PRODUCT_NUMBER);
			myUpgradeDB_StorageHandler.removeAttribute(ONE_CLICK_UPGRADE_PRODUCT_REVISION);
			logUpgradeDB("remove oneCLickUpgrade .... ");
		}
	}
	public static void removeNameOfCreatedSU_CV() throws UpgradeDB_StorageHandlerException {
		if (isNameOfCreatedSU_CV_Existing()) {
			myUpgradeDB_StorageHandler.removeAttribute(NAME_OF_CREATED_SU_CV);
			logUpgradeDB("remove NameOfCreatedSU_CV .... ");
		}
	}
	
	public static void removeSuspendPM() throws UpgradeDB_StorageHandlerException {
		// Removes only a flag stored as true; a stored "false" stays, so isSuspendPM_Existed still
		// returns true afterwards.
		if (isSuspendPM()) {
			myUpgradeDB_StorageHandler.removeAttribute(TRIGGER_SUSPEND_PM);
			logUpgradeDB("remove SuspendPm .... ");
		}
	}
	
	public static void removeResumePM_AtStop() throws UpgradeDB_StorageHandlerException {
		// Same as removeSuspendPM: a stored "false" is left in place.
		if (isResumePM_AtStop()) {
			myUpgradeDB_StorageHandler.removeAttribute(TRIGGER_RESUME_PM_AT_STOP);
			logUpgradeDB("remove ResumePmAtStop .... ");
		}
	}
	
	public static void removeExecutedFromState() throws UpgradeDB_StorageHandlerException {
		// Removes without an existence check, so the trace line appears even when nothing was
		// stored.
		myUpgradeDB_StorageHandler.removeAttribute(EXECUTED_FROM_STATE);
		logUpgradeDB("remove ExecutedFromState .... ");
	}
	
	/**
	 * Level 40 trace dump of the given text followed by the current value of each scalar key, null
	 * when absent; cert records and programs cert/CRL are not listed. Read failures are caught and
	 * only traced, so the remove methods that call this never get a storage error from the logging
	 * step.
	 */
	public static void logUpgradeDB(String aTxt) {
		try {
			if (Trace.valid(UpgradeDB_StorageUtil.class, 40)) {
				// Uses the two-argument Trace.debug overload, without the class and level passed
				// to it elsewhere.
				Trace.debug("logUpgradeDB(String msg)", 
						aTxt 
						+ "\n\t" + EXECUTED_FROM_STATE +  				   			" is " +	myUpgradeDB_StorageHandler.getAttribute(EXECUTED_FROM_STATE) 
						+ "\n\t" + UPGRADE_WITH_STOP +  				   			" is " +	myUpgradeDB_StorageHandler.getAttribute(UPGRADE_WITH_STOP) 
						+ "\n\t" + ONE_CLICK_UPGRADE_PRODUCT_NUMBER +  				" is " +	myUpgradeDB_StorageHandler.getAttribute(ONE_CLICK_UPGRADE_PRODUCT_NUMBER) 
						+ "\n\t" + ONE_CLICK_UPGRADE_PRODUCT_REVISION +  			" is " +	myUpgradeDB_StorageHandler.getAttribute(ONE_CLICK_UPGRADE_PRODUCT_REVISION) 
						+ "\n\t" + NAME_OF_CREATED_SU_CV +  			" is " +	myUpgradeDB_StorageHandler.getAttribute(NAME_OF_CREATED_SU_CV) 
						+ "\n\t" + TRIGGER_SUSPEND_PM +  			" is " +	myUpgradeDB_StorageHandler.getAttribute(TRIGGER_SUSPEND_PM)
						+ "\n\t" + TRIGGER_RESUME_PM_AT_STOP +  			" is " +	myUpgradeDB_StorageHandler.getAttribute(TRIGGER_RESUME_PM_AT_STOP)
						+ "\n\t" + NEW_ACTIVE_UP_PRODUCT_NUMBER +  						" is " +	myUpgradeDB_StorageHandler.getAttribute(NEW_ACTIVE_UP_PRODUCT_NUMBER)
						+ "\n\t" + NEW_ACTIVE_UP_PRODUCT_REVISION +  						" is " +	myUpgradeDB_StorageHandler.getAttribute(NEW_ACTIVE_UP_PRODUCT_REVISION));					
				}
		} catch (UpgradeDB_StorageHandlerException e) {
			// The exception is only traced here; nothing is rethrown and the method simply
			// returns.
			if (Trace.valid(UpgradeDB_StorageUtil.class, 40)) {
				Trace.debug(UpgradeDB_StorageUtil.class, 40, "logUpgradeDB()", 
						"It is not possible to fetch attributes of UpgradeDB_Storage" +
						"Assuming that RESUME PM AT STOP, SUSPEND PM or Upgrade With Stop are not saved i.e. return FALSE" +
						"\n\tUpgradeDB_StorageHandlerException caught: " + e.toString());
			}
			
			
		}
	}
	
	/**
	 * Same dump as logUpgradeDB(String) without a leading message; the new active product values
	 * are wrapped in quotes so an empty string is visible in the trace.
	 */
	public static void logUpgradeDB() {
		try {
			if (Trace.valid(UpgradeDB_StorageUtil.class, 40)) {
				Trace.debug("logUpgradeDB()", 
						"Upgrade DB data :\n\t" + 
						EXECUTED_FROM_STATE +  				   			" is " +	myUpgradeDB_StorageHandler.getAttribute(EXECUTED_FROM_STATE) + "\n\t" + 
						UPGRADE_WITH_STOP +  				   			" is " +	myUpgradeDB_StorageHandler.getAttribute(UPGRADE_WITH_STOP) + "\n\t" +
						ONE_CLICK_UPGRADE_PRODUCT_NUMBER +  				" is " +	myUpgradeDB_StorageHandler.getAttribute(ONE_CLICK_UPGRADE_PRODUCT_NUMBER) + "\n\t" +
						ONE_CLICK_UPGRADE_PRODUCT_REVISION +  				" is " +	myUpgradeDB_StorageHandler.getAttribute(ONE_CLICK_UPGRADE_PRODUCT_REVISION) + "\n\t" +
						NAME_OF_CREATED_SU_CV +  			" is " +	myUpgradeDB_StorageHandler.getAttribute(NAME_OF_CREATED_SU_CV) + "\n\t" +
						TRIGGER_SUSPEND_PM +  				" is " +	myUpgradeDB_StorageHandler.getAttribute(TRIGGER_SUSPEND_PM) + "\n\t" +
						TRIGGER_RESUME_PM_AT_STOP +  		" is " +	myUpgradeDB_StorageHandler.getAttribute(TRIGGER_RESUME_PM_AT_STOP) + "\n\t" +
						NEW_ACTIVE_UP_PRODUCT_NUMBER +  	" is '" +	myUpgradeDB_StorageHandler.getAttribute(NEW_ACTIVE_UP_PRODUCT_NUMBER) + "'" + "\n\t" +
						NEW_ACTIVE_UP_PRODUCT_REVISION +  	" is '" +	myUpgradeDB_StorageHandler.getAttribute(NEW_ACTIVE_UP_PRODUCT_REVISION) + "'");					
				}
		} catch (UpgradeDB_StorageHandlerException e) {
			if (Trace.valid(UpgradeDB_StorageUtil.class, 40)) {
				Trace.debug(UpgradeDB_StorageUtil.class, 40, "logUpgradeDB()", 
						"It is not possible to fetch attributes of UpgradeDB_Storage" +
						"Assuming that RESUME PM AT STOP, SUSPEND PM or Upgrade With Stop are not saved i.e. return FALSE" +
						"\n\tUpgradeDB_StorageHandlerException caught: " + e.toString());
			}
			
			
		}
	}
	
	
	
	/**
	 * Scans every attribute name in the store and keeps those starting with the loadedCertInfo
	 * prefix; each name is cast to String, so the handler's name collection must hold strings.
	 */
	private static Collection getLoadedCertInfoAttrNames() throws UpgradeDB_StorageHandlerException {
		Collection aCertInfoAttrNames;
		aCertInfoAttrNames = new Vector(1);
		Collection allAttrNames = myUpgradeDB_StorageHandler.getAttributeNames();
		Iterator allAttrNamesIt = allAttrNames.iterator();
		String attrName;
		while (allAttrNamesIt.hasNext()) {
			attrName = (String) allAttrNamesIt.next();
			if (attrName.startsWith(LOADED_CERT_INFO))
				aCertInfoAttrNames.add(attrName);
		}
		return aCertInfoAttrNames;
	}
	
	
	
	/**
	 * Inverse of getLoadedCertInfoAttrName: "loadedCertInfo_3_7" is split on '_' and fields 1 and
	 * 2 are parsed, giving SMN 3 and APN 7, then the stored value is split on ';' into the file
	 * path list. Non-numeric fields throw NumberFormatException, and a key with fewer than three
	 * fields throws ArrayIndexOutOfBoundsException.
	 */
	private static CrlAndCertificateLM_InfoContainer createLoadedCertInfo(String aLoadedCertInfoAttrNameText) throws UpgradeDB_StorageHandlerException {
		String[] smnApnFieldsStr = StringHandler.splitString(SMN_APN_SEPARATOR, aLoadedCertInfoAttrNameText);
		Integer smn = new Integer(smnApnFieldsStr[1]);
		Integer apn = new Integer(smnApnFieldsStr[2]);
		// The value is read again by key; the key comes from the name scan in
		// getLoadedCertInfoAttrNames.
		String filePathsText = myUpgradeDB_StorageHandler.getAttribute(aLoadedCertInfoAttrNameText);
		String[] filePathsStr = StringHandler.splitString(FILE_PATH_SEPARATOR, filePathsText);
		Collection filePaths = new Vector(1);
		for (int i = 0; i < filePathsStr.length; i++) {
			filePaths.add(filePathsStr[i]);
		}
		return new CrlAndCertificateLM_InfoContainer(smn.intValue(), apn.intValue(), filePaths);
	}
	
	
	
	/**
	 * Key format is prefix, '_', SMN, '_', APN, for example "loadedCertInfo_3_7"; append(char)
	 * adds the separator character itself rather than its numeric code.
	 */
	private static String getLoadedCertInfoAttrName(CrlAndCertificateLM_InfoContainer aCertInfoContainer) {
		return new StringBuffer()
			.append(LOADED_CERT_INFO)
			.append(SMN_APN_SEPARATOR)
			.append(aCertInfoContainer.getSMN())
			.append(SMN_APN_SEPARATOR)
			.append(aCertInfoContainer.getAPN())
			.toString();
	}
	
	
	
	/**
	 * Joins paths with ';', so ["a","b","c"] gives "a;b;c" and an empty collection gives "". The
	 * non-empty test decides whether a separator is needed, so an empty first path is replaced by
	 * the next one: ["","b"] gives "b".
	 */
	private static String getFilePathsString(CrlAndCertificateLM_InfoContainer aCertInfoContainer) {
		String filePathsString = "";
		Collection filePaths = aCertInfoContainer.getFilePaths();
		Iterator filePathsIt = filePaths.iterator();
		while (filePathsIt.hasNext()) {
			if (!filePathsString.equals("")) {
				filePathsString = filePathsString + FILE_PATH_SEPARATOR + filePathsIt.next();
			} else {
				filePathsString = (String) filePathsIt.next();
			}
		}
		return filePathsString;
	}
}
