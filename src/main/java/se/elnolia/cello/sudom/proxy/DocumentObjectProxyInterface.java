package se.elnolia.cello.sudom.proxy;

import java.util.Collection;

import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.ValidSequencesInformation;
import se.elnolia.cello.sudom.proxy.explicitreplacement.ExplicitReplacementsProxyInterface;
import se.elnolia.cello.sudom.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.sudom.proxy.upcompatibilityindex.UP_CompatibilityIndexProxyInterface;
import se.elnolia.cello.sudom.proxy.upgradesequence.UpgradeSequencesProxyInterface;
import se.elnolia.cello.sudom.util.datacontainer.BasedOnContainer;
import se.elnolia.cello.sudom.util.datacontainer.ProductDataContainer;

/**
 * The questions that a parsed upgrade control file answers.
 */
public interface DocumentObjectProxyInterface
{
   /**
    * @return the Repertoire elements
    */
   RepertoiresProxyInterface getRepertoiresProxyInterface();


   /**
    * @return the ExplicitReplacement elements
    */
   ExplicitReplacementsProxyInterface getExplicitReplacementsProxyInterface();


   /**
    * @return the UpgradeSequence elements
    */
   UpgradeSequencesProxyInterface getUpgradeSequencesProxyInterface();


   /**
    * @return the UpCompatibilityIndex of the package, or null
    */
   UP_CompatibilityIndexProxyInterface getUP_CompatibilityIndexProxyInterface();


   /**
    * @return the cases of the upgrade window that apply to the installed package, given by its
    *         product number and revision and its compatibility index, by kind of upgrade
    */
   ValidSequencesInformation getValidSequences(String anInstalledProductNumber, String anInstalledProductRevision, String anInstalledCompatibilityIndex);


   /**
    * @return the repertoire names with those that the explicit replacements of the case replace
    *         changed for their new names
    */
   Collection getNewRepertoireNamesToBeUsed(Collection theRepertoireNames, String aCase);


   /**
    * @return the product data of the package, or null
    */
   ProductDataContainer getProductDataContainer();


   /**
    * @return the packages that the package is based on
    */
   BasedOnContainer[] getBasedOnContainers();
}
