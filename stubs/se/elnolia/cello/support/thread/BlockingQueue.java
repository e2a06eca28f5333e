// Stands in for the node platform: a first-in first-out queue between threads.
package se.elnolia.cello.support.thread;

import java.util.LinkedList;

/**
 * Objects are taken out in the order they were put in; taking from an empty queue
 * waits until an object is put in.
 */
public class BlockingQueue {

    private final LinkedList myObjects = new LinkedList();

    /**
     * Puts the object at the end of the queue and wakes a waiting taker.
     */
    public synchronized void enqueue(Object anObject) {
        myObjects.addLast(anObject);
        notifyAll();
    }

    /**
     * Takes the first object, waiting until there is one.
     */
    public synchronized Object dequeue() throws InterruptedException {
        while (myObjects.isEmpty()) {
            wait();
        }
        return myObjects.removeFirst();
    }
}
