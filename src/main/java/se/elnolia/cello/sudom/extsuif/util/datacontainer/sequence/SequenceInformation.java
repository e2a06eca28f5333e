package se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence;

/**
 * One upgrade case of the upgrade window that applies to the installed upgrade package, with the
 * sequence that runs it. It is supported when the control file has a sequence for the case.
 */
public class SequenceInformation
{
   /** The case (UpgradeCase case). */
   public String  currentCase   = null;
   /** The kind of upgrade (UpgradeCase type). */
   public String  typeOfUpgrade = null;
   /** The label of the sequence that runs the case, or null. */
   public String  label         = null;
   /** True if the control file has a sequence for the case. */
   public boolean isSupported   = false;


   /**
    * @param aCase the case
    * @param aTypeOfUpgrade the kind of upgrade
    * @param anIsSupported true if a sequence runs the case
    * @param aLabel the label of that sequence, or null
    */
   public SequenceInformation(String aCase, String aTypeOfUpgrade, boolean anIsSupported, String aLabel)
   {
      currentCase = aCase;
      typeOfUpgrade = aTypeOfUpgrade;
      // The fields stay public and can be changed. SupportedSequenceInformation reads isSupported
      // each time, so changing it after add changes which sequence comes first.
      isSupported = anIsSupported;
      label = aLabel;
   }


   public String toString()
   {
      return "case: " + currentCase + ", type: " + typeOfUpgrade + ", supported: " + isSupported + ", label: " + label;
   }
}
