/*
 * Builds two lists of C-AUE information records, one for the from state and one for the to state
 * of an upgrade. It walks the steps of an upgrade sequence and matches each reboot program
 * upgrade's find-PIU entries to slots whose plug-in unit is in a given collection. Either public
 * getter runs calculateCAUEs on first use and keeps both lists in the instance fields. Steps up to
 * and including the first one that carries a node or PIU reboot feed the from-state list. That
 * reboot also seeds the to-state list from the from-state list, and later steps add to it. A
 * record the list already contains is merged into the entry for the same slot by joining its run
 * and remove repertoire names.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.su.util.versionhandler.SU_AccessVersionHandler;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.CAuesInformation;
import se.elnolia.cello.sudom.parser.dom.explicitreplacement.OldRep;
import se.elnolia.cello.sudom.parser.dom.explicitreplacement.RepertoireReplacement;
import se.elnolia.cello.sudom.parser.dom.upgradesequence.FindPiu;
import se.elnolia.cello.sudom.proxy.explicitreplacement.ExplicitReplacementsProxyInterface;
import se.elnolia.cello.sudom.proxy.installsequence.RebootProgramUpgradeInterface;
import se.elnolia.cello.sudom.proxy.upgradesequence.StepInterface;
import se.elnolia.cello.sudom.proxy.upgradesequence.UpgradeSequenceProxyInterface;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.slot.SlotMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * This class contains methods for getting a Copy upgrade executers for normal procedures.
 * First it will calculate all the CAUEs then we can get CAUEs for From State and To State!!
 *
 *
 */
public class CalculateC_AUEsForUpgradeSequence {
    /**
     * From-state result held by calculateCAUEs; null until it first runs, after which
     * getCAUEsFromState returns this same Vector object rather than a copy.
     */
    private Collection myCAUEsFromState = null;
    /**
     * To-state result; both getters test this field for null to decide whether to calculate, and
     * calculateCAUEs may replace it with a fresh collection when the from-state section ends.
     */
    private Collection myCAUEsToState = null;

        /**
         * This method finds all slots that have got RUN and REMOVE programs from find pius
         * from state from the software installation proxy  
         *
         * @param anUpgradeSequenceProxyInterface, The proxy for upgrade sequence.
         * @param anExplicitReplacementsProxyInterface, The proxy for explicit replacements.
         * @param aCase
         * @param aSSW_PIUs
         * @return Collection of C-AUE information
         */
    public Collection getCAUEsFromState(UpgradeSequenceProxyInterface anUpgradeSequenceProxyInterface,
                                        ExplicitReplacementsProxyInterface anExplicitReplacementsProxyInterface,
                                        String aCase,
                                        Collection aSSW_PIUs) {
        if(Trace.valid(this.getClass(),20)){
            Trace.debug(this.getClass(), 20,
                "getCAUEsFromState(UpgradeSequenceProxyInterface anUpgradeSequenceProxyInterface, ExplicitReplacementsProxyInterface anExplicitReplacementsProxyInterface, String aCase )",
                "anUpgradeSequenceProxyInterface: " + anUpgradeSequenceProxyInterface +
                "anExplicitReplacementsProxyInterface: " + anExplicitReplacementsProxyInterface +
                "\n\taCase: " + aCase +
                "\n\taSSW_PIUs: " + aSSW_PIUs);
         }
        // Tests myCAUEsToState rather than myCAUEsFromState; calculateCAUEs assigns both before
        // its try block, so after one normal return neither is null and the arguments of any later
        // call are ignored.
        if (myCAUEsToState == null) {
            calculateCAUEs(anUpgradeSequenceProxyInterface, anExplicitReplacementsProxyInterface, aCase, aSSW_PIUs);
        }
        return myCAUEsFromState;
    }

         /**
         * This method finds all slots that have got RUN and REMOVE programs from find pius
         * to state from the software installation proxy
         *
         * @param anUpgradeSequenceProxyInterface, The proxy for upgrade sequence.
         * @param anExplicitReplacementsProxyInterface, The proxy for explicit replacements.
         * @param aCase
         * @param aSSW_PIUs
         * @return Collection of C-AUE information
         */
    public Collection getCAUEsToState( UpgradeSequenceProxyInterface anUpgradeSequenceProxyInterface,
                                       ExplicitReplacementsProxyInterface anExplicitReplacementsProxyInterface,
                                       String aCase,
                                       Collection aSSW_PIUs) {
        if(Trace.valid(this.getClass(),20)){
            Trace.debug(this.getClass(), 20,
                "getCAUEsToState(ExplicitReplacementsProxyInterface anExplicitReplacementsProxyInterface, String aCase )",
                "anExplicitReplacementsProxyInterface: " + anExplicitReplacementsProxyInterface +
                "\n\taCase: " + aCase +
                "\n\taSSW_PIUs: " + aSSW_PIUs);
            }
        // Same cache test as in getCAUEsFromState, so whichever getter is called first fills both
        // lists.
        if (myCAUEsToState == null) {
            calculateCAUEs(anUpgradeSequenceProxyInterface, anExplicitReplacementsProxyInterface, aCase, aSSW_PIUs);
        }
        return myCAUEsToState;
    }

