package se.elnolia.cello.su.convert.base;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import se.elnolia.cello.su.convert.exception.SuConverterException;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Class containing common methods used during the handling of information
 * related to post upgrade conversion, e.g. information (version numbers, etc.)
 * stored during pre upgrade.
 * 
 */
public class UpgradeConvertInfoHandler{

    // aParameterTypes is empty since method getMoDataRevision() has no
    // parameters
    private static Class[] myParameterTypes = new Class[0];

    // Name of the method that all converter MOs must have in order to return
    // their current version.
    private static String myMethodName = "getMoDataRevision";



    /**
     * Get the current (new) version numbers for each MO type which the System
     * Upgrader handles.
     * 
     * This method iterates through all classes that are associated with the
     * converter and get the current MO Data Revision from them.
     * 
     * @return the current MO data revisions. The key is the MO type name
     *         derived from the class name, the value is the Integer revision
     *         returned by the class.
     * 
     */
    public static HashMap getCurrentMoDataRevisions() throws SuConverterException{
        if(Trace.valid(UpgradeConvertInfoHandler.class, 20))
            Trace.debug(UpgradeConvertInfoHandler.class, 20, "getCurrentMoDataRevisions()");
        HashMap theMoDataRevisions = new HashMap();
        String theSuConvertMoClassName = null;
        Class theSuConvertMoClass = null;
        Integer theVersionInfoClassRev = null;
        String[] theSuConvertMoClassNames = UpgradeConvertMoClassAndStepInfoConstants.getSuConvertMoClassNames();
        for(int theIndex = 0; theIndex < theSuConvertMoClassNames.length; theIndex++){
            try{
                theSuConvertMoClassName = theSuConvertMoClassNames[theIndex];
                theSuConvertMoClass = Class.forName(theSuConvertMoClassName);
                // The method is invoked with a null-free empty argument array and the Class object
                // as receiver, so it only works when getMoDataRevision is static; the result must
                // be an Integer or the cast fails into the Throwable branch.
                theVersionInfoClassRev = (Integer) theSuConvertMoClass.getDeclaredMethod(myMethodName, myParameterTypes).invoke(theSuConvertMoClass, myParameterTypes);
                // Two classes whose simple names share the same prefix before "MoImpl" map to the
                // same key, and the later class in the list overwrites the earlier revision. Class
                // names without "MoImpl" or without a package all land under "Not found".
                theMoDataRevisions.put(getMoTypeName(theSuConvertMoClassName), theVersionInfoClassRev);
            }catch(ClassNotFoundException e){
                Trace.error(UpgradeConvertInfoHandler.class, "getCurrentSU_MoDataRevisions(String[] aClassNames)", "The class included in ConvertClassAndStepContainer could not be found ." + "\n\ttheSuConvertMoClassName: " + theSuConvertMoClassName);
                throw new SuConverterException("The class included in ConvertClassAndStepContainer could not be found.");
            }catch(Throwable e){
                Trace.error(UpgradeConvertInfoHandler.class, "getCurrentSU_MoDataRevisions(String[] aClassNames)", "Failed to get the MoDataRevision for " + theSuConvertMoClassName + ", throwable caught.", e);
                throw new SuConverterException("Failed to get the MoDataRevision for " + theSuConvertMoClassName + ", throwable caught.");
            }
        }
        if(Trace.valid(UpgradeConvertInfoHandler.class, 21))
            Trace.debug(UpgradeConvertInfoHandler.class, 21, "getCurrentMoDataRevisions()", "Returning - theSU_MoDataRevisions: " + theMoDataRevisions);
        return theMoDataRevisions;
    }



