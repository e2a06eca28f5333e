package se.elnolia.cello.upgradepackage.verify;

/**
 * This class represents the details of UCFs checksum check result.
 *
 *
 */

public class FailedUCFChecksumErrorInformation {
    /**
     * Defaults to a failed match with empty error info unless a constructor or setter says
     * otherwise.
     */
    private boolean myIsChecksumMatched = false;
    private String myErrorInfo = "";

    /**
     * Constructor.
     *
     *
     */
    public FailedUCFChecksumErrorInformation() {}

    /**
     * Constructor.
     *
     *
     */
    public FailedUCFChecksumErrorInformation(boolean aResult) {
        this.myIsChecksumMatched = aResult;
    }

    /**
     * Constructor.
     *
     *
     */
    public FailedUCFChecksumErrorInformation(   boolean aResult,
                                                String anErrorInfo) {
        this.myIsChecksumMatched = aResult;
        this.myErrorInfo = anErrorInfo;
    }

    /**
     * Constructor.
     *
     *
     */
    public FailedUCFChecksumErrorInformation(   boolean aResult,
                                                String anUpName,
                                                String anUpVersion,
                                                String aStoredChecksum,
                                                String aCalcChecksum,
                                                String aUcfPath,
                                                String aUcfName) {
        this.myIsChecksumMatched = aResult;
        this.myErrorInfo = aUcfName + "\n\tDetailed info:" +
            "\n\t UpgradePackage: " + anUpName + "_" + anUpVersion +
            "\n\t UpgradeControlFilePath: " + aUcfPath +
            "\n\t Stored checksum: " + aStoredChecksum +
            "\n\t Calculated checksum: " + aCalcChecksum;
    }


    /**
     * Returns if the Checksum of UCF is matches with the SUM Checksum.
     * @return
     */
    public boolean isChecksumMatched() {
        return myIsChecksumMatched;
    }

    /**
     * Set if the Checksum of UCF is matches with the SUM Checksum.
     * @param aIsChecksumMatched
     */
    public void setIsChecksumMatched(boolean aIsChecksumMatched) {
        this.myIsChecksumMatched = aIsChecksumMatched;
    }

    /**
     * Get error information.
     * @return String
     */
    public String getErrorInfo() {
        return this.myErrorInfo;
    }


    /**
     * Set error information.
     * @param aErrorInfo
     */
    public void setErrorInfo(String aErrorInfo) {
        this.myErrorInfo = aErrorInfo;
    }

    public String toString() {
        return "\n\tmyIsChecksumMatched: " + this.myIsChecksumMatched +
               "\n\tmyErrorInfo: " + this.myErrorInfo;
    }
}
