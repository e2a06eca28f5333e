package se.elnolia.cello.su.convert.base;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.su.convert.exception.SuConvertActionException;

/**
 * A step that converts the stored data of one MO type from one MO data revision to the next. The
 * platform gives prepareConvert the stored MO data, then applies the converter actions it queued
 * and sets the data to the to-revision.
 */
public abstract class ConverterStepBase {

    private final String myMoTypeName;

    /**
     * Revisions are Integer objects, so compare them with equals. == is reliable only for small
     * values cached by Integer.valueOf.
     */
    private final Integer myFromRevision;

    private final Integer myToRevision;

    /**
     * The actions (ConverterAction) queued by prepareConvert.
     */
    protected Collection myConverterActions = new Vector();

    /**
     * Creates the step for the MO type and its from- and to-revision.
     */
    protected ConverterStepBase(String aMoTypeName, Integer aFromRevision, Integer aToRevision) {
        // The revisions are kept as given; nothing checks that the from-revision comes before the
        // to-revision.
        myMoTypeName = aMoTypeName;
        myFromRevision = aFromRevision;
        myToRevision = aToRevision;
    }

    /**
     * Queues the converter actions for the MO data (MoData); returns true to postpone the step,
     * queuing nothing.
     */
    public abstract boolean prepareConvert(Collection aMoDatas) throws SuConvertActionException;

    /**
     * The MO type, e.g. UpgradePackage.
     */
    public String getMoTypeName() {
        return myMoTypeName;
    }

    /**
     * The revision the step converts from.
     */
    public Integer getFromRevision() {
        return myFromRevision;
    }

    /**
     * The revision the step converts to.
     */
    public Integer getToRevision() {
        return myToRevision;
    }

    /**
     * The actions queued by prepareConvert.
     */
    public Collection getConverterActions() {
        // Gives the same collection that subclasses fill in prepareConvert, not a copy. It stays
        // empty when the step postpones.
        return myConverterActions;
    }

    public String toString() {
        return getClass().getName() + ": " + myMoTypeName + " " + myFromRevision + " to " + myToRevision;
    }
}
