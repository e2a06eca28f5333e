package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * A progress value with a fixed header (its id) and a slogan (its text).
 */
public interface ProgressHeaderInformationInterface {

    /**
     * The progress header (id).
     */
    int getProgressHeader();

    /**
     * The progress slogan (text).
     */
    String getProgressSlogan();
}
