package se.elnolia.cello.sudom.proxy.repertoire;

import java.util.Collection;

/**
 * A Repertoire of the upgrade control file.
 */
public interface RepertoireProxyInterface
{
   /**
    * @return the repertoire name
    */
   String getName();


   /**
    * @return the PiuTypeRef elements of the repertoire (PiuTypeRef)
    */
   Collection getAllPiuTypeRefInformations();


   /**
    * @return the LoadModule elements of the repertoire (LoadModule)
    */
   Collection getAllLoadModuleInformations();
}
