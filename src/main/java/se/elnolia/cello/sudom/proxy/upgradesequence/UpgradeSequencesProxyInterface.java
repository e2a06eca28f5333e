package se.elnolia.cello.sudom.proxy.upgradesequence;

/**
 * The UpgradeSequence elements of the upgrade control file.
 */
public interface UpgradeSequencesProxyInterface
{
   /**
    * @return the first sequence for the case, or null
    */
   UpgradeSequenceProxyInterface getUpgradeSequenceProxyInterfaceUsingCase(String aCase);
}
