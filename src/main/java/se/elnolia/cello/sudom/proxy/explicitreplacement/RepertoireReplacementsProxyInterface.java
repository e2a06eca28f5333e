package se.elnolia.cello.sudom.proxy.explicitreplacement;

import java.util.Collection;

/**
 * The repertoire replacements of the explicit replacements for a case.
 */
public interface RepertoireReplacementsProxyInterface
{
   /**
    * @return one RepertoireReplacementInformation per RepertoireReplacement, with its old and new repertoire names
    */
   Collection getRepertoireReplacementsData();
}
