package se.elnolia.cello.upgradepackage.create;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.sudom.parser.dom.MainElementName;
import se.elnolia.cello.sudom.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.sudom.proxy.UCF_ParserFacade;
import se.elnolia.cello.sudom.util.datacontainer.BasedOnContainer;
import se.elnolia.cello.sudom.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Finds the upgrade packages stored on the node: the upgrade control files (UCF, *.xml) in the
 * node's upgrade folder and below it, where UpgradePackageCreator fetches them to, with the
 * product data and based-on packages that each holds.
 */
public class UpgradePackageShadowDataReader
{
  private UpgradePackageShadowDataReader()
  {
  }

  /**
   * Creates, in a transaction of its own, a shadow UpgradePackage MO for each package stored on
   * the node that has no MO.
   */
  public static void createShadowUpgradePackages()
  {
    if (Trace.valid(UpgradePackageShadowDataReader.class, 20))
    {
      Trace.debug(UpgradePackageShadowDataReader.class, 20, "createShadowUpgradePackages()");
    }
    Coordinator theContext = new Coordinator();
    // Every shadow MO is made in the one coordinator and committed together below.
    UpgradePackageShadowCreator.createNeededShadowUpgradePackages(theContext, readUpgradePackagesOnNode());
    try
    {
      theContext.commit();
    }
    catch (Exception anException)
    {
      // A failed commit is only traced; the caller gets no exception.
      Trace.error(UpgradePackageShadowDataReader.class, "createShadowUpgradePackages()", "The shadow UpgradePackage MOs were not committed.", anException);
    }
  }

  /**
   * The shadow data (UpgradePackageShadowData) of each package stored on the node, in the order
   * of their UCF paths; the UCF file of each is its node path. A UCF that can't be read is
   * traced and left out.
   */
  private static Collection readUpgradePackagesOnNode()
  {
    Vector theShadowDatas = new Vector();
    addUpgradePackages(SuLib.getNodeFile(UpgradePackageCreator.UP_DIRECTORY), UpgradePackageCreator.UP_DIRECTORY, theShadowDatas);
    return theShadowDatas;
  }

  private static void addUpgradePackages(File aFolder, String aNodePath, Vector theShadowDatas)
  {
    File[] theFiles = aFolder.listFiles();
    // listFiles returns null for a missing folder, a plain file or an I/O error. Nothing is added
    // then.
    if (theFiles == null)
    {
      return;
    }
    // Sorting per folder gives a depth-first walk in name order, so the result order does not
    // depend on the file system.
    Arrays.sort(theFiles);
    for (int i = 0; i < theFiles.length; i++)
    {
      // The path is built from UP_DIRECTORY rather than the local file. That makes it the same
      // node path that create gives a fetched UCF, e.g. "/c/upgrade/pkg/up.xml".
      String theNodePath = aNodePath + theFiles[i].getName();
      if (theFiles[i].isDirectory())
      {
        addUpgradePackages(theFiles[i], theNodePath + "/", theShadowDatas);
      }
      else if (theNodePath.endsWith(".xml"))
      {
        try
        {
          // Only the ProductData and BasedOn elements are parsed.
          DocumentObjectProxyInterface theUcf = UCF_ParserFacade.parseMainElementsOptimizedInterface(null, null, theFiles[i].getPath(),
              new String[] { MainElementName.ProductData.getValue(), MainElementName.BasedOn.getValue() }, false);
          ProductDataContainer theProductData = theUcf.getProductDataContainer();
          BasedOnContainer[] theBasedOns = theUcf.getBasedOnContainers();
          // A UCF with no ProductData is left out without a trace.
          if (theProductData != null)
          {
            theShadowDatas.add(new UpgradePackageShadowData(theProductData, theBasedOns, new File(theNodePath),
                UpgradePackageMoImpl.typeOfUpgradePackage(theBasedOns), RequestedTypeOfUP.Undefined, false));
          }
        }
        catch (Exception anException)
        {
          // One unreadable UCF is traced and skipped; the walk goes on with the rest.
          Trace.warning(UpgradePackageShadowDataReader.class, "addUpgradePackages(File aFolder, String aNodePath, Vector theShadowDatas)",
              "The upgrade control file " + theNodePath + " could not be read: " + anException);
        }
      }
    }
  }
}
