package se.elnolia.cello.upgradepackage.main;

import se.elnolia.cello.configurationversion.main.ConfigurationVersionMoImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.su.extsuif.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.su.froproxy.swinstall.OsaSwInstallProxy;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.create.UpgradePackageShadowDataReader;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.UpgradePackageUpgrader;
import se.elnolia.cello.upgradepackage.upgrade.step.trigger.TriggerCentralHandler;
import se.elnolia.cello.upgradepackage.upgrade.step.trigger.TriggerCentralHandlerInterface;

/**
 * The start of the SU, called by the node platform when the node starts.
 */
public class SuStart {

    /**
     * Only the static start() is used; no instance is made.
     */
    private SuStart() {
    }

    /**
     * Registers the UpgradePackage MO factory and the SU's services, tells the node's
     * event log the SU's events, starts the UpgradeCoordinator, and creates the shadow
     * UpgradePackage MOs of the packages stored on the node that have none. The node's
     * ConfigurationVersion MO is there from the start; an upgrade that restarted the
     * node goes on (UpgradePackageUpgrader.continueUpgradeAtStart).
     */
    public static void start() {
        if (Trace.valid(SuStart.class, 20)) {
            Trace.debug(SuStart.class, 20, "start()");
        }
        // From here on every UpgradePackage MO creation goes through the coordinator's
        // createUP_Request.
        MoFactoryMgr.instance().register("UpgradePackage", new MoFactory() {
            public ManagedObject create(ManagedObject aParent, AttrList anAttributeList, String anIdentity,
                    ManagedObject aSource, Coordinator aContext) throws MoAccessException {
                return UpgradeCoordinator.instance().createUP_Request(aParent, anAttributeList, anIdentity, aSource, aContext);
            }
        });
        ServiceLocatorFacade theServices = ServiceLocatorFacade.getRepository();
        // Both services are registered before the lines below look services up in the same
        // repository.
        theServices.registerService(OsaSwInstallProxyAccess.class, new OsaSwInstallProxy());
        theServices.registerService(TriggerCentralHandlerInterface.class, new TriggerCentralHandler());
        UpgradeCoordinator.opIntRegister();
        // getService returns Object; a service registered under these keys with another type fails
        // here with ClassCastException.
        ProgressInformationHandler.instance().addPropertyChangeListener((PropertyChangeListener) theServices.getService(PropertyChangeListener.class));
        UpgradeCoordinator.instance().addActionListener((ActionListener) theServices.getService(ActionListener.class));
        UpgradePackageShadowDataReader.createShadowUpgradePackages();
        // Called for its side effect: the ConfigurationVersion MO singleton exists before an
        // interrupted upgrade goes on.
        ConfigurationVersionMoImpl.instance();
        // Last step, after the factory, services, listeners, shadow MOs and the
        // ConfigurationVersion MO are in place.
        UpgradePackageUpgrader.continueUpgradeAtStart();
    }
}
