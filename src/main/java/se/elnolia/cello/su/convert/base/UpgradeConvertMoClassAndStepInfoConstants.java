package se.elnolia.cello.su.convert.base;

/**
 * The MO classes whose stored data the SU converter steps convert, and those steps. Each class
 * has a public static getMoDataRevision() that gives its current MO data revision.
 */
public class UpgradeConvertMoClassAndStepInfoConstants {

    private static final String[] theSuConvertMoClassNames = {
        "se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl"
    };

    /**
     * Kept in the order the platform runs the steps, so a new step goes where it must run.
     */
    private static final String[] theSuConvertStepClassNames = {
        "se.elnolia.cello.su.convert.step.UpgradePackage_6100_9000_Step",
        "se.elnolia.cello.su.convert.step.UpgradePackage_9000_14100_Step"
    };

    /**
     * The full names of the converted MO classes.
     */
    public static String[] getSuConvertMoClassNames() {
        // Returns a clone, so callers cannot change the tables.
        return theSuConvertMoClassNames.clone();
    }

    /**
     * The full names of the converter steps, in the order the platform runs them.
     */
    public static String[] getSuConvertStepClassNames() {
        return theSuConvertStepClassNames.clone();
    }
}
