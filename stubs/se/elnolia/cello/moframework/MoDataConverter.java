// Stands in for the node platform: the MO data converter that runs a converter step over stored MO data.
package se.elnolia.cello.moframework;

import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.su.convert.actions.ConverterAction;
import se.elnolia.cello.su.convert.attribute.ConverterAttribute;
import se.elnolia.cello.su.convert.base.ConverterStepBase;
import se.elnolia.cello.su.convert.exception.SuConvertActionException;

/**
 * Runs a converter step over stored MO data (MoData).
 */
public class MoDataConverter {

    /**
     * Lets the step prepare; unless it postpones (returns true, then nothing changes), applies
     * each queued action to the MO data of the step's type that it names, setting or adding
     * its attributes, and sets that data to the step's to-revision.
     */
    public static boolean convert(ConverterStepBase aStep, Collection aMoDatas) throws SuConvertActionException {
        if (aStep.prepareConvert(aMoDatas)) {
            return true;
        }
        for (Iterator theMoDatas = aMoDatas.iterator(); theMoDatas.hasNext();) {
            MoData theMoData = (MoData) theMoDatas.next();
            if (!theMoData.getMoTypeName().equals(aStep.getMoTypeName())) {
                continue;
            }
            for (Iterator theActions = aStep.getConverterActions().iterator(); theActions.hasNext();) {
                ConverterAction theAction = (ConverterAction) theActions.next();
                if (theAction.getLdn() == null || theAction.getLdn().equals(theMoData.getLocalDistinguishedName())) {
                    apply(theAction, theMoData);
                }
            }
            theMoData.setRevision(aStep.getToRevision().intValue());
        }
        return false;
    }

    private static void apply(ConverterAction anAction, MoData aMoData) {
        for (Iterator theAttributes = anAction.getConverterAttributes().iterator(); theAttributes.hasNext();) {
            ConverterAttribute theAttribute = (ConverterAttribute) theAttributes.next();
            Object theValue = theAttribute.getValue();
            aMoData.setAttribute(theAttribute.getName(),
                theValue instanceof String ? new StringAttribute((String) theValue) : theValue);
        }
    }
}
