package se.elnolia.cello.upgradepackage.main.handler.actionhandler;

/**
 * A client that busy-marks the SU logic through the UpgradeCoordinator and is told
 * when the request it made has finished.
 */
public interface ControllerClientInterface {

    /**
     * The request of the client has finished; the client frees its busy mark.
     */
    void finished();

    /**
     * The product number of the client's upgrade package.
     */
    String getDocumentNumberOpt();

    /**
     * The product revision of the client's upgrade package.
     */
    String getDocumentRevisionOpt();
}
