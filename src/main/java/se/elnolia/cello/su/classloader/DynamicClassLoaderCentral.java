package se.elnolia.cello.su.classloader;

import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Loads the Java load modules of an upgrade package into a class loader of their own
 * during its upgrade, and unloads them after it.
 */
public class DynamicClassLoaderCentral {

    private static DynamicClassLoaderCentral theInstance = null;

    private DynamicClassLoaderCentral() {
    }

    /**
     * @return DynamicClassLoaderCentral the unique instance.
     */
    public static synchronized DynamicClassLoaderCentral getInstance() {
        if (theInstance == null)
            theInstance = new DynamicClassLoaderCentral();
        return theInstance;
    }

    /**
     * Loads the Java load modules of the package.
     *
     * @param anUpgradePackageMo UpgradePackageMoImpl the package.
     */
    public void loadLoadModulesInDynClassPath(UpgradePackageMoImpl anUpgradePackageMo) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "loadLoadModulesInDynClassPath(UpgradePackageMoImpl anUpgradePackageMo)",
                        "anUpgradePackageMo: " + anUpgradePackageMo);
        throw new UnsupportedOperationException("Loading the load modules of a package is not yet executed.");
    }

    /**
     * Unloads all the Java load modules loaded for the package.
     *
     * @param anUpgradePackageMo UpgradePackageMoImpl the package.
     */
    public void unloadAllLoadModules(UpgradePackageMoImpl anUpgradePackageMo) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "unloadAllLoadModules(UpgradePackageMoImpl anUpgradePackageMo)",
                        "anUpgradePackageMo: " + anUpgradePackageMo);
        throw new UnsupportedOperationException("Unloading the load modules of a package is not yet executed.");
    }
}