        /**
         * This method finds all slots that have got RUN and REMOVE programs from find pius
         * from section from state to section to state based on upgrade sequence and explicit replacement
         * proxies from the software installation proxy
         *
         * @param anUpgradeSequenceProxyInterface, The proxy for upgrade sequence.
         * @param anExplicitReplacementsProxyInterface, The proxy for explicit replacements.
         * @param aCase
         * @param aSSW_PIUs
         */
    protected void calculateCAUEs( UpgradeSequenceProxyInterface anUpgradeSequenceProxyInterface,
                                   ExplicitReplacementsProxyInterface anExplicitReplacementsProxyInterface,
                                   String aCase,
                                   Collection aSSW_PIUs) {
        if(Trace.valid(this.getClass(),20)){
            Trace.debug(this.getClass(), 20,
                "calculateCAUEs(ExplicitReplacementsProxyInterface anExplicitReplacementsProxyInterface, String aCase)",
                "anUpgradeSequenceProxyInterface: " + anUpgradeSequenceProxyInterface +
                "\n\tanExplicitReplacementsProxyInterface: " + anExplicitReplacementsProxyInterface +
                "\n\taCase: " + aCase +
                "\n\taSSW_PIUs: " + aSSW_PIUs);
            }
        // getSteps and the PIU handler lookup run outside the try block, so a failure in either
        // reaches the caller and leaves both fields as they were.
        Iterator stepsIterator = anUpgradeSequenceProxyInterface.getSteps().iterator();
        StepInterface theStepInterface = null;
        // True while steps still belong to the from-state section; it is switched to false once,
        // by the first step with a node or PIU reboot, and never set back.
        boolean isSectionFromState = true;
        RebootProgramUpgradeInterface theRebootProgramUpgradeInterface = null;
        Vector theRebootProgramUpgrades = null;
        Vector theRepertoireNames = null;
        Vector theUpgradeGroupTypeNames = null;
        Vector theConnectedSlots = new Vector(1);
        Vector theMatchRepertoireNamesAndUpgradeGropuTypeNamesFindPius = null;
        // Both lists are reset before any lookup, so an exception caught below leaves them holding
        // whatever was gathered up to that point rather than null.
        myCAUEsFromState = new Vector();
        myCAUEsToState = new Vector();
        Vector theSlots = null;
        CAuesInformation theCAuesInformation = null;
        PIU_MO_HandlerInterface thePIU_HI = ServiceFinder.getPIU_MO_HandlerInterface();

        try {
           // The install proxy access is used only for the SU_4 and SU_3 support checks made when
           // the section switches.
           OsaSwInstallProxyAccess theOsaSwInstallProxyAccess = (OsaSwInstallProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaSwInstallProxyAccess.class);
           // When the case is not among the sequence's case values nothing is gathered and both
           // lists stay empty.
           if (anUpgradeSequenceProxyInterface.getAllCaseValues().contains(aCase)) {

               SwAllocationMO_HandlerInterface allocationMOHandlerInterface = ServiceFinder.getSwAllocationMO_HandlerInterface();
               SlotMO_HandlerInterface slotMOHandlerInterface = ServiceFinder.getSlotMO_HandlerInterface();

               // Steps are handled in sequence order, which matters because the first rebooting
               // step decides where the from-state section ends.
               while (stepsIterator.hasNext()) {
                   theStepInterface = (StepInterface) stepsIterator.next();
                   // The cast assumes the step hands back its reboot program upgrades as a Vector;
                   // any other type raises ClassCastException, which the catch below absorbs.
                   theRebootProgramUpgrades = (Vector) theStepInterface.getRebootProgramUpgrade();
                   for (int i = 0; i < theRebootProgramUpgrades.size(); i++) {
                       theRebootProgramUpgradeInterface = (RebootProgramUpgradeInterface)theRebootProgramUpgrades.get(i);
                       // Reboot program upgrades of the step that triggers the section switch
                       // still go to the from-state list, because the switch is tested only after
                       // this loop has finished.
                       if (isSectionFromState) {
                               // An entry with neither run programs nor remove programs yields no
                               // C-AUE.
                               if (!theRebootProgramUpgradeInterface.getIsRunProgramsEmpty() || !theRebootProgramUpgradeInterface.getIsRemoveProgramsEmpty()) {
                                   // Element 0 of the result holds repertoire names after explicit
                                   // replacement and element 1 holds upgrade group type names;
                                   // either may be empty.
                                   theMatchRepertoireNamesAndUpgradeGropuTypeNamesFindPius = (Vector) getMatchRepertoireNamesAndUpgradeGropuTypeNamesFindPius(theRebootProgramUpgradeInterface.getFindPius().iterator(), anExplicitReplacementsProxyInterface);
                                   theRepertoireNames = (Vector)theMatchRepertoireNamesAndUpgradeGropuTypeNamesFindPius.get(0);
                                   theUpgradeGroupTypeNames = (Vector)theMatchRepertoireNamesAndUpgradeGropuTypeNamesFindPius.get(1);
                                   // First source of slots: those connected to the repertoire
                                   // names. A slot reached both here and through its upgrade group
                                   // type below goes through addTheCAueTomyCAUEsList twice, which
                                   // merges it when the list already contains a matching record.
                                   theConnectedSlots = allocationMOHandlerInterface.getConnectedSlots(theRepertoireNames, null);
                                   for(int j = 0; j < theConnectedSlots.size(); j++) {
                                       // Elements that are not SlotMoSU_Access are skipped, since
                                       // the PIU lookup takes that type.
                                       if (theConnectedSlots.get(j) instanceof SlotMoSU_Access) {
                                           // Keeps only slots whose plug-in unit managed object is
                                           // in aSSW_PIUs; the record carries the run and remove
                                           // repertoire names of the current reboot program
                                           // upgrade.
                                           if (aSSW_PIUs.contains(thePIU_HI.getPIU_MO((SlotMoSU_Access)theConnectedSlots.get(j)))) {
                                               theCAuesInformation = new CAuesInformation(theConnectedSlots.get(j),
                                                                                          theRebootProgramUpgradeInterface.getRunProgramsRepertoireName(),
                                                                                          theRebootProgramUpgradeInterface.getRemoveProgramsRepertoireName());
                                               myCAUEsFromState = addTheCAueTomyCAUEsList(myCAUEsFromState, theCAuesInformation);
                                           }
                                       }
                                   }
                                   // Second source of slots: those whose upgrade group type name
                                   // is among the find-PIU group type names, filtered by type and
                                   // PIU in the same way.
                                   theSlots = slotMOHandlerInterface.getSlotsWithUpgradeGroupTypeNames(theUpgradeGroupTypeNames);
                                   for (int j = 0; j < theSlots.size(); j++) {
                                       if (theSlots.get(j) instanceof SlotMoSU_Access) {
                                           if (aSSW_PIUs.contains(thePIU_HI.getPIU_MO((SlotMoSU_Access)theSlots.get(j)))) {
                                               theCAuesInformation = new CAuesInformation(theSlots.get(j),
                                                                                          theRebootProgramUpgradeInterface.getRunProgramsRepertoireName(),
                                                                                          theRebootProgramUpgradeInterface.getRemoveProgramsRepertoireName());
                                               myCAUEsFromState = addTheCAueTomyCAUEsList(myCAUEsFromState, theCAuesInformation);
                                           }
                                       }
                                   }
                               }
                       } else {
                               // To-state branch: the same matching, but records go to
                               // myCAUEsToState, which the switch seeded from the from-state list
                               // when SU_4 or SU_3 is supported and which is otherwise still the
                               // empty Vector.
                               if (!theRebootProgramUpgradeInterface.getIsRunProgramsEmpty() || !theRebootProgramUpgradeInterface.getIsRemoveProgramsEmpty()) {
                                   theMatchRepertoireNamesAndUpgradeGropuTypeNamesFindPius = (Vector)getMatchRepertoireNamesAndUpgradeGropuTypeNamesFindPius(theRebootProgramUpgradeInterface.getFindPius().iterator(), anExplicitReplacementsProxyInterface);
                                   theRepertoireNames = (Vector)theMatchRepertoireNamesAndUpgradeGropuTypeNamesFindPius.get(0);
                                   theUpgradeGroupTypeNames = (Vector)theMatchRepertoireNamesAndUpgradeGropuTypeNamesFindPius.get(1);
                                   theConnectedSlots = allocationMOHandlerInterface.getConnectedSlots(theRepertoireNames, null);
                                   for(int j = 0; j < theConnectedSlots.size(); j++) {
                                       if (theConnectedSlots.get(j) instanceof SlotMoSU_Access) {
                                           if (aSSW_PIUs.contains(thePIU_HI.getPIU_MO((SlotMoSU_Access)theConnectedSlots.get(j)))) {
                                               theCAuesInformation = new CAuesInformation(theConnectedSlots.get(j),
                                                                                          theRebootProgramUpgradeInterface.getRunProgramsRepertoireName(),
                                                                                          theRebootProgramUpgradeInterface.getRemoveProgramsRepertoireName());
                                               // Merging into the seeded list means a slot already
                                               // carried over from the from state gains the new
                                               // repertoire names instead of being listed again.
                                               myCAUEsToState = addTheCAueTomyCAUEsList(myCAUEsToState, theCAuesInformation);
                                           }
                                       }
                                   }
                                   // Group type slots for the to state, handled as in the
                                   // from-state branch.
                                   theSlots = slotMOHandlerInterface.getSlotsWithUpgradeGroupTypeNames(theUpgradeGroupTypeNames);
                                   for (int j = 0; j < theSlots.size();j++) {
                                       if (theSlots.get(j) instanceof SlotMoSU_Access) {
                                           if (aSSW_PIUs.contains(thePIU_HI.getPIU_MO((SlotMoSU_Access)theSlots.get(j)))) {
                                               theCAuesInformation = new CAuesInformation(theSlots.get(j),
                                                                                          theRebootProgramUpgradeInterface.getRunProgramsRepertoireName(),
                                                                                          theRebootProgramUpgradeInterface.getRemoveProgramsRepertoireName());
                                               myCAUEsToState = addTheCAueTomyCAUEsList(myCAUEsToState, theCAuesInformation);
                                           }
                                       }
                                   }
                               }
                       }
                   }
                   // A step with a node reboot ends the from-state section; the isSectionFromState
                   // test makes the seeding happen only once, at the first such step.
                   if ((theStepInterface.getRebootNodeUpgrade() != null) && isSectionFromState) {
                       isSectionFromState = false;
                       // SU_4 is tested first, so when both versions are supported the to state
                       // starts as a full copy of the from state. With only SU_3, each copied
                       // record drops from its run names any name also listed as a remove name.
                       // With neither, the to-state list stays the empty Vector.
                       if (SU_AccessVersionHandler.getInstance().isCurrentlySupported("SU_4", theOsaSwInstallProxyAccess)) {
                           myCAUEsToState = addTheCAuesListTomyCAUEsList(myCAUEsFromState);
                       } else if (SU_AccessVersionHandler.getInstance().isCurrentlySupported("SU_3", theOsaSwInstallProxyAccess)) {
                           myCAUEsToState = addTheCAuesListTomyCAUEsList(removeAllRemoveProgramCAues(myCAUEsFromState));
                       }
                   }
                   // A step with at least one PIU reboot also ends the section and seeds the list
                   // the same way; if the node reboot test above has already switched, this block
                   // is skipped.
                   if ((theStepInterface.getRebootPiuUpgrade().size() > 0) && isSectionFromState ) {
                       isSectionFromState = false;
                       if (SU_AccessVersionHandler.getInstance().isCurrentlySupported("SU_4", theOsaSwInstallProxyAccess)) {
                           myCAUEsToState = addTheCAuesListTomyCAUEsList(myCAUEsFromState);
                       } else if (SU_AccessVersionHandler.getInstance().isCurrentlySupported("SU_3", theOsaSwInstallProxyAccess)) {
                           Collection theCAUEsFromStateWithNoRemovePrograms = removeAllRemoveProgramCAues(myCAUEsFromState);
                           myCAUEsToState = addTheCAuesListTomyCAUEsList(theCAUEsFromStateWithNoRemovePrograms);
                       }
                   }
               }
           }
        } catch (Exception e) {
            // Any exception inside the try is printed and absorbed, so callers get partly filled
            // lists with no other sign of the failure.
            e.printStackTrace();
        }
    }

