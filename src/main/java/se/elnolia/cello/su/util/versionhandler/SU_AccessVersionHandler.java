package se.elnolia.cello.su.util.versionhandler;

import java.util.Arrays;

import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Tells whether an SU access version (e.g. SU_4) is supported by a part of the node.
 */
public class SU_AccessVersionHandler {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final SU_AccessVersionHandler theInstance = new SU_AccessVersionHandler();

    private SU_AccessVersionHandler() {
    }

    public static SU_AccessVersionHandler getInstance() {
        return theInstance;
    }

    /**
     * True when the version is among the supported versions.
     */
    public boolean isSupported(String aVersion, String[] theSupportedVersions) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "isSupported(String aVersion, String[] theSupportedVersions)",
                        "aVersion: " + aVersion + "\n\ttheSupportedVersions: " + SuLib.toString(theSupportedVersions));
        }
        // A null list gives false. The match is exact and case sensitive, and a null version
        // matches only a null entry.
        return theSupportedVersions != null && Arrays.asList(theSupportedVersions).contains(aVersion);
    }

    /**
     * True when the node's software installation supports the version now.
     */
    public boolean isCurrentlySupported(String aVersion, OsaSwInstallProxyAccess aProxy) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "isCurrentlySupported(String aVersion, OsaSwInstallProxyAccess aProxy)",
                        "aVersion: " + aVersion + "\n\taProxy: " + aProxy);
        }
        // No proxy means not supported. The versions are asked for on each call, so the answer
        // follows the installation as it is now.
        return aProxy != null && isSupported(aVersion, aProxy.getSupportedVersions());
    }
}
