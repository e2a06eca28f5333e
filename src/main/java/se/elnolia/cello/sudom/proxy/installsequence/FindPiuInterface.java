package se.elnolia.cello.sudom.proxy.installsequence;

/**
 * A FindPiu of a step: which PIUs the step is for.
 */
public interface FindPiuInterface
{
   /**
    * @return the repertoire whose PIUs are meant, or null
    */
   String getMatchRepertoireName();


   /**
    * @return the upgrade group type of the slots whose PIUs are meant, or null
    */
   String getUpgradeGroupTypeName();
}
