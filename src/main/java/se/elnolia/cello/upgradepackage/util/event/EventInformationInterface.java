package se.elnolia.cello.upgradepackage.util.event;

/**
 * An event that is told to the operator under a fixed event id.
 */
public interface EventInformationInterface {

    /**
     * The event id.
     */
    int getEventId();
}
