package se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade;

import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;

/**
 * The operation of a SoftPiuUpgrade: the PIUs that its FindPiu elements found are
 * upgraded without a restart.
 */
public class SoftPiuUpgradeOp implements ExecutableOp {

    private Vector myPIUs;
    private AttributePiusUpgradeInformationHandlerInterface myPiusUpgradeInformationHandler;

    /**
     * @param aPIUs Vector the PlugInUnit MOs.
     * @param aPiusUpgradeInformationHandler AttributePiusUpgradeInformationHandlerInterface the handler of the PIUs upgrade information.
     */
    public SoftPiuUpgradeOp(Vector aPIUs, AttributePiusUpgradeInformationHandlerInterface aPiusUpgradeInformationHandler) {
        myPIUs = aPIUs;
        myPiusUpgradeInformationHandler = aPiusUpgradeInformationHandler;
    }

    /**
     * Upgrades the PIUs without a restart.
     *
     * @param anObserver ActionListener told of the execution, or null.
     * @exception SAXException when a PIU can't be upgraded.
     */
    public void executeOp(ActionListener anObserver) throws SAXException {
        // Only the upgrade information is recorded. No PIU attribute is set, and no PIU is locked
        // or restarted here.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "executeOp(ActionListener anObserver)", "anObserver: " + anObserver);
        }
        for (int i = 0; i < myPIUs.size(); i++) {
            ManagedObject thePiu = (ManagedObject)myPIUs.elementAt(i);
            // The value "soft upgraded", against "restarted" from WaitForLockedOp, tells how the
            // PIU was upgraded. An empty vector records nothing.
            myPiusUpgradeInformationHandler.setPiuUpgradeInformation(thePiu, "soft upgraded");
            Trace.log1(getClass(), "executeOp(ActionListener anObserver)", thePiu + " upgraded without restart.");
        }
    }
}
