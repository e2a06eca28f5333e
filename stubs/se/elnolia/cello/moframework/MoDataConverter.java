// Stands in for the node platform: the MO data converter that runs converter steps over stored MO data.
package se.elnolia.cello.moframework;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.su.convert.actions.ConverterAction;
import se.elnolia.cello.su.convert.attribute.ConverterAttribute;
import se.elnolia.cello.su.convert.base.ConverterStepBase;
import se.elnolia.cello.su.convert.exception.SuConvertActionException;

/**
 * Runs converter steps over stored MO data (MoData).
 */
public class MoDataConverter {

    /**
     * Runs the steps (their class names) in turn over the MO data; a step that postpones is put
     * last and run again after the others, until the steps left all postpone.
     * @return the names of the steps left postponed
     */
    public static Vector convert(String[] aStepClassNames, Collection aMoDatas) throws Exception {
        Vector theSteps = new Vector(Arrays.asList(aStepClassNames));
        for (int thePostponed = 0; thePostponed < theSteps.size();) {
            String theStep = (String) theSteps.remove(0);
            if (convert((ConverterStepBase) Class.forName(theStep).getConstructor(new Class[0]).newInstance(new Object[0]), aMoDatas)) {
                theSteps.add(theStep);
                thePostponed++;
            } else {
                thePostponed = 0;
            }
        }
        return theSteps;
    }

    /**
     * Lets the step prepare; unless it postpones (returns true, then nothing changes), applies
     * each queued action to the MO data of the step's type and from-revision that it names,
     * setting or adding its attributes, and sets that data to the step's to-revision.
     */
    public static boolean convert(ConverterStepBase aStep, Collection aMoDatas) throws SuConvertActionException {
        if (aStep.prepareConvert(aMoDatas)) {
            return true;
        }
        for (Iterator theMoDatas = aMoDatas.iterator(); theMoDatas.hasNext();) {
            MoData theMoData = (MoData) theMoDatas.next();
            if (!theMoData.getMoTypeName().equals(aStep.getMoTypeName())
                    || theMoData.getRevision() != aStep.getFromRevision().intValue()) {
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
