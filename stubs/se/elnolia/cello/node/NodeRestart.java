// Stands in for the node platform: the restart of the node.
package se.elnolia.cello.node;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.Vector;

/**
 * Restarts the node: a new node (a JVM with the same java binary, JVM options and
 * system properties given on the command line, class path and main) starts, the rest of
 * standard input goes to it, and this one waits for it and exits with its exit code.
 * The disk (the folders under the setting node.home) is kept, and the MO tree is stored
 * on it (MoTreeStore); the new node rebuilds its MO tree from the node description and
 * that store, and runs the SU start again.
 */
public class NodeRestart {

    private NodeRestart() {
    }

    /**
     * Restarts the node; it does not return. A second caller waits for the first.
     */
    public static synchronized void restart() {
        Vector theCommand = new Vector();
        theCommand.add(ProcessHandle.current().info().command()
                .orElse(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java"));
        theCommand.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        theCommand.add("-cp");
        theCommand.add(System.getProperty("java.class.path"));
        theCommand.add(NodeMain.class.getName());
        int theExitCode = 1;
        try {
            MoTreeStore.store();
            // The input is a pipe that this node fills: its reader may already wait for a line.
            Process theNode = new ProcessBuilder(theCommand).inheritIO()
                    .redirectInput(ProcessBuilder.Redirect.PIPE).start();
            NodeInput.handOver(theNode.getOutputStream());
            theExitCode = theNode.waitFor();
        } catch (Exception e) {
            System.out.println("error: the node could not restart: " + e);
        }
        System.exit(theExitCode);
    }
}
