// Stands in for the node platform: maps each MO type to its factory.
package se.elnolia.cello.moframework;

import java.util.Hashtable;

/**
 * The factories of the MO types.
 */
public class MoFactoryMgr {

    private static final MoFactoryMgr theInstance = new MoFactoryMgr();

    private final Hashtable myFactories = new Hashtable();

    private MoFactoryMgr() {
    }

    public static MoFactoryMgr instance() {
        return theInstance;
    }

    /**
     * Registers the factory of the MO type.
     */
    public void register(String aType, MoFactory aFactory) {
        myFactories.put(aType, aFactory);
    }

    /**
     * The factory of the MO type, or null.
     */
    public MoFactory lookup(String aType) {
        return (MoFactory) myFactories.get(aType);
    }
}
