// Stands in for the node platform: the stored data of one MO, as the MO data converter sees it.
package se.elnolia.cello.moframework;

import java.util.Hashtable;
import java.util.Set;

/**
 * The MO type, LDN, MO data revision and attributes of a stored MO. String attributes are held
 * as StringAttribute, others as their value.
 */
public class MoData {

    private final String myMoTypeName;

    private final String myLdn;

    private int myRevision;

    private final Hashtable myAttributes = new Hashtable();

    /**
     * Creates the data of the MO, stored at the revision.
     */
    public MoData(String aMoTypeName, String anLdn, int aRevision) {
        myMoTypeName = aMoTypeName;
        myLdn = anLdn;
        myRevision = aRevision;
    }

    /**
     * The MO type, e.g. UpgradePackage.
     */
    public String getMoTypeName() {
        return myMoTypeName;
    }

    /**
     * The local distinguished name.
     */
    public String getLocalDistinguishedName() {
        return myLdn;
    }

    /**
     * The MO data revision the data is stored at.
     */
    public int getRevision() {
        return myRevision;
    }

    /**
     * Sets the MO data revision.
     */
    public void setRevision(int aRevision) {
        myRevision = aRevision;
    }

    /**
     * The names of the stored attributes.
     */
    public Set getAttributeNames() {
        return myAttributes.keySet();
    }

    /**
     * The attribute, or null when it is not stored.
     */
    public Object getAttribute(String aName) {
        return myAttributes.get(aName);
    }

    /**
     * Stores the attribute.
     */
    public void setAttribute(String aName, Object anAttribute) {
        myAttributes.put(aName, anAttribute);
    }
}
