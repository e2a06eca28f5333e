package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.extsuif.upgradepackage.util.datacontainer.UpgradeProgressInformation;

/**
 * Progress value with the header and slogan its subclass fixes.
 */
public class ProgressHeaderInformation extends UpgradeProgressInformation
  implements ProgressHeaderInformationInterface {

  private int myProgressHeader;
  private String myProgressSlogan;

  /**
   * Creates the progress value of the source with its header and slogan.
   */
  public ProgressHeaderInformation(Object source, int aProgressHeader, String aProgressSlogan) {
    // The header and slogan are set only here. With no setters, they never change afterwards.
    super(source);
    myProgressHeader = aProgressHeader;
    myProgressSlogan = aProgressSlogan;
  }

  public int getProgressHeader() {
    return myProgressHeader;
  }

  public String getProgressSlogan() {
    return myProgressSlogan;
  }

  public String toString() {
    // Header and slogan follow the base text, one per tab-indented line, in the style the
    // subclasses extend.
    return new StringBuffer().append(super.toString())
      .append("\n\tmyProgressHeader: ").append(myProgressHeader)
      .append("\n\tmyProgressSlogan: ").append(myProgressSlogan)
      .toString();
  }
}