     /**
         * This method returns copies of the C-AUEs where the repertoire names
         * of the remove programs are removed from the run programs.
         *
         * @param aCAUEsState
         * @return Collection
         */
    private Collection removeAllRemoveProgramCAues(Collection aCAUEsState) {
        if(Trace.valid(this.getClass(),20)){
            Trace.debug(this.getClass(), 20,
                "removeAllRemoveProgramCAues(Collection aCAUEsState)",
                "aCAUEsState: " + aCAUEsState);
            }
        Collection tmpCollection = new Vector();
        // Copied into a Vector so entries can be read by index; the input collection's own list of
        // records is not changed.
        Vector theCAUEsFromStateVector = new Vector(aCAUEsState);
        CAuesInformation theCAuesInformation = null;
        for (int i = 0; i < theCAUEsFromStateVector.size(); i++) {
            theCAuesInformation = new CAuesInformation(((CAuesInformation)theCAUEsFromStateVector.get(i)).getMySlot(),
                                                       ((CAuesInformation)theCAUEsFromStateVector.get(i)).getMyRunProgramsRepertoireName(),
                                                       ((CAuesInformation)theCAUEsFromStateVector.get(i)).getMyRemoveProgramsRepertoireName());

            // Example: run names {A, B} with remove names {B} leave run names {A}, so under SU_3 a
            // program being removed is not also counted as running in the to state.
            theCAuesInformation.getMyRunProgramsRepertoireName().removeAll(theCAuesInformation.getMyRemoveProgramsRepertoireName());
            tmpCollection.add(theCAuesInformation);
        }
        return tmpCollection;
    }

