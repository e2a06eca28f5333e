package se.elnolia.cello.sudom.proxy.upcompatibilityindex;

/**
 * The UpCompatibilityIndex of the upgrade control file.
 */
public interface UP_CompatibilityIndexProxyInterface
{
   /**
    * @return the compatibility index
    */
   String getIndex();
}
