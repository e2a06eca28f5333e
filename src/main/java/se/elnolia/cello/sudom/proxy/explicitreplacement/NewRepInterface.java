package se.elnolia.cello.sudom.proxy.explicitreplacement;

/**
 * A NewRep of a repertoire replacement.
 */
public interface NewRepInterface
{
   /**
    * @return the name of the new repertoire
    */
   String getName();
}
