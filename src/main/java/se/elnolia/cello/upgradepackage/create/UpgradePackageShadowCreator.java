/*
 * Creates upgrade package MOs, called shadow packages here, for package data that has no visible
 * MO. createNeededShadowUpgradePackages walks every UpgradePackage MO in the repository and,
 * through removeVisibleUP_FromList, drops the collection entry whose number_revision matches that
 * MO, updating a Delta MO's basedOn list on the way. It then drops one obsolete LmUP entry and
 * hands the rest to createShadowUpgradePackages, which creates one MO per entry under the
 * SwManagement factory's MO. The caller's collection is changed in place. The singleton accessor
 * exists, but all the work is done by static methods that never touch the instance.
 */
package se.elnolia.cello.upgradepackage.create;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.sudom.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class UpgradePackageShadowCreator
{

  /**
   * Created lazily by instance() and kept for the life of the class; none of the static methods
   * below read it.
   */
  private static UpgradePackageShadowCreator myInstance = null;
  
  
  // AttributeData value
  public static final String USER_LABEL = "userLabel";
  /**
   * Along with USER_LABEL, these strings are not keys to look up. createShadowUpgradePackages
   * passes them verbatim as attribute values, so every shadow MO gets the literal text as its
   * label, FTP address and file path, and ANONYMOUS as both user identifier and password.
   */
  public static final String FTP_SERVER_IP_ADDRESS = "FTP_ServerIP_Address";
  public static final String UP_FILE_PATH_ON_FTP_SERVER = "upgradePackageXML_FilePathOnFTP_Server";
  public static final String ANONYMOUS = "anonymous";
  
  
  
  /**
   * Being synchronized, concurrent first calls cannot each see null and build separate instances,
   * so every caller gets the same object.
   */
  public static synchronized UpgradePackageShadowCreator instance()
  {
    if (myInstance == null)
    {
      
      myInstance = new UpgradePackageShadowCreator();
    }
    
    return(myInstance);
  }
  
  
	
  
  /**
   * The collection must hold UpgradePackageShadowData and support remove, since entries are
   * deleted from it rather than from a copy. Any exception, including one from a null collection
   * or a failed cast, is logged below and not rethrown, so the caller gets no signal that some or
   * all shadows were not created.
   */
  public static void createNeededShadowUpgradePackages(Coordinator aContext, Collection anUpgradePackagesShadowDatas)
  {
    if (Trace.valid(UpgradePackageShadowCreator.class, 20))
    {
      Trace.debug(UpgradePackageShadowCreator.class, 20, "createNeededShadowUpgradePackages(Coordinator aContext, Collection anUpgradePackagesShadowData)", "\n\tanUpgradePackagesShadowDatas: "+anUpgradePackagesShadowDatas);
    }
  		
  	String anUpgradePackageProductNumber = null;
  	String anUpgradePackageProductRevision = null;
  	UpgradePackageMoImpl aUpgradePackageMo = null;
  	
  	try
  	{
      
  	  // Get the visible (non-shadow) UP MO's
  	  MoIterator upmoList = MoRepository.instance().lookupType("UpgradePackage");
  	  // A null iterator is treated as there being no visible MOs, so every entry except one
  	  // obsolete LmUP goes on to creation.
  	  if (upmoList != null) 
      {
        while (upmoList.hasMoreElements()) 
        {
          // The cast expects each UpgradePackage MO to be an UpgradePackageMoImpl. A
          // ClassCastException jumps to the catch below, and then no shadows are created at all.
          aUpgradePackageMo = (UpgradePackageMoImpl)upmoList.nextMo();
          if ( aUpgradePackageMo != null )
          {
            
            
            // Number and revision are read with the caller's context and joined as number_revision
            // inside removeVisibleUP_FromList to find the matching entry.
            anUpgradePackageProductNumber =  aUpgradePackageMo.getDocumentNumber(aContext);
            anUpgradePackageProductRevision = aUpgradePackageMo.getDocumentRevision(aContext);
            removeVisibleUP_FromList(anUpgradePackageProductNumber, anUpgradePackageProductRevision, anUpgradePackagesShadowDatas, aUpgradePackageMo, aContext);
          }  
        }
      }
      
      
      // Remove the obsolete LmUP shadow data from the list
      removeObsoleteLmUP_FromList(anUpgradePackagesShadowDatas);
      
      
      
      // Create shadow UP MO's for the remaining shadow data
      createShadowUpgradePackages( aContext , anUpgradePackagesShadowDatas );
    }
    catch(Exception anException)
    {
      // Reached from any step above. Creation stops at the failing entry, and MOs already created
      // for earlier entries are not undone here.
      Trace.error(	UpgradePackageShadowCreator.class, "createNeededShadowUpgradePackages(Coordinator aContext, Collection anUpgradePackagesShadowDatas)",
                "Exception caught when trying to create any Upgrade Packages that are not visible but do exist on disk i.e. shadow UP's." + 
                  "\n\tanUpgradePackagesShadowDatas: " + anUpgradePackagesShadowDatas,
                 anException);
    }
  }
	
  
  /**
   * Creates one MO per entry with no filtering, so calling it directly on an unfiltered list also
   * creates MOs for packages that are already visible. Every entry must have product data: a null
   * one, or a null name, throws NullPointerException at its first use below.
   */
  public static void createShadowUpgradePackages( final Coordinator aContext, final Collection anUpgradePackagesShadowData ) throws MoAccessException
	{
    if (Trace.valid(UpgradePackageShadowCreator.class, 20))
    {
      Trace.debug(UpgradePackageShadowCreator.class, 20, "createShadowUpgradePackages ( Coordinator aContext, Collection anUpgradePackagesShadowData )","\n\tanUpgradePackagesShadowData: "+anUpgradePackagesShadowData);
    }
	  		
	  		
  // UserLabel, FTP_ServerIP_Address, UP_FilePathOnFTP_Server, UserIdentifier, UserPassword, sendEvents, maxTimeBetweenUpgradeEvents, isOneClickUpgrade
	int suffix = 0;
	UpgradePackageShadowData anUpgradePackageShadowData = null;
  ProductDataContainer anUpgradePackageProductInfo = null;
  UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData = null;
  BaseUP_Data aBaseUP_Data= null;
  SingletonMoFactory theSwManagementFactory = null;
  
  // Iteration order decides the suffix each entry gets, so for an unordered collection the
  // Virtual_ names can differ between runs.
  Iterator  listOfUpPkgAttributeData  = anUpgradePackagesShadowData.iterator();
	while( listOfUpPkgAttributeData.hasNext() )
	{
	  anUpgradePackageShadowData = (UpgradePackageShadowData)listOfUpPkgAttributeData.next();
    anUpgradePackageProductInfo = anUpgradePackageShadowData.getProductData();
    
    
    // Set configuration file attributes data
    anUpgradePackageCreateAttributeData =	new UpgradePackageCreateAttributeData( USER_LABEL , // userLabel 
                                                                                 FTP_SERVER_IP_ADDRESS, // ftpServerIP_Address
                                                                                 UP_FILE_PATH_ON_FTP_SERVER, // ucfPathOnFtpServer
                                                                                 ANONYMOUS, // userIdentifier
                                                                                 ANONYMOUS, // userPassword
                                                                                 0, // sendEvents
                                                                                 1, // maxTimeBetweenUpgradeEvents 
                                                                                 false ); // isOneClickUpgrade

    // Like the attribute data, the base package data is four fixed literal strings, rebuilt
    // identically for every entry.
    aBaseUP_Data =	new BaseUP_Data( "BaseProductNumber" , // baseProductNumber 
                                      "BaseProductRevision", // baseProductRevision
                                      "BaseProductName", // baseProductName
                                      "BaseUpgradeControlFilePath" ); // baseUpgradeControlFilePath
    if (Trace.valid(UpgradePackageShadowCreator.class, 20))
    {
      Trace.debug(UpgradePackageShadowCreator.class, 20, "createShadowUpgradePackages ( Coordinator aContext, Collection anUpgradePackagesShadowData )","\n\t create Shadow for::::::::: '"+ anUpgradePackageProductInfo.toString());
    }   
                                      
    // Looked up again on each pass, although the result does not depend on the entry. Its getMo()
    // result is the first argument of create in both branches.
    theSwManagementFactory = (SingletonMoFactory)MoFactoryMgr.instance().lookup("SwManagement");
    // An entry whose product name is exactly InitialUP keeps that name, so two such entries would
    // both request the name InitialUP.
    if ( anUpgradePackageProductInfo.getName().equals("InitialUP"))
    {
      UpgradePackageMoImpl.create(  theSwManagementFactory.getMo(),
                                      "InitialUP", // name 
                                      anUpgradePackageShadowData, // anUpGradPackageShadowData
                                      anUpgradePackageCreateAttributeData, // attributesData
                                      aBaseUP_Data, // BasedUpgradePackageAttributesData
                                      aContext ); // context
    }
    else
    {
      // Other entries are named from the running suffix plus number and revision: a third entry
      // with number ABC and revision R1 becomes Virtual_2_of_ABC_R1.
      UpgradePackageMoImpl.create(  theSwManagementFactory.getMo(), 
                                      "Virtual_" + suffix + "_of_" + anUpgradePackageProductInfo.getNumber() + "_" + anUpgradePackageProductInfo.getRevision(), // name
                                      anUpgradePackageShadowData, // anUpGradPackageShadowData
                                      anUpgradePackageCreateAttributeData, // attributesData
                                      aBaseUP_Data, // BasedUpgradePackageAttributesData
                                      aContext ); // context
    }
    // Incremented after InitialUP entries too, so the suffix counts list positions, not virtual
    // packages: a list of InitialUP followed by ABC R1 yields Virtual_1_of_ABC_R1.
    suffix++;
            
	}
  return;
}
	
  
  /**
   * Removes at most one entry, the first whose number_revision equals the visible MO's; further
   * entries for the same product stay in the list and later get shadow MOs. When no entry matches,
   * the MO is only reported, with a warning chosen by whether its control file exists on disk.
   */
  private static void removeVisibleUP_FromList(String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, Collection anUpgradePackagesOnDiskDataList, UpgradePackageMoImpl aVisibleUpgradePackageMO , Coordinator aContext )
	{
	  if (Trace.valid(UpgradePackageShadowCreator.class, 20))
    {
      Trace.debug(UpgradePackageShadowCreator.class, 20, "removeVisibleUP_FromList ( String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, Collection anUpgradePackagesOnDiskDataList, UpgradePackageMoImpl aVisibleUpgradePackageMO )", 
                                          "anUpgradePackageProductNumber: "+anUpgradePackageProductNumber+
                                          "\tanUpgradePackageProductRevision: "+anUpgradePackageProductRevision+
                                          "\tanUpgradePackagesOnDiskDataList: "+anUpgradePackagesOnDiskDataList+
                                          "\taVisibleUpgradePackageMO: "+aVisibleUpgradePackageMO
          );
    }  
		boolean foundDuplicateMaintenanceUPid = false;
		
		Iterator upPkgDataIterator = anUpgradePackagesOnDiskDataList.iterator();
	    while( upPkgDataIterator.hasNext())
	    {
	      UpgradePackageShadowData anUpgradePackageShadowData = (UpgradePackageShadowData)upPkgDataIterator.next();
		  
			// Key for the visible MO, rebuilt on each pass but constant within the call: product
			// CXP1 with revision R2 gives CXP1_R2. Null parts become the text null, so a null
			// number and revision match an entry whose own parts are both null.
			String upProdNumber = anUpgradePackageProductNumber + "_" + anUpgradePackageProductRevision;
			ProductDataContainer prodinfo = anUpgradePackageShadowData.getProductData();
			String diskProdNumber = prodinfo.getNumber() + "_" + prodinfo.getRevision();
			
			if ( upProdNumber.equals(diskProdNumber)) 
			{	
				// First get Type of Upgrade Package (this is needed to get Based Upgrade Packages)
				String typeOfUPMoData = "";
				
				try
				{
				  // The type is read with a null context rather than aContext. If this throws,
				  // typeOfUPMoData stays empty, so the Delta update is skipped but the entry is
				  // still removed.
				  String typeOfUpgradePackage = aVisibleUpgradePackageMO.getTypeOfUpgradePackage(null);
				  if (Trace.valid(UpgradePackageShadowCreator.class, 20))
		      {
		        Trace.debug(UpgradePackageShadowCreator.class, 20, "removeVisibleUP_FromList ( String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, Collection anUpgradePackagesOnDiskDataList, UpgradePackageMoImpl aVisibleUpgradePackageMO )", "typeOfUPMoData "+typeOfUpgradePackage);
		      } 
				  // A null type passes through here and makes the equals call below throw; that is
				  // caught as a Throwable, and removal still goes ahead.
				  typeOfUPMoData = typeOfUpgradePackage;
				}catch(MoAccessException e1)
		    {
		       Trace.warning(	UpgradePackageShadowCreator.class, "removeVisibleUP_FromList ( String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, Collection anUpgradePackagesOnDiskDataList, UpgradePackageMoImpl aVisibleUpgradePackageMO )", "MoAccessException caught while trying to get typeOFUP. ");
		    
		    }  
				
			  	try
		      {
		        // Only Delta packages get the entry's basedOn list copied onto the visible MO,
		        // using the caller's context. Catching Throwable keeps any failure here from
		        // skipping the removal that follows.
		        if ( typeOfUPMoData.equals("Delta") )
		        {
		          // update the based on upgrade package attribute
		          aVisibleUpgradePackageMO.setBasedOnUpgradePackages(anUpgradePackageShadowData.getBasedOns(), aContext );
		        }    
		      }
		      catch(Throwable theException)
		      {
		        Trace.warning(	UpgradePackageShadowCreator.class, "removeVisibleUP_FromList ( String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, Collection anUpgradePackagesOnDiskDataList, UpgradePackageMoImpl aVisibleUpgradePackageMO )",
                            "Throwable caught while trying to update attribute basedOnUpgradePackages in UP MO: "+aVisibleUpgradePackageMO+"\n\tThrowable data: "+theException);
		      }
			  	
		        // The on-disk data is already visible as an MO, so no shadow is needed for it
			
			  	anUpgradePackagesOnDiskDataList.remove(anUpgradePackageShadowData); 
		        foundDuplicateMaintenanceUPid = true;
	            // Removal went through the collection, not the iterator, so the loop must stop at
	            // once; calling next() again could throw ConcurrentModificationException.
	            break;
			}
	    }
		
		
		
		
		if (foundDuplicateMaintenanceUPid == false )
		{
		  try 
		  {
		    // Read with a null context as well. A null path makes the File constructor throw
		    // NullPointerException, which the catch below reports with its generic warning.
		    String anUCF_XML_path = aVisibleUpgradePackageMO.getUpgradeControlFilePath(null);
		    File aFile = new File(anUCF_XML_path);

		    boolean exists = aFile.exists();
		    // Either branch only logs; the MO is left as it is, and no entry is added or removed.
		    if (exists == true)
		    {
		        Trace.warning(	UpgradePackageShadowCreator.class, "removeVisibleUP_FromList ( String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, Collection anUpgradePackagesOnDiskDataList, UpgradePackageMoImpl aVisibleUpgradePackageMO )", 
              "The Upgrade Package '"+ anUpgradePackageProductNumber + "_" + anUpgradePackageProductRevision + "'" +
              " with the distinguished name '"+ aVisibleUpgradePackageMO.getLocalDistinguishedName()+" points to the same physical upgrade control (XML) file as another upgrade package MO. ");
		    }
		    else  // MO exists but does not have UCF_XML file on disk
		    {
	        Trace.warning(	UpgradePackageShadowCreator.class, "removeVisibleUP_FromList ( String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, Collection anUpgradePackagesOnDiskDataList, UpgradePackageMoImpl aVisibleUpgradePackageMO )", 
	            "The Upgrade Package '"+ anUpgradePackageProductNumber + "_" + anUpgradePackageProductRevision + "'" +
	            " with the distinguished name '"+ aVisibleUpgradePackageMO.getLocalDistinguishedName()+"' do not have upgrade package control file on disk. ") ;
		    }  
		  }
		  catch(Exception anE) 
		  {
	        Trace.warning(	UpgradePackageShadowCreator.class, "removeVisibleUP_FromList ( String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, Collection anUpgradePackagesOnDiskDataList, UpgradePackageMoImpl aVisibleUpgradePackageMO )", 
	            "Either the upgrade package MO '"+ anUpgradePackageProductNumber + "_" + anUpgradePackageProductRevision + "'" +
	            " with the distinguished name '"+aVisibleUpgradePackageMO.getLocalDistinguishedName()+"do not exist on disk or that several Upgrade Package MO's points to same physical upgrade control (XML) file.") ;
		  }
		}
	}	
	
  /**
   * Search and removal are separate steps, so the collection is not changed while its iterator is
   * live. Only the first entry flagged as obsolete LmUP is removed, and any others stay and get
   * shadow MOs. An empty collection, or one with no flagged entry, is left unchanged.
   */
  private static void removeObsoleteLmUP_FromList ( Collection anUpgradePackagesShadowDatas )
  {
    if (Trace.valid(UpgradePackageShadowCreator.class, 20))
    {
      Trace.debug(UpgradePackageShadowCreator.class, 20, "removeObsoleteLmUP_FromList( Collection anUpgradePackagesShadowDatas)","\n\tanUpgradePackagesShadowDatas: "+anUpgradePackagesShadowDatas);
    }
    
    UpgradePackageShadowData theObsoleteUpgradePackageShadowData = null;
    UpgradePackageShadowData upPkgAttributeData = null;
    
    Iterator listOfUpPkgAttributeData  = anUpgradePackagesShadowDatas.iterator();
    while( listOfUpPkgAttributeData.hasNext() )
    {
      upPkgAttributeData = (UpgradePackageShadowData)listOfUpPkgAttributeData.next();
      if (upPkgAttributeData.isObsoleteLmUP())
      {
        theObsoleteUpgradePackageShadowData = upPkgAttributeData;
        break;
      }
    }
    if (theObsoleteUpgradePackageShadowData !=null)
    {
      if (Trace.valid(UpgradePackageShadowCreator.class, 22))
      {
        Trace.debug(UpgradePackageShadowCreator.class, 22, "removeObsoleteLmUP_FromList( Collection anUpgradePackagesShadowDatas)","Found ObsoleteLmUP shadow data. Removing it from the list."+
                                                                                      "theObsoleteUpgradePackageShadowData: "+theObsoleteUpgradePackageShadowData );
      }  
      //removes the hit from the anUpgradePackagesShadowDatas
      anUpgradePackagesShadowDatas.remove(theObsoleteUpgradePackageShadowData);
    } // if
    
  }

}