    /**
     * Gets the previous (old) MO Data Revision for the MO Classes that
     * the System Upgrader handles.
     * 
     * Extracts the revisions from the entries in aConverterDbTableData whose
     * keys start with "moType ".
     * 
     * @param aConverterDbTableData
     *            Data from converter Db table, that was previously stored by
     *            pre upgrade step.
     * @return thePreviousMoDataRevisions The previous MO data revision for
     *         each MO type found, keyed by the MO type name.
     */
    public static HashMap getPreviousMoDataRevisions(HashMap aConverterDbTableData){
        Trace.debug(UpgradeConvertInfoHandler.class, 20, "getPreviousMoDataRevisions(HashMap aConverterDbTableData)", "aConverterDbTableData: " + aConverterDbTableData);
        HashMap thePreviousMoDataRevisions = new HashMap();
        String theSU_ConvertTypeName = null;
        String theFullSU_ConvertTypeName = null;
        String theSU_ConverterValue = null;
        Integer theSU_ConverterValueInt = null;
        Set theEntrySet = aConverterDbTableData.entrySet();
        for(Iterator iter = theEntrySet.iterator(); iter.hasNext();){
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            // Keys without the "moType " prefix, such as "convertState" and "upDirPath", give null
            // here and are skipped. A non-String key fails the cast.
            theSU_ConvertTypeName = getMoTypeNameFromDbKey(key);
            if(theSU_ConvertTypeName != null){
                theSU_ConverterValue = (String) entry.getValue();
                if(Trace.valid(UpgradeConvertInfoHandler.class, 22))
                    Trace.debug(UpgradeConvertInfoHandler.class, 22, "getPreviousMoDataRevisions(HashMap aConverterDbTableData)", "Mo Type name and revision found in converter DB table." + "\n\ttheSU_ConvertTypeName: " + theSU_ConvertTypeName + "\n\ttheSU_ConverterValue: " + theSU_ConverterValue);
                // The stored value must be a decimal string; a non-numeric value throws
                // NumberFormatException out of this method, and a non-String value fails the cast.
                thePreviousMoDataRevisions.put(theSU_ConvertTypeName, new Integer(theSU_ConverterValue));
            }
        }
        Trace.debug(UpgradeConvertInfoHandler.class, 21, "getPreviousMoDataRevisions(HashMap aConverterDbTableData)", "Returning - thePreviousMoDataRevisions: " + thePreviousMoDataRevisions);
        return thePreviousMoDataRevisions;
    }



    // Returns the MO type name following the "moType " prefix, or null if the
    // key has no such prefix.
    private static String getMoTypeNameFromDbKey(String aConverterDbTableDataKey){
        Trace.debug(UpgradeConvertInfoHandler.class, 20, "getMoTypeNameFromDbKey(String aConverterDbTableDataKey)", "aConverterDbTableDataKey: " + aConverterDbTableDataKey);
        String theMoTypeName = null;
        // The prefix is case-sensitive and includes the trailing space, e.g. "moType Torf" yields
        // "Torf" while "moTypeTorf" yields null. A null key throws NullPointerException.
        if(aConverterDbTableDataKey.startsWith("moType "))
            theMoTypeName = aConverterDbTableDataKey.substring("moType ".length());
        Trace.debug(UpgradeConvertInfoHandler.class, 20, "getMoTypeNameFromDbKey(String aConverterDbTableDataKey)", "Returning - theMoTypeName: " + theMoTypeName);
        return theMoTypeName;
    }



    /**
     * Gets the type names (e.g. TorfMo) for all the MO types that the System
     * Upgrader handles.
     * 
     * @return a vector with the MO type names of all the MO types that the
     *         System Upgrader converter handles.
     */
    public static Collection getSystemUpgradeMoTypeNames(){
        // Order follows the converter class list, and duplicates are kept when several classes map
        // to the same type name.
        Collection theMoTypeNames = new Vector();
        String[] theSuConvertMoClassNames = UpgradeConvertMoClassAndStepInfoConstants.getSuConvertMoClassNames();
        for(int theIndex = 0; theIndex < theSuConvertMoClassNames.length; theIndex++)
            theMoTypeNames.add(getMoTypeName(theSuConvertMoClassNames[theIndex]));
        return theMoTypeNames;
    }



    /**
     * Provides the class name for a given MO type name, i.e. the first
     * converter MO class name that contains the type name.
     * 
     * @param aMoTypeName
     *            Name of the MO type e.g. TorfMo.
     * @return The class name of the specified MO type e.g.
     *         se.elnolia.jtt.su.convert.torf.TorfMoImpl, or "Not found".
     */
    public static String getClassName(String aMoTypeName){
        String theClassName = "Not found";
        String theMO_ClassName = null;
        String[] theSuConvertMoClassNames = UpgradeConvertMoClassAndStepInfoConstants.getSuConvertMoClassNames();
        for(int theIndex = 0; theIndex < theSuConvertMoClassNames.length; theIndex++){
            theMO_ClassName = theSuConvertMoClassNames[theIndex];
            // This is a substring match, not an equality test, so a short type name can match a
            // longer class name that merely contains it; the first entry in the list wins. A null
            // type name throws NullPointerException.
            if(theMO_ClassName.indexOf(aMoTypeName) != -1){
                theClassName = theMO_ClassName;
                break;
            }
        }
        if(Trace.valid(UpgradeConvertInfoHandler.class, 21))
            Trace.debug(UpgradeConvertInfoHandler.class, 21, "getClassName(String aMoTypeName)", "Returning - theClassName: " + theClassName);
        return theClassName;
    }



