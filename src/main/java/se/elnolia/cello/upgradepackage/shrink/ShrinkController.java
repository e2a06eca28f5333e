package se.elnolia.cello.upgradepackage.shrink;

import java.util.Vector;

import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Shrinks an upgrade package for the client that busy-marked the SU logic; it calls
 * UpgradeCoordinator.shrinkResponse when done. Shrinking removes from the node the package's
 * files that the node no longer needs: every file below the package's folder (the folder of its
 * upgrade control file, UCF) but the UCF itself, which keeps the package's data. The package is
 * then no longer installed.
 */
public class ShrinkController {

    /**
     * Executes a shrink request.
     *
     * @param aShrinkRequestEvent ShrinkRequestEvent the request.
     */
    public void shrink(ShrinkRequestEvent aShrinkRequestEvent) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "shrink(ShrinkRequestEvent aShrinkRequestEvent)",
                        "aShrinkRequestEvent: " + aShrinkRequestEvent);
        UpgradePackageMoImpl thePackage = (UpgradePackageMoImpl) aShrinkRequestEvent.getSource();
        try {
            String theUcfPath = thePackage.getUpgradeControlFilePath(null);
            String theFolder = theUcfPath.substring(0, theUcfPath.lastIndexOf('/'));
            Vector theFiles = new Vector();
            addFiles(theFolder, theFiles);
            theFiles.remove(theUcfPath);
            ((OsaSwInstallProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaSwInstallProxyAccess.class))
                    .removeFiles(theFiles);
            thePackage.setState(UpgradePackageMoImpl.NOT_INSTALLED);
            Trace.info(getClass(), "shrink(ShrinkRequestEvent aShrinkRequestEvent)",
                       "Shrunk " + thePackage + ", removed: " + theFiles);
        } catch (RuntimeException e) {
            Trace.error(getClass(), "shrink(ShrinkRequestEvent aShrinkRequestEvent)", "The shrink of " + thePackage + " failed.", e);
        } finally {
            UpgradeCoordinator.instance().shrinkResponse();
        }
    }

    /**
     * Adds the node paths of the files below the node folder.
     */
    private void addFiles(String aNodeFolder, Vector theFiles) {
        String[] theNames = SuLib.getNodeFile(aNodeFolder).list();
        for (int i = 0; theNames != null && i < theNames.length; i++) {
            String theNodePath = aNodeFolder + "/" + theNames[i];
            if (SuLib.getNodeFile(theNodePath).isDirectory())
                addFiles(theNodePath, theFiles);
            else
                theFiles.add(theNodePath);
        }
    }
}
