/*
 * Turns a collection of signed software validation results into a new Vector with one toString
 * text per element, in the collection's iteration order; the elements are not otherwise read.
 */
package se.elnolia.cello.su.signedsw;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Helpers over the result of a signed software validation.
 */
public class SignedSoftwareUtils {

    /**
     * Private, so this holder of static helpers is never instantiated.
     */
    private SignedSoftwareUtils() {
    }

    /**
     * The "productNumber_revision" of each validated load module.
     */
    public static Collection getSSW_ValidationInformationOnlyProductAndRevisionNumbers(Collection aSignedSoftwareInformation) {
        if (Trace.valid(SignedSoftwareUtils.class, 20)) {
            Trace.debug(SignedSoftwareUtils.class, 20, "getSSW_ValidationInformationOnlyProductAndRevisionNumbers(Collection aSignedSoftwareInformation)",
                        "aSignedSoftwareInformation: " + aSignedSoftwareInformation);
        }
        Vector theIds = new Vector();
        for (Iterator i = aSignedSoftwareInformation.iterator(); i.hasNext();) {
            // The element's own toString gives the text; a null element throws
            // NullPointerException here.
            theIds.add(i.next().toString());
        }
        // An empty input gives an empty Vector, not null.
        return theIds;
    }
}
