// Stands in for the node platform: the node's standard input, which a restart hands to the new node.
package se.elnolia.cello.node;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads standard input unbuffered, byte by byte, one line only when a line is asked for,
 * on a thread of its own. After handOver each further line, and the end, goes to the new
 * node's input instead.
 */
class NodeInput implements Runnable {

    private static final Object theLock = new Object();

    private static boolean theReaderStarted;

    private static boolean theLineWanted;

    private static boolean theLineReady;

    private static String theLine;

    private static OutputStream theNewNode;

    /**
     * The next line of standard input, or null at its end.
     */
    static String readLine() throws InterruptedException {
        synchronized (theLock) {
            startReader();
            theLineWanted = true;
            theLock.notifyAll();
            while (!theLineReady) {
                theLock.wait();
            }
            theLineReady = false;
            return theLine;
        }
    }

    /**
     * From now on the lines go to the new node's input.
     */
    static void handOver(OutputStream aNewNodeInput) {
        synchronized (theLock) {
            theNewNode = aNewNodeInput;
            startReader();
            theLock.notifyAll();
        }
    }

    private static void startReader() {
        if (!theReaderStarted) {
            theReaderStarted = true;
            Thread theReader = new Thread(new NodeInput(), "node input");
            theReader.setDaemon(true);
            theReader.start();
        }
    }

    public void run() {
        InputStream theInput = new FileInputStream(FileDescriptor.in);
        try {
            String theRead;
            do {
                synchronized (theLock) {
                    while (!theLineWanted && theNewNode == null) {
                        theLock.wait();
                    }
                    theLineWanted = false;
                }
                theRead = read(theInput);
                synchronized (theLock) {
                    if (theNewNode == null) {
                        theLine = theRead;
                        theLineReady = true;
                        theLock.notifyAll();
                    } else if (theRead == null) {
                        theNewNode.close();
                    } else {
                        theNewNode.write((theRead + "\n").getBytes());
                        theNewNode.flush();
                    }
                }
            } while (theRead != null);
        } catch (Exception e) {
            // The new node is gone; it has no more use of the input.
        }
    }

    private static String read(InputStream anInput) {
        ByteArrayOutputStream theBytes = new ByteArrayOutputStream();
        int theByte = -1;
        try {
            while ((theByte = anInput.read()) >= 0 && theByte != '\n') {
                theBytes.write(theByte);
            }
        } catch (IOException e) {
            theByte = -1;
        }
        if (theByte < 0 && theBytes.size() == 0) {
            return null;
        }
        return theBytes.toString().replaceAll("\r", "");
    }
}
