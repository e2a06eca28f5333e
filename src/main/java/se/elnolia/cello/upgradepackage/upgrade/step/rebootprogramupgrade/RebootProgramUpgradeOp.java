package se.elnolia.cello.upgradepackage.upgrade.step.rebootprogramupgrade;

import java.util.Arrays;
import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;

/**
 * The operation of a RebootProgramUpgrade: on the PIUs that its FindPiu elements found,
 * the programs of the RunPrograms repertoires are run and those of the RemovePrograms
 * repertoires removed. The repertoires whose programs run on a PIU are its attribute
 * programs, split by ';'.
 */
public class RebootProgramUpgradeOp implements ExecutableOp {

    private Vector myPIUs;
    private Vector myRunRepertoires;
    private Vector myRemoveRepertoires;
    private Vector myPackageRepertoires;

    /**
     * @param aPIUs Vector the PlugInUnit MOs.
     * @param aRunRepertoires Vector the repertoires whose programs are run.
     * @param aRemoveRepertoires Vector the repertoires whose programs are removed.
     * @param aPackageRepertoires Vector the repertoires of the package.
     */
    public RebootProgramUpgradeOp(Vector aPIUs, Vector aRunRepertoires, Vector aRemoveRepertoires,
                                  Vector aPackageRepertoires) {
        myPIUs = aPIUs;
        myRunRepertoires = aRunRepertoires;
        myRemoveRepertoires = aRemoveRepertoires;
        myPackageRepertoires = aPackageRepertoires;
    }

    /**
     * Runs and removes the programs on the PIUs.
     *
     * @param anObserver ActionListener told of the execution, or null.
     * @exception SAXException when a repertoire to be run is not in the package.
     */
    public void executeOp(ActionListener anObserver) throws SAXException {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "executeOp(ActionListener anObserver)", "anObserver: " + anObserver);
        // All run repertoires are checked before any PIU is touched. A missing one throws with
        // every PIU unchanged.
        for (int i = 0; i < myRunRepertoires.size(); i++) {
            if (!myPackageRepertoires.contains(myRunRepertoires.elementAt(i)))
                throw new SAXException("The programs of the repertoire " + myRunRepertoires.elementAt(i)
                                       + " can't be run: the package has no such repertoire.");
        }
        for (int i = 0; i < myPIUs.size(); i++) {
            ManagedObject thePiu = (ManagedObject)myPIUs.elementAt(i);
            Object thePrograms = thePiu.getAttribute("programs");
            Vector theRepertoires = new Vector();
            // A null or empty attribute gives no repertoires. Without this check, splitting ""
            // would add one empty entry.
            if (thePrograms != null && thePrograms.toString().length() > 0)
                theRepertoires.addAll(Arrays.asList(thePrograms.toString().split(";")));
            // Removing the run repertoires and adding them again keeps each one once, at the end.
            // For example, "A;B;C" with remove [B] and run [C,D] gives A, C, D.
            theRepertoires.removeAll(myRemoveRepertoires);
            theRepertoires.removeAll(myRunRepertoires);
            theRepertoires.addAll(myRunRepertoires);
            // Written back in the order built above.
            thePiu.setAttribute("programs", SuLib.toList(theRepertoires));
            Trace.log1(getClass(), "executeOp(ActionListener anObserver)", "Programs on " + thePiu + ": run "
                       + myRunRepertoires + ", removed " + myRemoveRepertoires + ".");
        }
    }
}
