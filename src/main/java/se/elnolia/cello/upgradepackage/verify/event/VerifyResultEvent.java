package se.elnolia.cello.upgradepackage.verify.event;

import java.util.Collection;
import java.util.EventObject;

/**
 * The result of a verification of an upgrade package, fired as the property VerifyResult:
 * the results of its checks by name. Its text names each result that holds something; that
 * of a rejection names the results that failed.
 */
public class VerifyResultEvent extends EventObject {

    private final String[] myNames;

    private final Object[] myResults;

    /**
     * @param aNames String[] the names of the results, in the order of the results.
     * @param aResults Object[] the results.
     */
    protected VerifyResultEvent(Object aSource, String[] aNames, Object[] aResults) {
        super(aSource);
        myNames = aNames;
        // Both arrays are kept as given, not copied; the names and results line up by index only.
        myResults = aResults;
    }

    public String toString() {
        StringBuffer theText = new StringBuffer(getClass().getSimpleName());
        // Stops at the shorter array: with 17 names and 18 results, the 18th result never shows in
        // the text.
        for (int i = 0; i < myResults.length && i < myNames.length; i++) {
            if (isNamed(myResults[i])) {
                theText.append("\n\t").append(myNames[i]).append(": ").append(myResults[i]);
            }
        }
        return theText.toString();
    }

    /**
     * Whether the text names the result: one that holds something.
     */
    protected boolean isNamed(Object aResult) {
        // Null and empty collections count as holding nothing; any other value, an empty string or
        // zero included, is named.
        return aResult != null && !(aResult instanceof Collection && ((Collection) aResult).isEmpty());
    }
}
