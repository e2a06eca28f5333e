package se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade;

import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.su.classloader.DynamicClassLoaderCentral;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.WaitForLockedOp;

/**
 * The operation of a RebootJvmUpgrade step: the Java load modules of the package are
 * loaded, and the PIUs that run the node's JVM (those in the active and passive slots of
 * the Jvm's reliable program uniter) are restarted through
 * UpgradeCoordinator.executeJvmLastIteration. A step that adds and removes no Java
 * load module needs no restart.
 */
public class RebootJvmUpgradeOp implements ExecutableOp {

    /** The attributes of the RPU that name the slots of the JVM. */
    private static final String[] SLOTS = {"admActiveSlot", "admPassiveSlot"};

    private UpgradePackageMoImpl myUpgradePackageMo;
    private Vector myAddedJavaLMs;
    private Vector myRemovedJavaLMs;
    private int myStartupDelay;
    private AttributePiusUpgradeInformationHandlerInterface myPiusUpgradeInformationHandler;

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
        if (myAddedJavaLMs.isEmpty() && myRemovedJavaLMs.isEmpty())
            throw new NoJvmRestartNeededSinceNoChangeInClassPathException("The class path of the JVM does not change.");
        Trace.log1(getClass(), "executeOp(ActionListener anObserver)", "JVM class path: added " + myAddedJavaLMs
                   + ", removed " + myRemovedJavaLMs + ".");
        DynamicClassLoaderCentral.getInstance().loadLoadModulesInDynClassPath(myUpgradePackageMo);
        ManagedObject theRpu = ((JvmMoSU_Access)((SingletonMoFactory)MoFactoryMgr.instance().lookup("Jvm")).getMo())
                .getReliableProgramUniter(null);
        Vector thePIUs = new Vector();
        Vector theLockedPIUs = new Vector();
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
        try {
            UpgradeCoordinator.instance().executeJvmLastIteration(myUpgradePackageMo, thePIUs, theLockedPIUs, new Vector(),
                    new Vector(), new Vector(), myStartupDelay, theRpu == null, myPiusUpgradeInformationHandler);
        } catch (SAXException e) {
            throw e;
        } catch (Exception e) {
            throw new SAXException("The PIUs of the JVM could not be restarted: " + e);
        }
    }
}
