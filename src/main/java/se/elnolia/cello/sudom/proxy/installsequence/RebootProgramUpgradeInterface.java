package se.elnolia.cello.sudom.proxy.installsequence;

import java.util.Collection;

/**
 * A RebootProgramUpgrade of a step: programs run and removed on the PIUs that its FindPiu elements find.
 */
public interface RebootProgramUpgradeInterface
{
   /**
    * @return the FindPiu elements (FindPiuInterface)
    */
   Collection getFindPius();


   /**
    * @return the repertoire names of the RunPrograms elements
    */
   Collection getRunProgramsRepertoireName();


   /**
    * @return the repertoire names of the RemovePrograms elements
    */
   Collection getRemoveProgramsRepertoireName();


   /**
    * @return true if there is no RunPrograms element
    */
   boolean getIsRunProgramsEmpty();


   /**
    * @return true if there is no RemovePrograms element
    */
   boolean getIsRemoveProgramsEmpty();
}
