// Stands in for the node platform: the coordinator of one transaction.
package se.elnolia.cello.transaction;

import java.util.Vector;

/**
 * Resources register; commit prepares each and commits them all when each is
 * prepared (else rolls them all back); rollback rolls each back. Either ends the
 * transaction.
 */
public class Coordinator {

    private final Vector myResources = new Vector();

    private boolean myActive = true;

    /**
     * Registers the resource in the transaction.
     */
    public synchronized void registerResource(Resource aResource) throws InactiveTransactionException {
        if (!myActive) {
            throw new InactiveTransactionException();
        }
        myResources.add(aResource);
    }

    /**
     * Prepares every registered resource, then commits them all; when one is not
     * prepared they are all rolled back and false is returned.
     */
    public boolean commit() throws InactiveTransactionException {
        Resource[] theResources = end();
        for (int i = 0; i < theResources.length; i++) {
            if (!theResources[i].prepare()) {
                for (int j = 0; j < theResources.length; j++) {
                    theResources[j].rollback();
                }
                return false;
            }
        }
        for (int i = 0; i < theResources.length; i++) {
            theResources[i].commit();
        }
        return true;
    }

    /**
     * Rolls every registered resource back.
     */
    public void rollback() throws InactiveTransactionException {
        Resource[] theResources = end();
        for (int i = 0; i < theResources.length; i++) {
            theResources[i].rollback();
        }
    }

    private synchronized Resource[] end() throws InactiveTransactionException {
        if (!myActive) {
            throw new InactiveTransactionException();
        }
        myActive = false;
        return (Resource[]) myResources.toArray(new Resource[0]);
    }
}
