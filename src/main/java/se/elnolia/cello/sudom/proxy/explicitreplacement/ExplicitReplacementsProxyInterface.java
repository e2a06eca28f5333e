package se.elnolia.cello.sudom.proxy.explicitreplacement;

import java.util.Collection;

/**
 * The ExplicitReplacement elements of the upgrade control file.
 */
public interface ExplicitReplacementsProxyInterface
{
   /**
    * @return the RepertoireReplacement elements of all explicit replacements (RepertoireReplacement)
    */
   Collection getRepertoireReplacements();


   /**
    * @return the repertoire replacements of the explicit replacements for the case
    */
   RepertoireReplacementsProxyInterface getRepertoireReplacementsProxyInterface(String aCase);


   /**
    * @return the RPU additions of the explicit replacements for the case
    */
   RPU_AdditionsProxyInterface getRPU_AdditionsProxyInterface(String aCase);
}
