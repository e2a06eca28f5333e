package se.elnolia.cello.sudom.proxy.repertoire;

import java.util.Collection;

/**
 * The Repertoire elements of the upgrade control file.
 */
public interface RepertoiresProxyInterface
{
   /**
    * @return the repertoire with the name, or null
    */
   RepertoireProxyInterface getRepertoireProxyInterface(String aRepertoireName);


   /**
    * @return all the repertoires (RepertoireProxyInterface)
    */
   Collection getRepertoireProxyInterfaces();
}
