package se.elnolia.cello.su.convert.base;

/**
 * The MO classes whose stored data the SU converter steps convert. Each has a public static
 * getMoDataRevision() that gives its current MO data revision.
 */
public class UpgradeConvertMoClassAndStepInfoConstants {

    private static final String[] theSuConvertMoClassNames = {
        "se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl"
    };

    /**
     * The full names of the converted MO classes.
     */
    public static String[] getSuConvertMoClassNames() {
        return (String[]) theSuConvertMoClassNames.clone();
    }
}