    // Reads the converter state from the table information; defaults to
    // UPGRADE when it is missing or unknown.
    public static ConverterState getConverterState(HashMap aDbTableInformation){
        // UPGRADE is the default both when the key is absent and when the number matches no other
        // known state.
        ConverterState theConverterState = ConverterState.UPGRADE;
        String theConverterStateString = (String) aDbTableInformation.get("convertState");
        if(Trace.valid(UpgradeConvertInfoHandler.class, 23))
            Trace.debug(UpgradeConvertInfoHandler.class, 23, "getConverterState(HashMap aDbTableInformation)", "theConverterStateString: " + theConverterStateString);
        if(theConverterStateString == null){
            if(Trace.valid(UpgradeConvertInfoHandler.class, 22))
                Trace.debug(UpgradeConvertInfoHandler.class, 22, "getRecordConvertToFile(HashMap aDbTableInformation)", "Attribute " + "convertState" + " not found in DbTableInformation, value 'upgrade' will be used.");
        }else{
            // A non-numeric state string throws NumberFormatException rather than falling back to
            // UPGRADE; any numeric value other than PREUPGRADE or RESTORE stays UPGRADE.
            Integer theConvertRecordInteger = new Integer(theConverterStateString);
            if(theConvertRecordInteger.intValue() == ConverterState.PREUPGRADE.getValue())
                theConverterState = ConverterState.PREUPGRADE;
            else if(theConvertRecordInteger.intValue() == ConverterState.RESTORE.getValue())
                theConverterState = ConverterState.RESTORE;
        }
        if(Trace.valid(UpgradeConvertInfoHandler.class, 21))
            Trace.debug(UpgradeConvertInfoHandler.class, 21, "getConverterState(HashMap aDbTableInformation)", "Returning - theConverterState: " + theConverterState);
        return theConverterState;
    }



    /**
     * Returns the stored UP directory path, or null when the "upDirPath" entry is missing.
     */
    public static String getUpDirPath(HashMap aDbTableInformation){
        // May return null; callers must handle that case, since nothing is thrown here.
        String theUpDirPath = (String) aDbTableInformation.get("upDirPath");
        if(theUpDirPath == null && Trace.valid(UpgradeConvertInfoHandler.class, 22))
            Trace.debug(UpgradeConvertInfoHandler.class, 22, "getUpDirPath(HashMap aDbTableInformation)", "Attribute " + "upDirPath" + " not found in DbTableInformation, it will not be possible to " + "handle Unconvert files.");
        return theUpDirPath;
    }



    // Copies the table information, prefixing keys that are MO type names
    // with "moType ".
    public static HashMap convertDbTableInformationToNewFormat(HashMap anOldDbTableInformation) throws SuConverterException{
        if(Trace.valid(UpgradeConvertInfoHandler.class, 20))
            Trace.debug(UpgradeConvertInfoHandler.class, 20, "convertDbTableInformationToNewFormat(HashMap aDbTableInformation)", "anOldDbTableInformation: " + anOldDbTableInformation);
        HashMap theNewDbTableInformation = new HashMap();
        String theKey = null;
        String theValue = null;
        // This list is computed from class names only, so no classes are loaded or invoked here.
        Collection theSystemUpgradeMoTypeNames = getSystemUpgradeMoTypeNames();
        Set theEntrySet = anOldDbTableInformation.entrySet();
        for(Iterator iter = theEntrySet.iterator(); iter.hasNext();){
            Map.Entry entry = (Map.Entry) iter.next();
            theKey = (String) entry.getKey();
            // Only keys equal to a known MO type name get the prefix; every other entry, including
            // already-prefixed ones, is copied unchanged, so running this on new-format data
            // leaves it as it is.
            if(theSystemUpgradeMoTypeNames.contains(theKey)){
                theKey = "moType " + theKey;
                theNewDbTableInformation.put(theKey, entry.getValue());
            }else
                theNewDbTableInformation.put(theKey, entry.getValue());
        }
        if(Trace.valid(UpgradeConvertInfoHandler.class, 21))
            Trace.debug(UpgradeConvertInfoHandler.class, 21, "convertDbTableInformationToNewFormat(HashMap anOldDbTableInformation)", "Returning - theNewDbTableInformation: " + theNewDbTableInformation);
        return theNewDbTableInformation;
    }



