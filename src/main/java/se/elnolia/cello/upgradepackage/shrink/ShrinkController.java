package se.elnolia.cello.upgradepackage.shrink;

import java.util.Vector;

import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.delete.UpgradePackageDeleter;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Shrinks an upgrade package for the client that busy-marked the SU logic; it calls
 * UpgradeCoordinator.shrinkResponse when done. Shrinking removes from the node the package's
 * own files that the node no longer needs: the files that a delete of it would remove (see
 * UpgradePackageDeleter.getFilesToBeDeleted) but its upgrade control file (UCF), which keeps the
 * package's data. The package is then no longer installed.
 */
public class ShrinkController {

    /**
     * Executes a shrink request.
     *
     * @param aShrinkRequestEvent ShrinkRequestEvent the request.
     */
    public void shrink(ShrinkRequestEvent aShrinkRequestEvent) {
        // The level is checked first so that the message string is built only when level 20 is on
        // for this class.
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "shrink(ShrinkRequestEvent aShrinkRequestEvent)",
                        "aShrinkRequestEvent: " + aShrinkRequestEvent);
        // The source must be an UpgradePackageMoImpl. The cast is outside the try, so a source of
        // another type throws here and shrinkResponse is not called.
        UpgradePackageMoImpl thePackage = (UpgradePackageMoImpl) aShrinkRequestEvent.getSource();
        try {
            Vector theFiles = UpgradePackageDeleter.getFilesToBeDeleted(thePackage.getDeleteRequestEvent(null));
            // Vector.remove(Object) drops only the first element equal to the UCF path, so the UCF
            // stays on the node.
            theFiles.remove(thePackage.getUpgradeControlFilePath(null));
            ((OsaSwInstallProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaSwInstallProxyAccess.class))
                    .removeFiles(theFiles);
            // The state changes only after removeFiles returns; a failure leaves the state as it
            // was.
            thePackage.setState(UpgradePackageMoImpl.NOT_INSTALLED);
            Trace.info(getClass(), "shrink(ShrinkRequestEvent aShrinkRequestEvent)",
                       "Shrunk " + thePackage + ", removed: " + theFiles);
        } catch (Exception e) {
            Trace.error(getClass(), "shrink(ShrinkRequestEvent aShrinkRequestEvent)", "The shrink of " + thePackage + " failed.", e);
        } finally {
            // In finally, so the coordinator is answered whether the shrink succeeded or failed.
            UpgradeCoordinator.instance().shrinkResponse();
        }
    }
}
