package se.elnolia.cello.upgradepackage.delete;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.install.UpgradePackageInstaller;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.verify.ChecksumHandler;

/**
 * Deletes an upgrade package from the node: the load modules of the package that no other
 * UpgradePackage MO's package lists, and the package's upgrade control file (UCF) and its
 * load-module checksum list when no other MO has that UCF, are removed through the SW install
 * proxy's remove signals.
 */
public class UpgradePackageDeleter
{
  private UpgradePackageDeleter()
  {
  }

  /**
   * Removes from the node the files of the package to delete that no other package needs.
   *
   * @exception MoAccessException when the UCF of another package can't be read, so that the
   *            load modules it uses are not known; nothing is removed.
   */
  public static void deleteRequest(DeleteRequestEvent aDeleteRequestEvent) throws MoAccessException
  {
    if (Trace.valid(UpgradePackageDeleter.class, 20))
    {
      Trace.debug(UpgradePackageDeleter.class, 20, "deleteRequest(DeleteRequestEvent aDeleteRequestEvent)",
                  "aDeleteRequestEvent: " + aDeleteRequestEvent);
    }
    // All files are worked out before any removal, so a MoAccessException leaves the node
    // unchanged.
    Vector theFiles = getFilesToBeDeleted(aDeleteRequestEvent);
    Trace.info(UpgradePackageDeleter.class, "deleteRequest(DeleteRequestEvent aDeleteRequestEvent)",
        "Deleting " + aDeleteRequestEvent.getUP_MoLdn() + ", removed: " + theFiles);
    ((OsaSwInstallProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaSwInstallProxyAccess.class)).removeFiles(theFiles);
  }

  /**
   * The node paths of the package's files that no other package needs (see
   * getDataOfLoadModulesToBeDeleted).
   *
   * @exception MoAccessException when the UCF of another package can't be read.
   */
  public static Vector getFilesToBeDeleted(DeleteRequestEvent aDeleteRequestEvent) throws MoAccessException
  {
    if (Trace.valid(UpgradePackageDeleter.class, 20))
    {
      Trace.debug(UpgradePackageDeleter.class, 20, "getFilesToBeDeleted(DeleteRequestEvent aDeleteRequestEvent)",
                  "aDeleteRequestEvent: " + aDeleteRequestEvent);
    }
    DataOfLoadModulesToBeDeleted theData = getDataOfLoadModulesToBeDeleted(aDeleteRequestEvent);
    // Load module paths first, then the UCF and its checksum list. Those two are absent when
    // another MO has the same UCF.
    Vector theFiles = new Vector(theData.getLoadModulesToBeDeletedData().values());
    theFiles.addAll(theData.getSM_FilesOnlyToBeDeleted());
    return theFiles;
  }

  /**
   * Picks the load modules of the package (their node paths by "number_revision") that no other
   * UpgradePackage MO's package lists, and the package's UCF and its load-module checksum list
   * as files only when no other MO has that UCF. The node has no load module MOs. A package
   * whose own UCF can't be read has no load modules to pick.
   */
  private static DataOfLoadModulesToBeDeleted getDataOfLoadModulesToBeDeleted(DeleteRequestEvent aDeleteRequestEvent)
      throws MoAccessException
  {
    UpgradePackageMoImpl theUpgradePackageMo = (UpgradePackageMoImpl) aDeleteRequestEvent.getUpgradePackageMO();
    // Starts empty, so a package whose own UCF can't be read still gets its UCF files checked.
    Collection theLoadModules = new Vector();
    try
    {
      theLoadModules = theUpgradePackageMo.getLoadModules(null);
    }
    catch (MoAccessException anException)
    {
      Trace.warning(UpgradePackageDeleter.class, "getDataOfLoadModulesToBeDeleted(DeleteRequestEvent aDeleteRequestEvent)",
          anException.getMessage() + " No load modules are removed.");
    }
    Vector theSM_Files = new Vector();
    theSM_Files.add(aDeleteRequestEvent.getUpgradePackageUCF_Path());
    theSM_Files.add(aDeleteRequestEvent.getUpgradePackageUCF_Path() + ChecksumHandler.LIST_SUFFIX);
    // Each other MO can only shrink the two candidate sets.
    for (MoIterator theMos = MoRepository.instance().lookupType("UpgradePackage"); theMos.hasMoreElements();)
    {
      UpgradePackageMoImpl theOther = (UpgradePackageMoImpl) theMos.nextMo();
      // Identity comparison: only this very MO instance is skipped.
      if (theOther != theUpgradePackageMo)
      {
        if (theSM_Files.contains(theOther.getUpgradeControlFilePath(null)))
        {
          // Once another MO shares the UCF, both the UCF and its checksum list are kept. After the
          // clear, later contains checks are always false.
          theSM_Files.clear();
        }
        // When no candidates are left, other MOs' UCFs are not read, so an unreadable one can
        // throw only while candidates remain.
        if (!theLoadModules.isEmpty())
        {
          // Matching uses the elements' equals. A MoAccessException from another MO's UCF is not
          // caught and ends the whole delete.
          theLoadModules.removeAll(theOther.getLoadModules(null));
        }
      }
    }
    Hashtable theLoadModulesToBeDeleted = new Hashtable();
    for (Iterator theIt = theLoadModules.iterator(); theIt.hasNext();)
    {
      // The element's toString is its file name under LOAD_MODULE_DIRECTORY, e.g. key k maps to
      // "/c/loadmodules/" + k.
      String theLoadModule = theIt.next().toString();
      theLoadModulesToBeDeleted.put(theLoadModule, UpgradePackageInstaller.LOAD_MODULE_DIRECTORY + theLoadModule);
    }
    return new DataOfLoadModulesToBeDeleted(theLoadModulesToBeDeleted, new Vector(), theSM_Files);
  }
}
