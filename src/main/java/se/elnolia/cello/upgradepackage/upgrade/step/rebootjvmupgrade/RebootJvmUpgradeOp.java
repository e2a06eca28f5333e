package se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade;

import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.su.classloader.DynamicClassLoaderCentral;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.UnlockAndWaitOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.WaitForLockedOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.WaitOp;
import se.elnolia.cello.upgradepackage.util.datacontainer.RebootPlugInUnitInformation;

/**
 * The operation of a RebootJvmUpgrade step: the Java load modules of the package are
 * loaded, and the PIUs that run the node's JVM (those in the active and passive slots of
 * the Jvm's reliable program uniter) are restarted through
 * UpgradeCoordinator.executeJvmLastIteration. A step that adds and removes no Java
 * load module needs no restart. Meanwhile it takes the JVM's PIU event callback: a
 * RebootPlugInUnitInformation that names PIUs has them restarted (startup delay, unlock).
 */
public class RebootJvmUpgradeOp implements ExecutableOp, PropertyChangeListener {

    /** The attributes of the RPU that name the slots of the JVM. */
    private static final String[] SLOTS = {"admActiveSlot", "admPassiveSlot"};

    private UpgradePackageMoImpl myUpgradePackageMo;
    private Vector myAddedJavaLMs;
    private Vector myRemovedJavaLMs;
    private int myStartupDelay;
    private AttributePiusUpgradeInformationHandlerInterface myPiusUpgradeInformationHandler;

    /** The JVM's PIUs that were locked before the upgrade. */
    private Vector myLockedPIUs = new Vector();

    /** Why the PIU restart of the callback failed, or null. */
    private SAXException myCallbackFailure = null;

    /**
     * @param anUpgradePackageMo UpgradePackageMoImpl the package upgraded to.
     * @param anAddedJavaLMs Vector the Java load modules added to the class path.
     * @param aRemovedJavaLMs Vector the Java load modules removed from the class path.
     * @param aStartupDelay int the PIU startup delay in seconds.
     * @param aPiusUpgradeInformationHandler AttributePiusUpgradeInformationHandlerInterface the handler of the PIUs upgrade information.
     */
    public RebootJvmUpgradeOp(UpgradePackageMoImpl anUpgradePackageMo, Vector anAddedJavaLMs, Vector aRemovedJavaLMs,
                              int aStartupDelay, AttributePiusUpgradeInformationHandlerInterface aPiusUpgradeInformationHandler) {
        myUpgradePackageMo = anUpgradePackageMo;
        myAddedJavaLMs = anAddedJavaLMs;
        myRemovedJavaLMs = aRemovedJavaLMs;
        myStartupDelay = aStartupDelay;
        myPiusUpgradeInformationHandler = aPiusUpgradeInformationHandler;
    }

    /**
     * Loads the Java load modules and restarts the JVM's PIUs.
     *
     * @param anObserver ActionListener told of the execution, or null.
     * @exception SAXException when the restart fails, NoJvmRestartNeededSinceNoChangeInClassPathException when none is needed.
     */
    public void executeOp(ActionListener anObserver) throws SAXException {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "executeOp(ActionListener anObserver)", "anObserver: " + anObserver);
        // This check comes before any load module is loaded or any listener is registered, so a
        // step without a class path change does nothing else.
        if (myAddedJavaLMs.isEmpty() && myRemovedJavaLMs.isEmpty())
            throw new NoJvmRestartNeededSinceNoChangeInClassPathException("The class path of the JVM does not change.");
        Trace.log1(getClass(), "executeOp(ActionListener anObserver)", "JVM class path: added " + myAddedJavaLMs
                   + ", removed " + myRemovedJavaLMs + ".");
        // Loading happens before the listener is added, so a failure here leaves no listener
        // registered.
        DynamicClassLoaderCentral.getInstance().loadLoadModulesInDynClassPath(myUpgradePackageMo);
        // The RPU may be null. Then no PIUs are collected, and executeJvmLastIteration is told so
        // through theRpu == null.
        ManagedObject theRpu = ((JvmMoSU_Access)((SingletonMoFactory)MoFactoryMgr.instance().lookup("Jvm")).getMo())
                .getReliableProgramUniter(null);
        Vector thePIUs = new Vector();
        // This is the same vector the callback hands to UnlockAndWaitOp, so the PIUs found locked
        // here are the ones it is given.
        Vector theLockedPIUs = myLockedPIUs;
        for (int i = 0; theRpu != null && i < SLOTS.length; i++) {
            Object theSlotLdn = theRpu.getAttribute(SLOTS[i]);
            for (MoIterator thePius = MoRepository.instance().lookupType("PlugInUnit"); thePius.hasMoreElements();) {
                ManagedObject thePiu = thePius.nextMo();
                if (thePiu.getParent().getLocalDistinguishedName().equals(theSlotLdn)) {
                    thePIUs.add(thePiu);
                    if (WaitForLockedOp.LOCKED.equals(thePiu.getAttribute(WaitForLockedOp.ADMINISTRATIVE_STATE)))
                        theLockedPIUs.add(thePiu);
                }
            }
        }
        // The listener is added just before the restart and removed in finally. propertyChange
        // therefore acts only on progress information fired while executeJvmLastIteration runs,
        // and never outlives this call.
        ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
        try {
            UpgradeCoordinator.instance().executeJvmLastIteration(myUpgradePackageMo, thePIUs, theLockedPIUs, new Vector(),
                    new Vector(), new Vector(), myStartupDelay, theRpu == null, myPiusUpgradeInformationHandler);
        } catch (SAXException e) {
            // A SAXException is rethrown as is, so subclasses keep their type. Other exceptions
            // are wrapped with their text.
            throw e;
        } catch (Exception e) {
            throw new SAXException("The PIUs of the JVM could not be restarted: " + e);
        } finally {
            ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
        }
        // propertyChange cannot throw a checked exception, so its failure is recorded there and
        // thrown here once the restart has returned. A later failure replaces an earlier one.
        if (myCallbackFailure != null)
            throw myCallbackFailure;
    }

    /**
     * The JVM's PIU event callback: the PIUs that a RebootPlugInUnitInformation names are
     * restarted, after their startup delay they are unlocked, and it waits until they are up.
     *
     * @param anEvent PropertyChangeEvent a progress information.
     */
    public void propertyChange(PropertyChangeEvent anEvent) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "propertyChange(PropertyChangeEvent anEvent)", "anEvent: " + anEvent.getNewValue());
        if (anEvent.getNewValue() instanceof RebootPlugInUnitInformation) {
            RebootPlugInUnitInformation theReboot = (RebootPlugInUnitInformation)anEvent.getNewValue();
            try {
                // Values other than a RebootPlugInUnitInformation, and those naming no PIUs, are
                // ignored.
                if (!theReboot.getAffectedPIUs().isEmpty()) {
                    new WaitOp(theReboot.getPiuStartupDelay(), theReboot.getNoReliableProgramMove()).executeOp(null);
                    new UnlockAndWaitOp(theReboot.getAffectedPIUs(), myLockedPIUs, new Vector(),
                                        theReboot.getNoReliableProgramMove()).executeOp(null);
                }
            } catch (SAXException e) {
                myCallbackFailure = e;
            }
        }
    }
}