        /**
         * This method in turn tries to map the repertoires names with new
         * repertoires names and returns a vector with two elements one with
         * new repertoires names and other elements with upgrade group type names.
         *
         * @param theFindPius
         * @param anExplicitReplacementsProxyInterface
         * @return Collection
         */
    private Collection getMatchRepertoireNamesAndUpgradeGropuTypeNamesFindPius(Iterator theFindPius, ExplicitReplacementsProxyInterface anExplicitReplacementsProxyInterface) {
        if(Trace.valid(this.getClass(),20)){
            Trace.debug(this.getClass(), 20,
                "getMatchRepertoireNamesAndUpgradeGropuTypeNamesFindPius(Iterator theFindPius, ExplicitReplacementsProxyInterface anExplicitReplacementsProxyInterface)",
                "theFindPius: " + theFindPius +
                "\n\tanExplicitReplacementsProxyInterface: " + anExplicitReplacementsProxyInterface);
            }
        // Always holds exactly two elements: the repertoire name Vector at index 0 and the upgrade
        // group type name Vector at index 1, even when the iterator is empty.
        Collection theResult = new Vector(1);
        Collection theFindPiuRepertoireNames = new Vector();
        Collection theFindPiuUpgradeGropuTypeNames = new Vector();
        FindPiu theFindPiu = null;
        Iterator theRepertoireReplacementsIterator = null;
        RepertoireReplacement theRepertoireReplacement = null;
        String theMatchRepertoireName = null;
        boolean isMatchFound = false;
        // Names gathered from several find PIUs are appended as they come, with no removal of
        // duplicates.
        while (theFindPius.hasNext()) {
            theFindPiu = (FindPiu)theFindPius.next();
            theMatchRepertoireName = theFindPiu.getMatchRepertoireName();
            isMatchFound = false;
            // A find PIU without a match repertoire name adds no repertoire name but can still add
            // an upgrade group type name below.
            if (theMatchRepertoireName != null) {
                if (anExplicitReplacementsProxyInterface.getRepertoireReplacements().size() > 0) {
                    theRepertoireReplacementsIterator = anExplicitReplacementsProxyInterface.getRepertoireReplacements().iterator();
                    // Every replacement whose old repertoires include the name contributes all of
                    // its new names, so one name can expand into names from several replacements.
                    // Example: name X listed as old in a replacement with new names Y and Z yields
                    // Y and Z, and X itself is not added.
                    while (theRepertoireReplacementsIterator.hasNext()) {
                       theRepertoireReplacement = (RepertoireReplacement) theRepertoireReplacementsIterator.next();
                       if ( theRepertoireReplacement.getOldReps().contains( new OldRep( theMatchRepertoireName ) ) ) {
                            isMatchFound = true;
                            theFindPiuRepertoireNames.addAll(theRepertoireReplacement.getNamesInNewReps());
                        }
                    }
                    // A name that no replacement covers passes through unchanged, as does every
                    // name when the proxy has no replacements.
                    if (!isMatchFound) {
                        theFindPiuRepertoireNames.add(theMatchRepertoireName);
                    }
                } else {
                    theFindPiuRepertoireNames.add(theMatchRepertoireName);
                }
            }
            if(theFindPiu.getUpgradeGroupTypeName() != null) {
                theFindPiuUpgradeGropuTypeNames.add(theFindPiu.getUpgradeGroupTypeName());
            }
        }
        theResult.add(theFindPiuRepertoireNames);
        theResult.add(theFindPiuUpgradeGropuTypeNames);
        return theResult;
    }

