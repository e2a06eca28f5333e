package se.elnolia.cello.sudom.proxy.upgradesequence;

import java.util.Collection;

/**
 * A Step of an upgrade sequence.
 */
public interface StepInterface
{
   /**
    * @return the label of the step, or null
    */
   String getLabel();


   /**
    * @return the RebootProgramUpgrade elements of the step (RebootProgramUpgradeInterface), as a Vector
    */
   Collection getRebootProgramUpgrade();


   /**
    * @return the RebootNodeUpgrade element of the step, or null
    */
   Object getRebootNodeUpgrade();


   /**
    * @return the RebootPiuUpgrade elements of the step
    */
   Collection getRebootPiuUpgrade();
}
