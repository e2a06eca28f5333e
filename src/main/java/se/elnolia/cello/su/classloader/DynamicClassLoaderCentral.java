package se.elnolia.cello.su.classloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.install.UpgradePackageInstaller;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Loads the Java load modules of an upgrade package (those of its load modules installed
 * on the node that are Java archives) into a class loader of their own during its
 * upgrade, and unloads them after it.
 */
public class DynamicClassLoaderCentral {

    /**
     * Created on the first getInstance call and never replaced.
     */
    private static DynamicClassLoaderCentral theInstance = null;

    /** The class loader of each package whose load modules are loaded. */
    private Hashtable myClassLoaders = new Hashtable();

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
        // Drops and closes any loader left from an earlier load of the package, so a reload starts
        // from the files installed now.
        unloadAllLoadModules(anUpgradePackageMo);
        Vector theUrls = new Vector();
        try {
            Vector theLoadModules = anUpgradePackageMo.getLoadModules(null);
            for (int i = 0; i < theLoadModules.size(); i++) {
                File theFile = SuLib.getNodeFile(UpgradePackageInstaller.LOAD_MODULE_DIRECTORY + theLoadModules.elementAt(i));
                // Modules that are not regular files or do not start as a zip file does are left
                // out without notice.
                if (isJavaArchive(theFile))
                    theUrls.add(theFile.toURI().toURL());
            }
        } catch (Exception e) {
            // A failure part way keeps the URLs gathered before it. The loader below is still
            // created, possibly with no URLs.
            Trace.error(getClass(), "loadLoadModulesInDynClassPath(UpgradePackageMoImpl anUpgradePackageMo)",
                        "The load modules of " + anUpgradePackageMo + " can't be loaded (ignored).", e);
        }
        // The parent is this class's loader, so under standard delegation, classes found there
        // take precedence over the package's own. A loader is stored even when no module
        // qualified.
        myClassLoaders.put(anUpgradePackageMo, new URLClassLoader((URL[]) theUrls.toArray(new URL[0]), getClass().getClassLoader()));
        Trace.log1(getClass(), "loadLoadModulesInDynClassPath(UpgradePackageMoImpl anUpgradePackageMo)",
                   theUrls.size() + " Java load modules of " + anUpgradePackageMo + " loaded: " + theUrls);
    }

    /** True when the file is a Java archive: it starts as a zip file does. */
    private static boolean isJavaArchive(File aFile) throws IOException {
        // Directories and missing files are not archives.
        if (!aFile.isFile())
            return false;
        byte[] theStart = new byte[4];
        FileInputStream theInput = new FileInputStream(aFile);
        try {
            // "PK" followed by bytes 3 and 4 is the zip local file header signature. A file
            // shorter than four bytes is not an archive.
            return theInput.read(theStart) == 4 && theStart[0] == 'P' && theStart[1] == 'K' && theStart[2] == 3 && theStart[3] == 4;
        } finally {
            // Closed in finally, so the handle is released even when read throws.
            theInput.close();
        }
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
        // Removed before closing, so the package counts as unloaded even when close fails. For a
        // package never loaded, this does nothing.
        URLClassLoader theClassLoader = (URLClassLoader) myClassLoaders.remove(anUpgradePackageMo);
        if (theClassLoader != null) {
            try {
                // Closing releases the open archives; classes already loaded stay usable while
                // referenced.
                theClassLoader.close();
            } catch (IOException e) {
                Trace.error(getClass(), "unloadAllLoadModules(UpgradePackageMoImpl anUpgradePackageMo)",
                            "The load modules of " + anUpgradePackageMo + " could not be closed (ignored).", e);
            }
            Trace.log1(getClass(), "unloadAllLoadModules(UpgradePackageMoImpl anUpgradePackageMo)",
                       "Java load modules of " + anUpgradePackageMo + " unloaded.");
        }
    }
}
