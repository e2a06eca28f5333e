package se.elnolia.cello.su.extsuif.upgradepackage.util.helpers;

import java.util.StringTokenizer;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Helpers for strings.
 */
public class StringHandler {

    /**
     * The parts of the text between the separators; empty parts are left out, so "" gives none.
     */
    public static String[] splitString(char aSeparator, String aText) {
        if (Trace.valid(StringHandler.class, 20)) {
            Trace.debug(StringHandler.class, 20, "splitString(char aSeparator, String aText)",
                        "aSeparator: " + aSeparator + "\n\taText: " + aText);
        }
        // Adjacent separators give no empty part, e.g. ',' over "a,,b," gives {"a", "b"}.
        // countTokens is read before any nextToken, so the array fits.
        StringTokenizer theTokens = new StringTokenizer(aText, String.valueOf(aSeparator));
        String[] theParts = new String[theTokens.countTokens()];
        for (int i = 0; i < theParts.length; i++) {
            theParts[i] = theTokens.nextToken();
        }
        return theParts;
    }
}
