package se.elnolia.cello.upgradepackage.verify.ssw;

import java.util.Collection;

/**
 * The CRL and CA certificate files loaded on one processor, named by its SMN and APN.
 */
public class CrlAndCertificateLM_InfoContainer {

    private final int mySMN;

    private final int myAPN;

    private final Collection myFilePaths;

    /**
     * Creates the container for the SMN and APN with the file paths (Strings).
     */
    public CrlAndCertificateLM_InfoContainer(int aSMN, int anAPN, Collection aFilePaths) {
        mySMN = aSMN;
        myAPN = anAPN;
        // The collection is kept, not copied; later changes by the caller show through
        // getFilePaths.
        myFilePaths = aFilePaths;
    }

    /**
     * The switch module number.
     */
    public int getSMN() {
        return mySMN;
    }

    /**
     * The application processor number.
     */
    public int getAPN() {
        return myAPN;
    }

    /**
     * The file paths (Strings).
     */
    public Collection getFilePaths() {
        return myFilePaths;
    }
}
