package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Progress value: the next step adds and removes programs; fixed id 24.
 */
public class ProgramAdditionRemovalInformation extends ProgressHeaderInformation {
  
  public ProgramAdditionRemovalInformation(Object source) {
    // Header 24 and this slogan are fixed; only the source varies.
    super(source, 24, "Programs are added and removed.");
  }
}
