/*
 * Plain holder pairing an old and a new array of objects in public fields that callers assign
 * directly. Both stay null until set, and toString prints them under repertoire labels.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class UpgradeReplacement {
  
  public Object[] oldOnes;
  public Object[] newOnes;
  
  public String toString() {
    return new StringBuffer("\n\toldRepertoires: ").append(SuLib.toString(oldOnes))
      .append("\n\tnewRepertoires: ").append(SuLib.toString(newOnes))
      .toString();
  }
}