    /**
     * Creates the DbTableInformation.
     * 
     * Contains the converter state, the UP directory path and the current MO
     * data revision for each MO type, keyed by "moType " + the type name.
     * 
     */
    public static HashMap createDbTableInformation(ConverterState aConvertState, String anUP_DirPath) throws SuConverterException{
        if(Trace.valid(UpgradeConvertInfoHandler.class, 20))
            Trace.debug(UpgradeConvertInfoHandler.class, 20, "createDbTableInformation(ConvertState aConvertState, String anUP_DirPath)", "aConvertState: " + aConvertState + "\n\tanUP_DirPath: " + anUP_DirPath);
        HashMap theDbTableInformation = new HashMap();
        // The state is stored as its decimal integer string so that getConverterState can parse it
        // back with new Integer.
        theDbTableInformation.put("convertState", Integer.toString(aConvertState.getValue()));
        theDbTableInformation.put("upDirPath", anUP_DirPath);
        String theMoTypeName = null;
        Integer theMoDataRevision = null;
        // Any failure to read a revision propagates as SuConverterException, so no table is built
        // with missing MO types.
        HashMap theMoDataRevisions = getCurrentMoDataRevisions();
        String theKey = null;
        Set theEntrySet = theMoDataRevisions.entrySet();
        for(Iterator iter = theEntrySet.iterator(); iter.hasNext();){
            Map.Entry entry = (Map.Entry) iter.next();
            theMoTypeName = (String) entry.getKey();
            theMoDataRevision = (Integer) entry.getValue();
            theKey = "moType " + theMoTypeName;
            // Revisions are stored as strings, matching what getPreviousMoDataRevisions parses,
            // e.g. revision 3 for type Torf becomes "moType Torf" -> "3".
            theDbTableInformation.put(theKey, theMoDataRevision.toString());
        }
        if(Trace.valid(UpgradeConvertInfoHandler.class, 21))
            Trace.debug(UpgradeConvertInfoHandler.class, 21, "createDbTableInformation(ConvertState aConvertState, String anUP_DirPath)", "Returning - theDbTableInformation: " + theDbTableInformation);
        return theDbTableInformation;
    }



    /**
     * Gets the PreviousMoDataRevision for aMoTypeName. thePreviousMoDataRevision
     * will be 0 if the MoDataRevision cannot be found.
     */
    public static Integer getMoDataVersion(HashMap aMoDataRevisions, String aMoTypeName){
        // The map values must be Integer, as produced by getPreviousMoDataRevisions or
        // getCurrentMoDataRevisions; another type fails the cast.
        Integer thePreviousMoDataRevision = (Integer) aMoDataRevisions.get(aMoTypeName);
        // A missing type is reported as revision 0, so callers treat an MO type with no stored
        // revision as the oldest possible.
        if(thePreviousMoDataRevision == null)
            thePreviousMoDataRevision = new Integer(0);
        if(Trace.valid(UpgradeConvertInfoHandler.class, 21))
            Trace.debug(UpgradeConvertInfoHandler.class, 21, "getMoDataVersion(HashMap aMoDataRevisions, String aMoTypeName)", "aMoTypeName: " + aMoTypeName + "\n\tReturning - theOldMoDataRevision: " + thePreviousMoDataRevision);
        return thePreviousMoDataRevision;
    }



    // Derives the MO type name from a class name by dropping the package and
    // everything from "MoImpl" on.
    private static String getMoTypeName(String aClassName){

        String theTypeName = "Not found";
        // A class name without a package yields "Not found" even if it contains "MoImpl".
        int theIndex = aClassName.lastIndexOf(".");
        if(theIndex == -1)
            return theTypeName;
        String theClassName = aClassName.substring(theIndex + 1);
        // Only the first "MoImpl" counts, e.g. "se.x.TorfMoImpl" gives "Torf" and
        // "se.x.TorfMoImplExt" also gives "Torf".
        theIndex = theClassName.indexOf("MoImpl");
        if(theIndex != -1)
            theTypeName = theClassName.substring(0, theIndex);
        if(Trace.valid(UpgradeConvertInfoHandler.class, 21))
            Trace.debug(UpgradeConvertInfoHandler.class, 21, "getMoTypeName(String aClassName) ", "aClassName: " + aClassName + "\n\tReturning - theTypeName: " + theTypeName);
        return theTypeName;
    }



}
