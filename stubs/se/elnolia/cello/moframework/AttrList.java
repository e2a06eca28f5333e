// Stands in for the node platform: the attributes an MO is created with.
package se.elnolia.cello.moframework;

import java.util.LinkedHashMap;

/**
 * Attribute names to values, in the order given.
 */
public class AttrList extends LinkedHashMap {

    public Object getValue(String aName) {
        return get(aName);
    }

    public void setValue(String aName, Object aValue) {
        put(aName, aValue);
    }
}
