package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Progress value: a JVM restart is requested and the sequence goes on after it; fixed id 21.
 */
public class JVM_RestartRequestContinueInformation extends ProgressHeaderInformation {
  
  public JVM_RestartRequestContinueInformation(Object source) {
    // Header 21 and this slogan are fixed; only the source varies.
    super(source, 21, "JVM restart requested; the upgrade continues after the restart.");
  }
}
