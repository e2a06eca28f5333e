package se.elnolia.cello.su.extsuif.upgradepackage.util.helpers;

import java.util.StringTokenizer;

/**
 * Helpers for strings.
 */
public class StringHandler {

    /**
     * The parts of the text between the separators; empty parts are left out, so "" gives none.
     */
    public static String[] splitString(char aSeparator, String aText) {
        StringTokenizer theTokens = new StringTokenizer(aText, String.valueOf(aSeparator));
        String[] theParts = new String[theTokens.countTokens()];
        for (int i = 0; i < theParts.length; i++) {
            theParts[i] = theTokens.nextToken();
        }
        return theParts;
    }
}