         /**
         * This method returns a new list with copies of all the C-AUEs
         * information from the aCAuesList.
         *
         * @param aCAuesList
         * @return Collection
         */
    private Collection addTheCAuesListTomyCAUEsList(Collection aCAuesList) {
        if(Trace.valid(this.getClass(),20)){
            Trace.debug(this.getClass(), 20,
                "addTheCAuesListTomyCAUEsList(Collection aCAuesList)",
                "aCAuesList: " + aCAuesList);
            }
        // Builds a new Vector of new records, one per input entry, so the caller's list is left as
        // it was. An entry that equals one already copied is merged into it through
        // addTheCAueTomyCAUEsList instead of being appended.
        Collection TmpCAUEsToState = new Vector();
        Vector aCAuesListVector = new Vector(aCAuesList);
        CAuesInformation theCAuesInformation = null;
        for (int i = 0; i < aCAuesListVector.size(); i++) {
            theCAuesInformation = new CAuesInformation(((CAuesInformation)aCAuesListVector.get(i)).getMySlot(), ((CAuesInformation)aCAuesListVector.get(i)).getMyRunProgramsRepertoireName(), ((CAuesInformation)aCAuesListVector.get(i)).getMyRemoveProgramsRepertoireName());
            if (TmpCAUEsToState.contains(theCAuesInformation)) {
                TmpCAUEsToState = addTheCAueTomyCAUEsList(TmpCAUEsToState, theCAuesInformation);
            } else {
                TmpCAUEsToState.add(theCAuesInformation);
            }
        }
        return TmpCAUEsToState;
    }

