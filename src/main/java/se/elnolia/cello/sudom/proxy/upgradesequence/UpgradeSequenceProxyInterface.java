package se.elnolia.cello.sudom.proxy.upgradesequence;

import java.util.Collection;

/**
 * An UpgradeSequence of the upgrade control file.
 */
public interface UpgradeSequenceProxyInterface
{
   /**
    * @return the label of the sequence, or null
    */
   String getLabel();


   /**
    * @return the cases of its UpgradeCaseRef elements (String)
    */
   Collection getAllCaseValues();


   /**
    * @return the steps, in order (StepInterface)
    */
   Collection getSteps();


   /**
    * @return the RebootProgramUpgrade elements of all steps, in order (RebootProgramUpgradeInterface)
    */
   Collection getRebootProgramUpgradeOps();
}
