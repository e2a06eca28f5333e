/*
 * Carries the names removed at pre-upgrade as a system-upgrade event, created with
 * ValueAVC_Property.OnlyValue. The constructor keeps a snapshot of the caller's array, the getter
 * hands back that stored array, and toString appends it to the parent's text.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.ValueAVC_Property;
import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class RemovedJavaLMsAtPreUpgradeInformation extends SystemUpgradeEvent
  implements UpgradePackageProperty {
  
  private String[] myRemovedJavaLMs = null;
  
  public RemovedJavaLMsAtPreUpgradeInformation(Object source, String[] removedJavaLMs)
    throws CloneNotSupportedException {
    
    super(source, ValueAVC_Property.OnlyValue);
    
    // A null argument leaves the field null, so getRemovedJavaLMs then returns null. Otherwise a
    // shallow copy is stored, so later changes to the caller's array do not reach the event.
    if(removedJavaLMs != null) {
      myRemovedJavaLMs = removedJavaLMs.clone();
    }
  }
	
  public String[] getRemovedJavaLMs() {
  	return myRemovedJavaLMs;
  }
  
  public String toString() {
    return new StringBuffer().append(super.toString())
      .append("\n\tmyRemovedJavaLMs: ").append(SuLib.toString(myRemovedJavaLMs))
      .toString();
  }
}
