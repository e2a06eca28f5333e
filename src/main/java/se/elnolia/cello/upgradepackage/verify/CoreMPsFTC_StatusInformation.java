/*
 * Holds the outcome of checking the FTC status of core MPs: the plug-in unit managed objects,
 * their FTC state strings, a scenario code taken from the constants below and optional failure
 * text. Both constructors store copies of the arrays, and translateToString turns the scenario
 * code into the message that toString prints.
 */
package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * This class represents the result of check of Core MPs FTC status.
 *
 *
 */
public class CoreMPsFTC_StatusInformation {
    /**
     * Codes stored in possibleUpgradeScenario; translateToString gives a fixed message for 0 to 3
     * and falls back to the failure message for -1 and any other value.
     */
    public static final int FAILED_TO_CHECK_FTC_STATUS = -1;
    public static final int UPGRADE_POSSIBLE = 0;
    public static final int UPGRADE_WITH_ONE_FAULTY_CORE_MP = 1;
    public static final int UPGRADE_NOT_POSSIBLE_FTC_ONGOING = 2;
    public static final int UPGRADE_WITH_ONLY_ONE_CORE_MP = 3;
    /**
     * Null when the constructor got null; otherwise a shallow copy of the caller's array.
     */
    public ManagedObject[] plugInUnitMos = null;
    public String[] ftcStates = null;
    /**
     * Defaults to UPGRADE_POSSIBLE, but each constructor overwrites it with its argument.
     */
    public int possibleUpgradeScenario = UPGRADE_POSSIBLE;
    /**
     * Stays empty when the three-argument constructor is used, so the failure message then shows
     * empty failure information.
     */
    public String myFailureInfo = "";

    /**
     * Constructor.
     *
     *
     */

    public CoreMPsFTC_StatusInformation(  ManagedObject[] thePlugInUnitMos,
                                        String[] theFtcStates,
                                        int thePossibleUpgradeScenario) throws CloneNotSupportedException  {
        // Cloning the array keeps later changes to the caller's array from showing here; the
        // managed objects themselves are shared.
        if (thePlugInUnitMos != null) {
            this.plugInUnitMos = thePlugInUnitMos.clone();
        }
        if (theFtcStates != null) {
            this.ftcStates = theFtcStates.clone();
        }
        this.possibleUpgradeScenario = thePossibleUpgradeScenario;
    }

    /**
     * Constructor.
     *
     *
     */
    public CoreMPsFTC_StatusInformation( ManagedObject[] thePlugInUnitMos,
                                        String[] theFtcStates,
                                        int thePossibleUpgradeScenario,
                                        String aFailureInfo) {
        if (thePlugInUnitMos != null) {
            this.plugInUnitMos = thePlugInUnitMos.clone();
        }
        if (theFtcStates != null) {
            this.ftcStates = theFtcStates.clone();
        }
        this.possibleUpgradeScenario = thePossibleUpgradeScenario;
        this.myFailureInfo = aFailureInfo;
    }

    public String translateToString(int theNumberToTranslate) {
        if (theNumberToTranslate == UPGRADE_POSSIBLE) {
            return "Upgrade is possible";
        } else if (theNumberToTranslate == UPGRADE_WITH_ONE_FAULTY_CORE_MP) {
            return "One core MP faulty, piuUpgrade on active core MP will cause an upgrade node restart.";
        } else if (theNumberToTranslate == UPGRADE_NOT_POSSIBLE_FTC_ONGOING) {
            return "Upgrade is not possible due to FTC synch is ongoing";
        } else if (theNumberToTranslate == UPGRADE_WITH_ONLY_ONE_CORE_MP) {
            return "Only one core MP, piuUpgrade on that board will cause an upgrade node restart.";
        }
        // Reached for FAILED_TO_CHECK_FTC_STATUS and for every code outside 0 to 3; for example, 7
        // gives the failure text followed by myFailureInfo.
        return "Failed to check the FTC status. \n\tFailure information: " + getFailureInfo();
    }

    private String getFailureInfo() {
        return this.myFailureInfo;
    }

    /**
     * Shows the scenario as its translated message rather than as a number.
     */
    public String toString() {
        return "\n\tplugInUnitMos: " + SuLib.toString(this.plugInUnitMos) +
               "\n\tftcStates: " + SuLib.toString(this.ftcStates) +
               "\n\tpossibleUpgradeScenario: " + translateToString(this.possibleUpgradeScenario) +
               "\n\tmyFailureInfo: " + this.myFailureInfo;

    }
}