        /**
         * This is a method to add a C-AUE to a list of
         * C-AUE information. the C-AUE will only added
         * if it not existed yet in the list of C-AUEs info.
         * In, case the C-AUE already in the list then only the
         * repertoire names will be added to the list.
         *
         * @param aCAuesList
         * @param aCAuesInformation
         */
    private Collection addTheCAueTomyCAUEsList(Collection aCAuesList, CAuesInformation aCAuesInformation) {
        if(Trace.valid(this.getClass(),20)){
            Trace.debug(this.getClass(), 20,
                "addTheCAueTomyCAUEsList( Collection aCAuesList, CAuesInformation aCAuesInformation)",
                "aCAuesList: " + aCAuesList +
                "\n\taCAuesInformation: " + aCAuesInformation);
            }
        // The contains test uses CAuesInformation equality, while the search below matches on slot
        // alone; the first entry with an equal slot receives the new names and the list is
        // returned with no new record.
        if (aCAuesList.contains(aCAuesInformation)) {
            Iterator aCAuesListIterator = aCAuesList.iterator();
            while(aCAuesListIterator.hasNext()) {
                CAuesInformation theCAuesInformation = (CAuesInformation)aCAuesListIterator.next();
                if (theCAuesInformation.getMySlot().equals(aCAuesInformation.getMySlot())) {
                    // addAll runs only when some incoming name is missing, so a record that
                    // already holds all the names is left as it is.
                    if (!theCAuesInformation.getMyRunProgramsRepertoireName().containsAll(aCAuesInformation.getMyRunProgramsRepertoireName())) {
                        theCAuesInformation.getMyRunProgramsRepertoireName().addAll(aCAuesInformation.getMyRunProgramsRepertoireName());
                    }
                    if (!theCAuesInformation.getMyRemoveProgramsRepertoireName().containsAll(aCAuesInformation.getMyRemoveProgramsRepertoireName())) {
                        theCAuesInformation.getMyRemoveProgramsRepertoireName().addAll(aCAuesInformation.getMyRemoveProgramsRepertoireName());
                    }
                    return aCAuesList;
                }
            }
            // Reached only when contains found an equal record but no entry has an equal slot; the
            // record is then appended.
            aCAuesList.add(aCAuesInformation);
            return aCAuesList;
        } else {
            // The list is changed in place and also returned, so callers can reassign the field to
            // the result without effect.
            aCAuesList.add(aCAuesInformation);
            return aCAuesList;
        }
    }
}
