package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Progress value: the next step upgrades PIUs without a restart; fixed id 26.
 */
public class SoftPIU_UpgradeRequestInformation extends ProgressHeaderInformation {
  
  public SoftPIU_UpgradeRequestInformation(Object source) {
    super(source, 26, "Soft PIU upgrade requested.");
  }
}
